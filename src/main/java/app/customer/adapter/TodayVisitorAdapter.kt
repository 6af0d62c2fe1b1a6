/*
 * Binds each TodayVisitorBean to one row of the today's-visitors list. It picks a source icon from
 * createType and an avatar from weChatPhoto or sex, then cuts the description to two lines. It
 * shows or hides the last-browse fields and wires three click targets to an optional
 * TodayVisitorListener. The listener can be set through the public field or through setListener,
 * and clicks do nothing while it is null.
 */
package app.customer.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.bean.TodayVisitorBean

/**
 * 今日访客列表适配器
 */
class TodayVisitorAdapter(context: Context) : CommonAdapter<TodayVisitorBean>(context, R.layout.adpter_customer_today_visitor_item) {
    @JvmField
    var listener: TodayVisitorListener? = null
    override fun convert(holder: ViewHolder?, bean: TodayVisitorBean, position: Int) {
        // A null holder leaves the row unbound rather than throwing.
        if (holder == null) {
            return
        }
        val ivFrom = holder.getView<ImageView>(R.id.today_visitor_from)
        if (TextUtils.isEmpty(bean.createType)) {
            ivFrom.visibility = View.GONE
        } else {
            ivFrom.visibility = View.VISIBLE
            // createType "1" or "3" shows the input icon, and "2" or "4" shows the WeChat icon.
            // Any other non-empty value hides the icon, just as an empty one does.
            if (TextUtils.equals(bean.createType, "1") || TextUtils.equals(bean.createType, "3")) {
                ivFrom.setImageResource(R.mipmap.icon_customer_input)
            } else if (TextUtils.equals(bean.createType, "2") || TextUtils.equals(bean.createType, "4")) {
                ivFrom.setImageResource(R.mipmap.icon_customer_weixin)
            } else {
                ivFrom.visibility = View.GONE
            }
        }
        // Only recommendStatus "1" labels the button "再次推荐"; any other value, including null,
        // gives "推荐".
        holder.setText(R.id.today_visit_recommend, if (TextUtils.equals(bean.recommendStatus, "1")) "再次推荐" else "推荐")
        if (bean.weChatPhoto.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(bean.sex)) {
                // Sex "1" gives the male icon and any other non-empty value the female icon; an
                // empty sex falls through to the default head.
                holder.setImageResource(R.id.today_visitor_avatar, if (bean.sex == "1") R.mipmap.customer_item_icon_man else R.mipmap.customer_item_icon_woman)
            } else {
                holder.setImageResource(R.id.today_visitor_avatar, R.mipmap.customer_item_default_head)
            }
        } else {
            (holder.getView(R.id.today_visitor_avatar) as CommonImageView).loadImage(bean.weChatPhoto)
        }
        holder.setText(R.id.today_visitor_name, bean.customerName)
        val customerDesTv = holder.getView<TextView>(R.id.today_customer_des)
        customerDesTv.text = if (TextUtils.isEmpty(bean.baseDeatil)) {
            "客户资料待完善，请完善方便管理噢"
        } else {
            bean.baseDeatil
        }
        // lineCount is 0 until the TextView has a layout, so the trimming only happens once the
        // view has been laid out. For example, if line two ends at index 40, the text becomes
        // characters 0 to 36 followed by "...", so the ellipsis takes the place of the last three
        // characters.
        if (customerDesTv.lineCount > 2) {
            val secondEndIndex = customerDesTv.layout.getLineEnd(1)
            customerDesTv.text = customerDesTv.text.subSequence(0, secondEndIndex - 3).toString() + "..."
        }
        if (bean.lastViewInfo.isNullOrEmpty()) {
            holder.setText(R.id.today_visitor_scan_content, "他还未浏览任何内容哦~")
        } else {
            holder.setText(R.id.today_visitor_scan_content, bean.lastViewInfo)
        }
        // The label and the value are hidden and shown together, so a label never appears without
        // a time.
        if (bean.lastViewTime.isNullOrEmpty()) {
            holder.setVisible(R.id.today_visitor_browse_time, false)
            holder.setVisible(R.id.today_visitor_browse_time_value, false)
        } else {
            holder.setVisible(R.id.today_visitor_browse_time, true)
            holder.setVisible(R.id.today_visitor_browse_time_value, true)
            holder.setText(R.id.today_visitor_browse_time_value, bean.lastViewTime)
        }
        holder.setText(R.id.today_visitor_time_content, bean.updateTime)
        // The click handlers are reassigned on every bind, so a recycled row reports the position
        // and bean of its current item.
        holder.setOnClickListener(R.id.today_visit_recommend, View.OnClickListener { view ->
            run {
                if (null != listener) {
                    listener!!.onCustomerRecommend(position, bean)
                }
            }
        })
        holder.setOnClickListener(R.id.today_visit_customer, View.OnClickListener {
            if (null != listener) {
                listener!!.onRecommend2Customer(position, bean)
            }
        })
        holder.setOnClickListener(R.id.today_visitor_item, View.OnClickListener {
            if (null != listener) {
                listener!!.onCustomerItemClick(position, bean)
            }
        })
    }

    fun setListener(listener: TodayVisitorListener) {
        this.listener = listener
    }

    interface TodayVisitorListener {
        fun onCustomerRecommend(position: Int, bean: TodayVisitorBean)
        fun onRecommend2Customer(position: Int, bean: TodayVisitorBean)
        fun onCustomerItemClick(position: Int, bean: TodayVisitorBean)
    }
}
