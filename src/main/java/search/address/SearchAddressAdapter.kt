/*
 * Binds one address suggestion per row: the end-address name goes into tv_address_name with the
 * first occurrence of the current keyword coloured, and the address details go into
 * tv_address_details. setKeyword only stores the text, so rows already bound keep their old
 * highlight until convert runs for them again.
 */
package search.address

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.calreria.R

/**
 * Address suggestions for the commute search: the name with the typed keyword highlighted, and the
 * address details below it.
 */
class SearchAddressAdapter(context: Context?, layoutId: Int) : CommonAdapter<CommutingTimeAddrBean>(context, layoutId) {
    private var keyword: String = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(holder: ViewHolder?, bean: CommutingTimeAddrBean, position: Int) {
        holder ?: return
        val name = SpannableString(bean.endAddrName)
        // An empty keyword is skipped because indexOf("") returns 0 and would add a zero-length
        // span. Otherwise the match is case-sensitive and only the first hit counts: name "Park
        // Road" with keyword "Road" gives start 5 and a span over 5..9.
        val start = if (keyword.isEmpty()) -1 else bean.endAddrName.indexOf(keyword)
        if (start >= 0) {
            name.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.search_keyword_highlight)),
                start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.getView<TextView>(R.id.tv_address_name).text = name
        holder.getView<TextView>(R.id.tv_address_details).text = bean.addressDetails
    }
}
