/*
 * Binds TagBean items to a single text view, showing the tag text and then picking a text color
 * and background drawable by the bean's TagId. The five sale-related ids and the special-channel
 * id each map to one fixed color and shape, and DEFAULT changes neither.
 */
package housedetail.adapter

import android.content.Context
import android.widget.TextView
import app.trace.AppTrace
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.TagBean
import com.alrebex.bao.housedetail.domain.TagId

class TagAdapter(
        context: Context
) : CommonAdapter<TagBean>(context, R.layout.item_tags_layout) {
    override fun convert(holder: ViewHolder, bean: TagBean, position: Int) {
        val tagsTv = holder.getView<TextView>(R.id.tags_tv)
        tagsTv.text = bean.tag
        // For DEFAULT the view keeps whatever color and background it already has, including those
        // from an earlier tag if the holder is reused.
        when (bean.id) {
            TagId.SPECIAL_CHANNEL -> {
                tagsTv.setTextColor(mContext.resources.getColor(R.color.color_572F0B))
                tagsTv.setBackgroundResource(R.drawable.shape_yellow_2dp_radius)
            }
            TagId.NEW_BUILDING -> {
                tagsTv.setTextColor(mContext.resources.getColor(R.color.text_color_red_ff2938))
                tagsTv.setBackgroundResource(R.drawable.shape_tag_red)
            }
            TagId.UN_SELL -> {
                tagsTv.setTextColor(mContext.resources.getColor(R.color.color_FF8800))
                tagsTv.setBackgroundResource(R.drawable.shape_tag_yellow)
            }
            TagId.ON_SALE -> {
                tagsTv.setTextColor(mContext.resources.getColor(R.color.color_4B78FF))
                tagsTv.setBackgroundResource(R.drawable.shape_tag_blue)
            }
            TagId.SELL_OUT -> {
                tagsTv.setTextColor(mContext.resources.getColor(R.color.color_5B616C))
                tagsTv.setBackgroundResource(R.drawable.shape_tag_gray)
            }
            TagId.OTHER_SALE -> {
                // This branch alone reads its color through AppTrace.getContext() rather than the
                // adapter's mContext.
                tagsTv.setTextColor(AppTrace.getContext().resources.getColor(R.color.color_1DBF45))
                tagsTv.setBackgroundResource(R.drawable.shape_tag_green)
            }
            TagId.DEFAULT -> {}
        }
    }
}
