/*
 * Starts a customer recommendation. When name, phone or ID card is missing, it shows a prompt
 * dialog whose positive button runs the caller's listener; otherwise it opens the recommend screen
 * through ARouter with all inputs as extras.
 */
package app.housedetail.share

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.context.AppContext
import app.routing.NavigationCallback2
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.housedetail.R

/**
 * 推荐跳转类 - 处理客户推荐功能的跳转逻辑
 */
object RecommendNavigator {

    /**
     * Only null and zero length count as blank, so a value made of spaces passes.
     */
    fun isAnyBlank(name: String?, phone: String?, idCard: String?): Boolean {
        for (value in arrayOf(name, phone, idCard)) {
            if (value == null || value.length == 0) {
                return true
            }
        }
        return false
    }

    fun openRecommend(
        context: Context, fragmentManager: FragmentManager?, name: String?, phone: String?, idCard: String?, provinceCode: String?, buildingId: String?,
        purchaseIntentionFocusBeans: List<String?>?, purchaseIntentionProducBeans: List<String?>?, clickListener: View.OnClickListener?
    ) {
        if (isAnyBlank(name, phone, idCard)) {
            // This branch requires a non-null clickListener and fragmentManager; the !! operators
            // throw otherwise.
            val mRecommendDialog = SimpleDialogFragment()
                .setTitle(context.getString(R.string.customer_recommend_dialog_title))
                .setSubtitle(context.getString(R.string.customer_recommend_dialog_content))
                .setPositiveText(context.getString(R.string.customer_recommend_dialog_positive_text))
                .setNegativeText(context.getString(R.string.customer_recommend_dialog_negative_text))
                .setPositiveClickListener(clickListener!!)
            mRecommendDialog.show(fragmentManager!!, "recommendDialog")
        } else {
            // Navigation uses the application context from AppContext; the context argument only
            // supplies dialog strings. The lists are passed only when they are ArrayList
            // instances; any other List becomes null through as?, and the extra is then null.
            // source is fixed at 6.
            ARouter.getInstance().build(
                "/recommend/recommendActivity"
            )
                .withString("name", name)
                .withString("phone", phone)
                .withString("idCard", idCard)
                .withString("province_code", provinceCode)
                .withString(
                    "recommend_intention_building_id",
                    buildingId
                )
                .withStringArrayList(
                    "recommend_purchaseIntention_focus_bean",
                    purchaseIntentionFocusBeans as? ArrayList<String?>
                )
                .withStringArrayList(
                    "recommend_purchaseIntention_produc_bean",
                    purchaseIntentionProducBeans as? ArrayList<String?>
                )
                .withInt("source", 6)
                .navigation(AppContext.getContext(), NavigationCallback2())
        }
    }
}
