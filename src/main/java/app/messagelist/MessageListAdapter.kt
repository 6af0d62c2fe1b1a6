package app.messagelist

import android.content.Context
import android.view.View
import app.core.business.communication.MessageConstant
import app.time.TimeUtils
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.communication.R
import com.alrebex.bao.communication.bean.IMessageItem

/**
 * The message-centre list: full-width rows, and half-width rows (two per line) for the items whose
 * display mode is MessageConstant.DISPLAY_MODE_HALF. Tapping a row opens it; its "删除" deletes it.
 */
class MessageListAdapter @JvmOverloads constructor(context: Context?, datas: List<IMessageItem> = ArrayList()) :
    MultiItemTypeAdapter<IMessageItem>(context, datas) {

    interface OnMessageClickListener {
        fun onDeleteClick(messageBean: IMessageItem?, position: Int)
        fun onItemClick(messageBean: IMessageItem?, position: Int)
    }

    private var mListener: OnMessageClickListener? = null

    init {
        addItemViewDelegate(Row(R.layout.item_message_center_full, false))
        addItemViewDelegate(Row(R.layout.item_message_center_half, true))
    }

    fun setListener(listener: OnMessageClickListener?) {
        mListener = listener
    }

    private inner class Row(private val layout: Int, private val half: Boolean) : ItemViewDelegate<IMessageItem> {
        override fun getItemViewLayoutId(): Int = layout

        override fun isForViewType(item: IMessageItem?, position: Int): Boolean =
            (item?.displayMode == MessageConstant.DISPLAY_MODE_HALF) == half

        override fun convert(holder: ViewHolder, item: IMessageItem, position: Int) {
            holder.setText(R.id.tv_msg_title, item.title ?: "")
            holder.setText(R.id.tv_msg_content, item.content ?: "")
            holder.setText(R.id.tv_msg_time, if (item.time > 0) TimeUtils.formatSmartTime(item.time) else "")
            holder.setText(R.id.tv_msg_unread, if (item.unreadNum > 99) "99+" else item.unreadNum.toString())
            holder.setVisible(R.id.tv_msg_unread, item.unreadNum > 0)
            holder.convertView.setOnClickListener { mListener?.onItemClick(item, holder.adapterPosition) }
            holder.setOnClickListener(R.id.tv_msg_delete, View.OnClickListener { mListener?.onDeleteClick(item, holder.adapterPosition) })
        }
    }
}
