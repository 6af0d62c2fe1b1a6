/*
 * Acts as the shared base for reminder list screens built on a BaseWelriRixPresenter, adding row
 * spacing and two guard checks. Both guards return true when the caller should stop. checkLogin
 * does so after sending the user to login, and isSubscribeTimeValid does so after showing a dialog
 * saying the dates do not allow a reminder. Subclasses call the guards before acting on a reminder
 * and return early on true.
 */
package com.alrebex.bao.housedetail.module.buildingannounce.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.routing.ARouterUtil
import app.housedetail.welririx.operate.CityCodeProvider
import app.housedetail.share.UserManager2
import app.display.ScreenUtils
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.bao.basebusiness.ui.activity.BaseListActivity
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.module.welririx.presenter.BaseWelriRixPresenter

abstract class BaseWelriRixActivity<P : BaseWelriRixPresenter<V, T>, V : BaseWelriRixPresenter.IBaseWelriRixView<T>, T> : BaseListActivity<P, V, T>() {

    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the row at layout position 0 gets a 16dp top gap, and every row, the first
            // included, gets a 4dp bottom gap.
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) {
                outRect.top = ScreenUtils.dp2px(16f)
            }
            outRect.bottom = ScreenUtils.dp2px(4f)
        }
    }

    companion object {
        const val REQUEST_CODE = 10012
        const val TAG = "BaseWelriRixActivityLocal"
    }

    override fun buildItemDecorations(): List<RecyclerView.ItemDecoration> {
        Logger.debug(TAG, "buildItemDecorations")

        val decors = ArrayList<RecyclerView.ItemDecoration>()
        decors.add(ItemOffsetDecoration())
        return decors
    }

    open fun checkLogin(): Boolean {
        Logger.debug(TAG, "checkLogin")

        // Login is opened from the top visible activity with request code 9527, not REQUEST_CODE,
        // and true tells the caller to abort.
        if (!UserManager2.isLoggedIn) {
            val mainActivity = ActivityLifeCycleManager.getInstance().topVisibleActivity
            ARouterUtil.openLoginForResult(mainActivity, 9527)
            return true
        }
        return false
    }

    open fun isSubscribeTimeValid(subDate: String?, openDate: String?): Boolean {
        Logger.debug(TAG, "isSubscribeTimeValid subDate:$subDate,openDate:$openDate")

        // Returns true, after the tip dialog, only when canSetRemind rejects the subscribe and
        // open dates; false lets the caller go on.
        if (!CityCodeProvider.canSetRemind(subDate, openDate)) {
            SimpleDialogFragment()
                    .setTitle(getString(R.string.tip))
                    .setSubtitle(getString(R.string.subscribe_time_invalid))
                    .setPositiveText(getString(R.string.confirm))
                    .show(supportFragmentManager, "subscribe_invalid")
            return true
        }
        return false
    }
}
