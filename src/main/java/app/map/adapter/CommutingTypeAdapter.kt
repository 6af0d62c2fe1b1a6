/*
 * Lays out commuting plan cards whose size depends on the whole data set. setDatas first measures
 * every title in bold 16sp to pick one or two title lines (spanCount) and then gives the list to
 * the base adapter. convert sizes each card from spanCount and the item count. Every "#" in a
 * title is drawn as an arrow image.
 */
package app.map.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.CommutingTypeBean
import app.display.ScreenUtils
import app.map.building.ui.CenteredImageSpan
import java.util.regex.Pattern

class CommutingTypeAdapter(context: Context?, layoutId: Int) : CommonAdapter<CommutingTypeBean?>(context, layoutId) {

    /**
     * This is 1 or 2. Only updateLayoutMode writes it, and convert reads it for the card height.
     */
    var spanCount = 1;

    override fun convert(holder: ViewHolder?, bean: CommutingTypeBean?, position: Int) {
        if (holder == null) {
            return
        }
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = if (spanCount > 1) {
            //两行
            ScreenUtils.dp2px(98f)
        } else {
            ScreenUtils.dp2px(76f)
        }
        // With more than one plan each card is a fixed 280dp wide; a single plan fills the parent
        // width.
        layoutParams.width = if (datas.size > 1) {
            //两个选项
            ScreenUtils.dp2px(280f)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        holder.itemView.layoutParams = layoutParams
        var title = bean!!.commutingTypeName
        // An empty name falls back to "方案" plus the 1-based position, so position 0 shows "方案1".
        if (title.isEmpty()) {
            title = "方案" + (position + 1)
        }
        //标题
        holder.setText(R.id.tv_communting_time_title, buildTitleSpans(title))
        holder.setText(R.id.tv_communting_time_value, bean.commutingTime)
    }

    fun buildTitleSpans(text: String?): SpannableString {
        val spannable = SpannableString(text)
        // Each "#" match spans exactly one character, so that character is drawn as the arrow icon
        // while the text itself stays the same.
        val pattern = Pattern.compile("#")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val imageSpan = CenteredImageSpan(mContext, R.drawable.icon_commuting_time_arrow)
            spannable.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    fun updateLayoutMode(commutingTimeBeans: List<CommutingTypeBean?>?) {
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.isFakeBoldText = true
        paint.textSize = ScreenUtils.sp2px(16f).toFloat()
        // A null list counts as one plan when the thresholds are chosen.
        val commutingTimeBeanSizeCount = commutingTimeBeans?.size ?: 1;
        var maxTextWith = 0f
        if (commutingTimeBeans != null) {
            for (data in commutingTimeBeans) {
                // An empty name is measured as "方案" without the number that convert adds.
                val title = buildTitleSpans(if (data!!.commutingTypeName.isEmpty()) "方案" else data.commutingTypeName)
                maxTextWith = Math.max(paint.measureText(title, 0, title!!.length), maxTextWith)
            }
        }
        // The limit is 248dp when there are several plans and 311dp for a single plan. For
        // example, two plans whose widest title measures 260dp give spanCount 2, which makes cards
        // 98dp tall and 280dp wide.
        spanCount = if ((commutingTimeBeanSizeCount > 1
                    && maxTextWith > ScreenUtils.dp2px(248f))
            || (commutingTimeBeanSizeCount == 1 && maxTextWith > ScreenUtils.dp2px(311f))
        ) {
            //两行
            2
        } else {
            1
        }
    }

    override fun setDatas(datas: MutableList<CommutingTypeBean?>?) {
        // This runs before super.setDatas, so spanCount already matches the new list by the time
        // its rows are bound.
        updateLayoutMode(datas) //更新布局样式
        super.setDatas(datas)
    }
}
