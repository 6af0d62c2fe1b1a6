/*
 * Builds a residential-community card in a chat message group from a CardCommunityCustomMsgBean,
 * using the same layout as the dispatch building card. It loads the community image, with the
 * error drawable as placeholder, error and fallback. It fills the name, address and for-sale text,
 * with the text in the price slot beside a community label. It then attaches the card and sends
 * clicks to the community detail page.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.widget.tagview.Utils
import com.alrebex.lib.image.CircleCornerImageView
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import app.core.textColor
import app.routing.ARouterUtil
import app.context.AppContext
import j.d.b.d.glide.GlideApp

/*
 *@描述      小区自定义卡片
 */
class IMCommunityView(mChatActivity: ChatActivity<*, *>) : AbsIMCustomView(mChatActivity) {
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        if (customMsgBean !is CardCommunityCustomMsgBean) {
            return
        }
        // This is the dispatch building-card layout, so ids such as tv_houses_price hold community
        // data here.
        val root =
            LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.chat_building_detail_msg_from_dispatch, null, false)
        //图片
        val detailImage = root.findViewById<CircleCornerImageView>(R.id.iv_detail_img)
        detailImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The error drawable also covers a null communityImgUrl through fallback.
        GlideApp.with(root)
            .load(customMsgBean.communityImgUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.icon_im_card_error)
                    .error(R.drawable.icon_im_card_error)
            )
            .fallback(R.drawable.icon_im_card_error)
            .centerCrop()
            .into(detailImage)
        detailImage.setRadii(Utils.dp2px(root.context, 8f), Utils.dp2px(root.context, 8f), 0f, 0f)
        //name
        root.findViewById<TextView>(R.id.tv_houses_name).text = customMsgBean.communityName
        //地址
        root.findViewById<TextView>(R.id.tv_houses_address).text =
            customMsgBean.communityAddr
        //价格
        val tvPrice = root.findViewById<TextView>(R.id.tv_houses_price)
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_im_label_community, 0)
        tvPrice.text = customMsgBean.communitySellHouse
        // The literal is beyond Int range, so Kotlin types it as a Long.
        tvPrice.textColor(0xFF989CA3)
        parent.addMessageContentView(root)
        root.isClickable = true
        root.setOnClickListener {
            // When the chat was opened from a building page, a click only closes the chat.
            if (mChatActivity.isFromBuilding) {
                mChatActivity.finish()
                return@setOnClickListener
            }
            // A null communityId makes the click do nothing.
            customMsgBean.communityId?.let { communityId -> ARouterUtil.openCommunityDetail(communityId) }
        }
    }
}
