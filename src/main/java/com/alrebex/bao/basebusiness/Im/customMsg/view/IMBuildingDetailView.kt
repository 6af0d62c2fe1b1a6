/*
 * Builds a new-house card in a chat message group from a BuildingCustomMsgBean and does nothing
 * for other bean types. It loads the image at its original size with rounded corners, then fills
 * the tag, title and price. It attaches the card and links a click to the building detail page.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.R
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import app.routing.ARouterUtil
import app.context.AppContext
import j.d.b.d.glide.GlideApp

/**
 * 新房卡片自定义view
 */
class IMBuildingDetailView(
    activity: ChatActivity<*, *>?
) : AbsIMCustomView(activity!!) {

    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        if (customMsgBean !is BuildingCustomMsgBean) {
            return
        }
        val root =
            LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.chat_building_detail_msg, null, false)
        // RoundedCorners takes its radius in pixels, not dp, so the visible rounding changes with
        // screen density.
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))

        //图片
        val detailImage = root.findViewById<ImageView>(R.id.iv_detail_img)
        // SIZE_ORIGINAL loads the image at its full pixel size instead of scaling it to the view.
        GlideApp.with(root)
            .load(customMsgBean.detail_img)
            .override(Target.SIZE_ORIGINAL)
            .apply(options)
            .into(detailImage)
        (root.findViewById<View>(R.id.tv_houses_address) as TextView).text = customMsgBean.detail_tag
        parent.addMessageContentView(root)
        //标题
        (root.findViewById<View>(R.id.tv_houses_name) as TextView).text = customMsgBean.detail_name
        // A null or empty price shows 待定.
        if (TextUtils.isEmpty(customMsgBean.detail_price)) {
            (root.findViewById<View>(R.id.tv_houses_price) as TextView).text = "待定"
        } else {
            (root.findViewById<View>(R.id.tv_houses_price) as TextView).text = customMsgBean.detail_price
        }
        root.isClickable = true
        root.setOnClickListener {
            // There is no early return here. From a building page the chat is finished and the
            // building detail is still opened.
            if (mChatActivity.isFromBuilding) {
                mChatActivity.finish()
            }
            ARouterUtil.openBuildingDetail(
                customMsgBean.getDetail_id()
            )
        }
    }
}
