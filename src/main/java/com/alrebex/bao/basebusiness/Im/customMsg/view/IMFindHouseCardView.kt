/*
 * Builds a find-house request card in a chat message group from a CardFindHouseBean. It fixes the
 * card width at 235dp and sets a heading from the request type. It inflates one FindHouseItemView
 * row for each item with a non-empty title into the container, then attaches the card.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.view

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardFindHouseBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.R
import com.tencent.qcloud.tim.uikit.R as UikitR
import com.tencent.qcloud.tim.uikit.component.view.FindHouseItemView
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import app.core.joinNonEmpty
import app.context.AppContext

/*
 *@描述       找房户型卡片
 */
class IMFindHouseCardView(mChatActivity: ChatActivity<*, *>) : AbsIMCustomView(mChatActivity) {

    override fun attachView(parent: ICustomMessageViewGroup, customMsgBean: CustomMsgBean) {
        if (customMsgBean !is CardFindHouseBean) {
            return
        }
        val root =
            LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.chat_find_house_msg_view, null, false)
        val metrics = root.resources.displayMetrics
        // Converts 235dp to pixels. At density 2.0 this gives 470, and toInt truncates any
        // fraction.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 235f, metrics).toInt()

        // Inflating with a null parent leaves the root without layout params, so the fixed width
        // and wrap-content height are set here before the card is added.
        root.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val titleView = root.findViewById<TextView>(R.id.find_house_msg_title)
        // Type 1 means new house and 2 means second-hand. Any other value hides the heading.
        when (customMsgBean.type) {
            1 -> titleView.text = "我想要购买新房"
            2 -> titleView.text = "我想要购买二手房"
            else -> titleView.visibility = View.GONE
        }
        val container = root.findViewById<LinearLayout>(R.id.find_house_msg_item_container)
        // A null or empty list adds no rows and leaves the container empty.
        val items = customMsgBean.findHouseItemList?.takeIf { it.isNotEmpty() }
        items?.forEach { item ->
            if (!(item.title.isNullOrEmpty())) {
                // The row is inflated against the container to get its layout params, but is
                // attached only by addView below.
                val contentView = LayoutInflater.from(AppContext.getContext()).inflate(
                    UikitR.layout.layout_find_house_item,
                    container,
                    false
                ) as FindHouseItemView
                // Color.WHITE is the Int -1, and the round trip through Long returns -1 unchanged.
                contentView.setTitleColor(Color.WHITE.toLong().toInt())
                contentView.setTitleSize(15f)
                contentView.setContentColor(Color.WHITE.toLong().toInt())
                contentView.setContentSize(15f)
                // The title gets a trailing ": ", so "Area" becomes "Area: ".
                contentView.setTitle(item.title + ": ")
                contentView.setContent(joinNonEmpty(item.value))
                container.addView(contentView)
            }
        }
        parent.addMessageContentView(root)
    }
}
