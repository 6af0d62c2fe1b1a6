/*
 * Asks the server whether the user still needs to authorize a broker named in a push, and if so
 * shows a dialog where the user agrees or refuses. The server check and the authorization post
 * each run in a GlobalScope coroutine on the main dispatcher. The dialog does not close on a
 * button tap. Each button sends the request with type 1 (agree) or 2 (refuse) and closes the
 * dialog through a callback when the request finishes.
 */
package app.push

import android.app.Activity
import app.analytics.BuildingTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.push.info.IJumpInfo
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object PushCallPhoneUtil {

    @JvmStatic
    fun getAuthPopStatus(topActivity: Activity, jumpInfo: IJumpInfo) {
        val brokerId = jumpInfo.brokerId
        val agentId = jumpInfo.pushId
        // If either id is null the method does nothing, with no request and no toast.
        if (brokerId != null && agentId != null) {
            GlobalScope.launch(Dispatchers.Main) {
                val resp = PublicRepository.getAuthStatus(agentId, brokerId)
                val agree = resp?.data
                // The dialog appears only when authStatus is 0. Any other status, a failed
                // response or null data shows the response message as a toast instead. That
                // message is null when resp itself is null.
                if (resp != null && resp.isSuccessful && agree != null && agree.authStatus == 0) {
                    showAuthDialog(topActivity, jumpInfo)
                } else {
                    ToastBao.showLong(resp?.message)
                }
            }
        }
    }

    fun authorizeReq(info: IJumpInfo, authorizeType: Int, dismissDialog: () -> Unit) {
        // If no login provider is found or it has no user, the phone falls back to an empty string
        // and the request is still sent.
        val compat: ILoginProvider? = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        val phone = compat?.getUserInfo()?.phone ?: ""
        GlobalScope.launch(Dispatchers.Main) {
            val resp = PublicRepository.authorizeAgree(info, phone, authorizeType)
            val data = resp?.data
            // Failures still call dismissDialog. Auto-dismiss is off, so the dialog would
            // otherwise stay open.
            if (resp == null || !resp.isSuccessful || data == null) {
                resp?.message?.let { ToastBao.showLong(it) }
                dismissDialog()
                return@launch
            }
            // An authSuccess other than 1 shows the server message, but the dialog is dismissed
            // either way.
            if (data.authSuccess != 1) {
                resp.message?.let { ToastBao.showLong(it) }
            }
            dismissDialog()
        }
    }

    fun showAuthDialog(activity: Activity, info: IJumpInfo) {
        val dialog = CommonDialog(activity)
        // The button callbacks reach the dialog only through this weak reference. If it has been
        // collected, get() returns null and the dismiss is skipped.
        val weakRef = WeakReference(dialog)
        // With auto-dismiss off, the dialog stays open until authorizeReq finishes and calls back.
        dialog.setAutoDismissDialog(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setViewTitle("专属服务授权")
            ?.setViewContent(info.content)
            ?.setPositiveButton("同意授权") {
                // Only the agree path is tracked.
                BuildingTracker.trackAftercallAgree(info)
                authorizeReq(info, 1) {
                    weakRef.get()?.dismiss()
                }
            }
            ?.setNegativeButton("拒绝") {
                authorizeReq(info, 2) {
                    weakRef.get()?.dismiss()
                }
            }
            ?.createDone()

        // Showing a dialog on a finishing or destroyed activity is skipped.
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }
}
