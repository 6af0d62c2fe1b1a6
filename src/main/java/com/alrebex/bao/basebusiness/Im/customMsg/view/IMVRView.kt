/*
 * Renders a custom chat message of type CardVRBean as a fixed-width card. It inflates a layout,
 * loads the detail image with only the top corners rounded, fills the name, tag/area and price
 * text, and then adds the card to the message group. Tapping the card builds a VrGuideReq from the
 * bean's fields and opens a web view for the bean's detail link through ARouterUtil.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardVRBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.webview.VrGuideReq
import com.alrebex.bao.basebusiness.ui.widget.tagview.Utils
import com.alrebex.lib.image.CircleCornerImageView
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import app.core.joinStrings
import app.routing.ARouterUtil
import app.context.AppContext
import j.d.b.d.glide.ImageLoader

class IMVRView(mChatActivity: ChatActivity<*, *>) : AbsIMCustomView(mChatActivity) {
    @SuppressLint("InflateParams")
    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        // Any other bean subtype is ignored, so nothing is added to the parent for it.
        if (customMsgBean !is CardVRBean) {
            return
        }
        // The layout is inflated with a null root, so the XML root gets no generated layout
        // params; they are set explicitly just below.
        val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.chat_vr_view, null, false)
        // 223 dp is converted to pixels for the current density, so a density of 3.0 gives 669 px,
        // while the height wraps its content.
        val width: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 223f, view.resources.displayMetrics).toInt()
        view.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        val houseImage = view.findViewById<CircleCornerImageView>(R.id.vr_detail_img)
        // The placeholder, the error image and the null-model fallback all use the same card-error
        // drawable.
        ImageLoader.with(view)
            .load(customMsgBean.detail_img)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.icon_im_card_error)
                    .error(R.drawable.icon_im_card_error)
            )
            .fallback(R.drawable.icon_im_card_error)
            .centerCrop().into(houseImage)
        val topLeft: Float = Utils.dp2px(view.context, 8f)
        val topRight: Float = Utils.dp2px(view.context, 8f)
        // only the top corners are rounded
        houseImage.setRadii(topLeft, topRight, 0f, 0f)
        view.findViewById<TextView>(R.id.vr_houses_name).text = customMsgBean.detail_name
        // A null tag becomes an empty string before it is passed to joinStrings with areaScope.
        view.findViewById<TextView>(R.id.vr_houses_address).text = joinStrings(customMsgBean.getDetail_tag() ?: "", customMsgBean.areaScope)
        view.findViewById<TextView>(R.id.vr_houses_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_im_label_new, 0)
        val detail_price = customMsgBean.detail_price
        // TextUtils.isEmpty is true for both null and "", and either case shows a fixed
        // placeholder text instead of a price.
        if (TextUtils.isEmpty(detail_price)) {
            view.findViewById<TextView>(R.id.vr_houses_price).text = "待定"
        } else {
            view.findViewById<TextView>(R.id.vr_houses_price).text = detail_price
        }
        parent.addMessageContentView(view)
        view.isClickable = true
        // The bean's fields are read when the card is tapped, not when the card is drawn.
        view.setOnClickListener {
            val detail_price = customMsgBean.detail_price
            val detail_link = customMsgBean.getDetail_link()
            val detail_id = customMsgBean.detail_id
            val detail_name = customMsgBean.detail_name
            val guideType = 1
            // Empty strings fill the request positions that are not taken from the bean, and the
            // guide type is fixed at 1.
            val vrGuideReq = VrGuideReq("", detail_price, detail_link, "", "", detail_id, detail_name, guideType, "")
            // The detail link is passed both directly and inside the request, and the other two
            // arguments are null.
            ARouterUtil.openVrWebView(customMsgBean.getDetail_link(), null, vrGuideReq,null)
        }
    }

}
