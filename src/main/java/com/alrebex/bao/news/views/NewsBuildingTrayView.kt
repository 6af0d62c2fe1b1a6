/*
 * Shows a building card in the news feed and turns its two buttons into a chat or phone
 * consultation with the card's consultant. setData stores the building and the consultant, and
 * bindViews fills the views from them. Every click handler reads those fields, so setData must run
 * before any click. Both actions check login through a routed service first, then hand off to the
 * adviser-share provider fetched once in init.
 */
package com.alrebex.bao.news.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.component.provider.INewsAdviserShareProvider
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.BuildingCardEntity
import app.news.feed.NewsFeedUtils.textOrPending
import app.news.feed.NewsFeedUtils.trackEvent

import kotlinx.android.synthetic.main.layout_news_building.view.*

class NewsBuildingTrayView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    // Only setData assigns this. Any click reads it through trackCardClick, so clicking before
    // setData throws because the property is lateinit.
    private lateinit var buildingInfo: BuildingInfoEntity
    // Null means the card has no consultant: the action row is hidden, and after login both
    // actions do nothing.
    private var consultEntity: ConsultEntity? = null
    private var adviserShareProvider: INewsAdviserShareProvider

    init {
        inflate(context, R.layout.layout_news_building, this)
        // Tracking runs before the action, so a click is logged even when the user is not logged
        // in and the action only opens the login screen.
        tv_building_im.setOnClickListener {
            trackCardClick("im")
            chatConsult()
        }
        tv_building_call.setOnClickListener {
            trackCardClick("call")
            callConsultant()
        }
        // Resolved through ARouter at construction. The hard cast means the view cannot be built
        // unless this route yields an INewsAdviserShareProvider.
        adviserShareProvider = ARouter.getInstance()
            .build("/housedetail/newsadviser")
            .navigation() as INewsAdviserShareProvider
    }


    // Sends one lpCardClick event tagged with the building id, the building name and the clicked
    // area, either "im" or "call".
    private fun trackCardClick(clickArea: String){
        val map = mutableMapOf<String, Any?>()
        map["lpID_var"] = buildingInfo.prodId
        map["lpName_var"] = buildingInfo.buildName
        map["clickArea_var"] = clickArea

        trackEvent("lpCardClick", map)
    }

    private fun bindViews() {
        findViewById<CommonImageView>(R.id.iv_building_img).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadImage(buildingInfo.buildCoverUrl)
        }

        tv_building_name.text = buildingInfo.buildName

        tv_building_price.text =
            textOrPending(buildingInfo.buildPrice, buildingInfo.buildPresaleLicense)


        // INVISIBLE rather than GONE keeps the row's layout space when there is no consultant.
        ll_container.visibility = if (consultEntity == null) View.INVISIBLE else View.VISIBLE

        //判定是否加载im
        tv_building_im.visibility =
            if (consultEntity?.type == 2) View.GONE else View.VISIBLE
    }

    // The safe cast turns a missing or mismatched login service into false, which sends the user
    // to the login screen.
    private fun isLoggedIn(): Boolean {
        return (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.isLogin()
            ?: false
    }

    private fun chatConsult() {
        if (isLoggedIn()) {
            // Without a consultant nothing happens. The two location fields are written onto the
            // stored entity before the hand-off.
            consultEntity?.let { consultant ->
                consultant.showLocation = 24
                consultant.showLocationPage = 28

                // The opening chat message embeds the building name.
                val title = "您好，我想咨询【${buildingInfo.buildName}】"
                adviserShareProvider.chatConsult2C(buildingInfo, consultant, title)
            }
        } else {
            ARouterUtil.openLoginDefault()
        }
    }


    private fun callConsultant() {
        if (isLoggedIn()) {

            // Both casts require the view to sit in an Activity context. The listener body runs
            // only when the permission flow calls onCallListen.
            CallPhoneUtil.getCallPermission(context as Activity,
                object : CallPhoneUtil.OnCallPhoneListen {
                    override fun onCallListen() {
                        consultEntity?.let {
                            //此处是显示新增加的私号弹框
                            val privatePhoneNum = it.zygwPhone
                            // Only a consultant with a phone number gets the private-number
                            // dialog; otherwise the tap ends with no feedback.
                            if (privatePhoneNum != null) {
                                consultEntity?.showLocation = 24
                                consultEntity?.showLocationPage = 28
                                // The bean bundles the building id, the consultant and the number
                                // for the private-number dialog.
                                val bean = CallPhoneUtil.setPrivateNumBean(
                                    buildingInfo.prodId,
                                    consultEntity, 0, privatePhoneNum, null
                                )
                                CallPhoneUtil.showCallPrivateNumDialog(context as Activity,
                                    bean,
                                    object : ShowUserNumDialog.OnGetNumCallBack {
                                        override fun toCallPrivateNum(phone: String?) {
                                            // Returns without action when the context is not an
                                            // Activity.
                                            val activity = (context as? Activity) ?: return
                                            // A null or empty number from the dialog shows the
                                            // provider's failure dialog. Any other number opens
                                            // the bottom call sheet with that number.
                                            if (phone.isNullOrEmpty()) {
                                                consultEntity?.let {
                                                    it.showLocation = 24
                                                    it.showLocationPage = 28
                                                    adviserShareProvider.showPrivateNumFailDialog(
                                                        activity,
                                                        buildingInfo, it, true
                                                    )
                                                }
                                            } else {
                                                CallPhoneUtil.showCallBottomDialog(activity, phone)
                                            }
                                        }
                                    })
                            }
                        }

                    }

                })
        } else {
            ARouterUtil.openLoginDefault()
        }
    }

    // Replaces both fields and rebinds, so calling it again with another card refreshes every
    // view.
    fun setData(entity: BuildingCardEntity) {
        consultEntity = entity.consultEntity
        buildingInfo = entity.buildingInfoEntity
        bindViews()
    }
}
