/*
 * Builds a building card in a chat message group from a BuildingCustomMsgBean and ignores every
 * other bean type. attachView inflates the card and loads its image through Glide. It then fills
 * the price and address lines according to buildingType, attaches the card and sets the title. A
 * click either closes the chat, when it was opened from a building, or opens the new-house or
 * second-hand detail page.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.widget.tagview.Utils
import com.alrebex.lib.image.CircleCornerImageView
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import app.routing.ARouterUtil
import app.context.AppContext
import j.d.b.d.glide.GlideApp

/**
 * 房源卡片自定义view
 */
class IMBuildingDetailDispatchView(mChatActivity: ChatActivity<*, *>?) :
    AbsIMCustomView(mChatActivity!!) {
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        // Any other bean type adds nothing to the group.
        if (customMsgBean !is BuildingCustomMsgBean) {
            return
        }
        // The layout is inflated without a parent, so the root's XML layout params are dropped.
        // The group receives the view later through addMessageContentView.
        val root =
            LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.chat_building_detail_msg_from_dispatch, null, false)
        //图片
        val detailImage = root.findViewById<CircleCornerImageView>(R.id.iv_detail_img)
        detailImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The error drawable is shown while loading, when the load fails, and as the Glide
        // fallback when detail_img is null.
        GlideApp.with(root)
            .load(customMsgBean.detail_img)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.icon_im_card_error)
                    .error(R.drawable.icon_im_card_error)
            )
            .fallback(R.drawable.icon_im_card_error)
            .centerCrop()
            .into(detailImage)
        detailImage.setRadii(
            Utils.dp2px(root.context, 8f),
            Utils.dp2px(root.context, 8f),
            0f,
            0f
        )
        // TextUtils.equals accepts null, so a null buildingType drops to the last branch, which
        // sets only the address line from the tag.
        if (TextUtils.equals(customMsgBean.buildingType, "1")) {
            root.findViewById<TextView>(R.id.tv_houses_price)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_im_label_new, 0)
            var tvHousesAddress = root.findViewById<TextView>(R.id.tv_houses_address)
            tvHousesAddress.text = customMsgBean.getDetail_tag()
            // A null or empty price shows 待定 instead.
            if (TextUtils.isEmpty(customMsgBean.detail_price)) {
                root.findViewById<TextView>(R.id.tv_houses_price).text =
                    "待定"
            } else {
                root.findViewById<TextView>(R.id.tv_houses_price).text =
                    customMsgBean.detail_price
            }
        } else if (TextUtils.equals(customMsgBean.buildingType, "2")) {
            root.findViewById<TextView>(R.id.tv_houses_price)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_im_label_second_house, 0)
            var tvHousesAddress = root.findViewById<TextView>(R.id.tv_houses_address)
            // String.format prints a null field as "null". For example, houseLayout "3室2厅" with
            // community "A" gives "3室2厅 | A".
            tvHousesAddress.text = java.lang.String.format(
                "%s | %s",
                customMsgBean.houseLayout,
                customMsgBean.getCommunityName()
            )
            if (TextUtils.isEmpty(customMsgBean.detail_price)) {
                root.findViewById<TextView>(R.id.tv_houses_price).text =
                    "待定"
            } else {
                root.findViewById<TextView>(R.id.tv_houses_price).text =
                    customMsgBean.detail_price
            }
        } else {
            // This branch sets no price label and no price text, so the price view keeps what the
            // layout defines.
            root.findViewById<TextView>(R.id.tv_houses_address).text =
                customMsgBean.getDetail_tag()
        }
        // The title is set after attaching and still shows, because root is the same view instance
        // that was added.
        parent.addMessageContentView(root)
        //标题
        root.findViewById<TextView>(R.id.tv_houses_name).text = customMsgBean.detail_name
        root.isClickable = true
        // When the chat was opened from a building page, a click only finishes the chat instead of
        // opening another detail page.
        root.setOnClickListener { v ->
            if (mChatActivity.isFromBuilding) {
                mChatActivity.finish()
                return@setOnClickListener
            }
            // Type "1" opens the new-house detail. Every other type, including null, opens the
            // second-hand listing. Each call passes its own source label.
            if (TextUtils.equals(customMsgBean.buildingType, "1")) {
                ARouterUtil.openBuildingDetailFrom(
                    customMsgBean.getDetail_id(), "IM跳转新房"
                )
            } else {
                ARouterUtil.openHousingResource(
                    customMsgBean.getDetail_id(), "IM跳转二手房"
                )
            }
        }
    }
}
