/*
 * Binds HotApartEntity cards with the floor plan, a sale-state tag, the area with its label, the
 * unit and total prices, a cover image and a consult button. The button's label comes from the
 * constructor's type and the parity of the holder's layout position. Tapping it builds a question
 * from questionMap plus the entity's area and structure, and hands that question to the callback
 * given to setListener. The button shows only after setShowConsult(true) and only on the C client.
 * Without a listener, a tap only logs the message.
 */
package housedetail.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import app.log.Logger
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity

class HotApartAdapter(
        context: Context,
        layoutId: Int,
        mDataList: ArrayList<HotApartEntity>,
        private val type: Int
) : CommonAdapter<HotApartEntity>(context, layoutId, mDataList) {

    /**
     * Defaults to false, so consult buttons stay hidden until this is set; the new value applies
     * on the next bind.
     */
    private var showConsult = false
    fun setShowConsult(showConsult: Boolean) {
        this.showConsult = showConsult
    }
    /**
     * Maps each consult label to the question sent on tap; every label that convert can assign is
     * a key here, so the lookup in onClick finds a question.
     */
    private val questionMap = mapOf("咨询房贷首付" to "首付和房贷多少?", "咨询户型朝向" to "户型朝向如何?", "咨询房产政策" to "房产政策怎样?"
            , "咨询房产税费" to "房产税费多少?", "咨询户型价格" to "价格多少?", "咨询户型楼层" to "楼盘情况怎样?")

    private var listener: ((String) -> Unit)? = null
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }
    /**
     * Throws when no listener has been set; the click handler reads the field directly and skips
     * the call instead.
     */
    fun getListener(): (String) -> Unit = listener
            ?: throw UninitializedPropertyAccessException("lateinit property mlistener has not been initialized")

    override fun convert(holder: ViewHolder, hotApart: HotApartEntity, position: Int) {
        holder.itemView.apply {
            val lp = layoutParams as RecyclerView.LayoutParams
            // The last card gets a 16dp right margin and the others 8dp; with 5 items, position 4
            // gets 16dp. Assigning layoutParams back applies the change.
            if (position == datas.size - 1) {
                lp.rightMargin = ScreenUtils.dp2px(16f)
            } else {
                lp.rightMargin = ScreenUtils.dp2px(8f)
            }
            layoutParams = lp
        }
        val huxingTv = holder.getView<TextView>(R.id.huxing_tv)
        val areaTv = holder.getView<TextView>(R.id.area_tv)
        val areaTvTag = holder.getView<TextView>(R.id.area_tv_tag)
        val apartmentIv = holder.getView(R.id.apartment_iv) as CommonImageView
        val priceTv = holder.getView<TextView>(R.id.price_tv)
        val tagTv = holder.getView<TextView>(R.id.tag_tv)
        val totalPriceTv = holder.getView<TextView>(R.id.total_price_tv)
        val counselTv = holder.getView<TextView>(R.id.tv_counsel)
        var position = position
        if (!hotApart.structure.isNullOrEmpty()) {
            huxingTv.text = hotApart.structure
            huxingTv.visibility = View.VISIBLE
        } else {
            huxingTv.visibility = View.GONE
        }
        if (!hotApart.sellState.isNullOrEmpty()) {
            tagTv.visibility = View.VISIBLE
            // State "1" shows the on-sale tag in blue and "2" the pending tag in yellow; "3" and
            // any other non-empty code show the sold-out tag in gray.
            when (hotApart.sellState) {
                "1" -> {
                    tagTv.text = "在售"
                    tagTv.background = ContextCompat.getDrawable(tagTv.context, R.drawable.shape_tag_blue)
                    tagTv.setTextColor(tagTv.resources.getColor(R.color.color_4B78FF))
                }
                "2" -> {
                    tagTv.text = "待售"
                    tagTv.background = ContextCompat.getDrawable(tagTv.context, R.drawable.shape_tag_yellow)
                    tagTv.setTextColor(tagTv.resources.getColor(R.color.color_FF8800))
                }
                "3" -> {
                    tagTv.text = "售罄"
                    tagTv.background = ContextCompat.getDrawable(tagTv.context, R.drawable.shape_tag_gray)
                    tagTv.setTextColor(tagTv.resources.getColor(R.color.color_5B616C))
                }
                else -> {
                    tagTv.text = "售罄"
                    tagTv.background = ContextCompat.getDrawable(tagTv.context, R.drawable.shape_tag_gray)
                    tagTv.setTextColor(tagTv.resources.getColor(R.color.color_5B616C))
                }
            }
        } else {
            tagTv.visibility = View.GONE
        }
        if (!hotApart.area.isNullOrEmpty()) {
            // The label depends on areaType; see getAreaLabel.
            val areaStr = getAreaLabel(hotApart.areaType, hotApart.area!!)
            areaTv.text = hotApart.area
            areaTvTag.text = areaStr
            areaTv.visibility = View.VISIBLE
        } else {
            areaTv.visibility = View.GONE
            areaTvTag.visibility = View.GONE
        }
        priceTv.text = if (hotApart.housePrice.isNullOrEmpty() || hotApart.housePrice == "待定") {
            "待定"
        } else {
            hotApart.housePrice
        }
        totalPriceTv.text = if (hotApart.totalReferencePrice.isNullOrEmpty()) {
            "待定"
        } else {
            // Checks the unit price just shown, so a pending unit price forces the total to
            // pending too; for example, housePrice "待定" with totalReferencePrice "300" shows "待定"
            // in both.
            if (priceTv.text == "待定") {
                "待定"
            } else {
                hotApart.totalReferencePrice
            }
        }
        // Uses the first picture with ".app" appended, or passes null when hdPics is empty.
        apartmentIv.loadImage(hotApart.hdPics.getOrNull(0)?.let { "$it.app" })
        // The label parity below uses the holder's layout position rather than the position
        // argument.
        position = holder.layoutPosition
        var counselText: String

        // the consult topic depends on the adapter type and alternates with the item position
        when (type) {
            // Type 2 gives taxes on odd and policy on even positions; type 3 gives floor on odd
            // and price on even; type 1 and every other type give down payment on even and
            // orientation on odd. For example, type 3 at position 4 gets the price label.
            2 -> {
                counselText = if (position % 2 != 0) {
                    "咨询房产税费"
                } else {
                    "咨询房产政策"
                }
            }
            1 -> {
                if (position % 2 == 0) {
                    counselText = "咨询房贷首付"
                } else {
                    counselText = "咨询户型朝向"
                }
            }
            3 -> {
                if (position % 2 != 0)
                    counselText = "咨询户型楼层"
                else {
                    counselText = "咨询户型价格"
                }
            }
            else -> {
                if (position % 2 == 0) {
                    counselText = "咨询房贷首付"
                } else {
                    counselText = "咨询户型朝向"
                }
            }
        }
        counselTv.text = counselText
        // A new listener on each bind captures this item's entity and text view, so a recycled
        // holder never reports a question for its old item.
        counselTv.setOnClickListener(ConsultClickListener(counselTv, this, holder, hotApart))
        counselTv.visibility = if (!showConsult || !ENV.isClientC()) View.GONE else View.VISIBLE

    }

    /**
     * Only "2" gives the inner-area label; "1", any other code and a missing type all give the
     * built-area label.
     */
    private fun getAreaLabel(areaType: String?, area: String) = if (!areaType.isNullOrEmpty()) {
        when (areaType) {
            "1" -> "建面:"
            "2" -> "套内:"
            else -> "建面:"
        }
    } else "建面:"

    // the area followed by "的", or an empty string when there is no area
    private fun possessive(area: String?) = if (area.isNullOrEmpty()) "" else "${area}的"

    class ConsultClickListener(
            private val textView: TextView,
            private val adapter: HotApartAdapter,
            holder: ViewHolder,
            private val entity: HotApartEntity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val selfText = if (entity.structure.isNullOrEmpty()) "" else entity.structure
            // With no structure and no area, the message is the bare question; otherwise area
            // "89", structure "3室2厅" and label "咨询户型价格" give "89的3室2厅,价格多少?".
            val msg: String = if (selfText.isNullOrEmpty() && adapter.possessive(entity.area).isNullOrEmpty()) {
                adapter.questionMap[textView.text.toString()].toString()
            } else {
                adapter.run {
                    "${possessive(entity.area)}$selfText,${questionMap[textView.text.toString()]}"
                }
            }

            Logger.debug("structuremsg", msg)
            // Without a listener the tap only produces the debug log.
            adapter.listener?.let { it.invoke(msg) }
        }
    }
}
