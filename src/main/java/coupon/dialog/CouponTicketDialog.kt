/*
 * Shows a centred, full-width dialog after a coupon has been claimed, with all views and window
 * attributes set up during construction. The button builds a question from the coupon name and
 * passes it to claimCoupon, which opens login if the user is not logged in. Otherwise, client C
 * sends that text with a card to a consultant fetched in a coroutine, and other clients open a
 * building chat without it. Both chat paths log a click (agent clicks for type 3, consult clicks
 * otherwise), set showLocation 4 and showLocationPage 2, then send.
 */
package coupon.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.housedetail.consult.ConsultHelper
import app.housedetail.share.UserManager2
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CouponTicketDialog(context: Context, private val buildInfo: BuildingInfoEntity, private val couponName : String, private val sourcePage: String) :
    AppCompatDialog(context, R.style.coupon_ticket_dialog){

    /**
     * The init block runs after the constructor properties are assigned, so buildName and
     * couponName can be read while the views are built.
     */
    init {
        initViews(context)
    }
    fun initViews(context: Context) {
        // Android requires window features to be requested before setContentView; requesting one
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_coupon_ticket_get_suc, null)
        setContentView(view)


        val tvDes = view.findViewById<AppCompatTextView>(R.id.tv_text_des)
        val btn = view.findViewById<AppCompatButton>(R.id.btn)
        val ivCancel = view.findViewById<AppCompatImageView>(R.id.iv_cancel)
        ivCancel.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed as soon as claimCoupon returns. On client C the send still
        // finishes later, because that coroutine is launched in GlobalScope and not tied to the
        // dialog.
        btn.setOnClickListener {
            var txt = "我领取了【" + couponName + "】，该怎么使用？"
            claimCoupon(txt)
            dismiss()

        }
        tvDes.text = "您已领取【示例公司" + buildInfo.buildName + "楼盘优惠券】," + "我们已为您甄选顾问解答优惠"


        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The transparent window background stops the default dialog frame from showing around the
        // inflated layout.
        window?.setBackgroundDrawableResource(R.color.transparent)

        val window = window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT //设置窗体宽度为充满全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT //设置窗体高度为包裹内容
        window.attributes = layoutParams

    }

    /**
     * A user who is not logged in is only routed to login, and nothing is sent. contextStr is used
     * only on the client C path, where the !! throws if it is null.
     */
    fun claimCoupon( contextStr: String?) {
        //1.判断登录
        //2.如果登录，判断c端还是b端
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            return
        }

        if (com.alrebex.bao.basebusiness.api.ENV.isClientC()) {
            sendClaimMessage(contextStr!!)
        } else {
            consultBuilding()
        }
    }

    /**
     * Returns without any feedback when no consultant is available for the building's prodId.
     */
    fun consultBuilding() {
        val consultant = ConsultHelper.findAvailableConsultant(buildInfo.prodId)
        if (consultant == null) return

        if (consultant != null) {
            if (consultant.type == 3) {
                BuildingTracker.trackAgentClick(buildInfo, consultant,sourcePage)
            } else {
                BuildingTracker.trackConsultClick(buildInfo, consultant)
            }

            consultant.showLocation = 4
            consultant.showLocationPage = 2
            ConsultHelper.sendBuildingChat(buildInfo, consultant)
        } else {
            ToastBao.showShort("咨询顾问都不在哦")
        }
    }


    /**
     * The launch runs on the main dispatcher. A null from fetchConsult shows a toast instead of
     * sending the card.
     */
    fun sendClaimMessage(msg: String) {

        GlobalScope.launch(Dispatchers.Main) {
            val consultEntity = UserManager2.fetchConsult(buildInfo)
            if (consultEntity != null) {
                if (consultEntity.type == 3) {
                    BuildingTracker.trackAgentClick(buildInfo, consultEntity,sourcePage)
                } else {
                    BuildingTracker.trackConsultClick(buildInfo, consultEntity)
                }

                consultEntity.showLocation = 4
                consultEntity.showLocationPage = 2
                ConsultHelper.sendCardWithMessage(
                    buildInfo, consultEntity, msg
                )
            }else{
                ToastBao.showShort("咨询顾问都不在哦")
            }
        }
    }
}
