/*
 * Shows a flat list of search suggestions for the current keyword and reports taps on them to a
 * host listener. The host pushes data in through refresh, which sets the keyword and the records,
 * and through clearSearch. The stored keyword is shared with the adapter's delegates: the keyword
 * row displays it and building rows highlight each occurrence of it. MultiItemTypeAdapter chooses
 * a delegate for each record by its type field (-100, 1 or 2). Each delegate binds its views and
 * passes an id and that type code to ItemClickListener, which is taken from the host context on
 * attach and dropped on detach.
 */
package com.alrebex.bao.calreria.search

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.fragment.BaseUiFragment
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.XRecyclerView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.basebusiness.R as BaseR
import com.alrebex.bao.calreria.search.bean.SearchAdviceRecord
import com.alrebex.lib.commonkit.utils.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.regex.Pattern

class SearchAdviceFragment : BaseUiFragment() {

    companion object

    /**
     * Every call site uses a safe call, so while this is null taps do nothing; it can also be
     * assigned directly when the host is not the listener.
     */
    var mAdviceItemClickListener: ItemClickListener? = null

    /**
     * Created on first access, using the fragment's context at that moment. The delegates are
     * inner classes, so at bind time they read the current mKeyword and listener.
     */
    private val mAdviceAdapter by lazy { AdviceAdapter(context, null) }

    private var mRecyclerView: XRecyclerView? = null

    /**
     * Read at bind time by the keyword row and by highlightKeyword, so rows bound after refresh
     * use the newest keyword; an empty value turns highlighting off.
     */
    private var mKeyword: String = ""

    override fun getLayoutId(): Int {
        return R.layout.base_list_layout
    }

    override fun initView(view: View?) {
        super.initView(view)
        view?.setBackgroundResource(R.color.white)
        // Pull-to-refresh and load-more are turned off here and on the XRecyclerView below,
        // because refresh replaces the whole list.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        mRecyclerView = view?.findViewById<XRecyclerView>(R.id.recycler_view)?.apply {
            this.setPullRefreshEnabled(false)
            this.setLoadingMoreEnabled(false)
            layoutManager = LinearLayoutManager(this@SearchAdviceFragment.context)
            // Dividers between rows are inset by 16dp.
            addItemDecoration(LineItemDecoration(this@SearchAdviceFragment.context).setPadding(ScreenUtils.dp2px(16f)))
            adapter = mAdviceAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that implements the interface becomes the listener without any extra
        // wiring.
        if (context is ItemClickListener) {
            mAdviceItemClickListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to the detached host.
        mAdviceItemClickListener = null
    }

    /**
     * The keyword is stored before setDatas so that rows bound for the new data highlight the new
     * keyword. Scrolling to 0 shows the first suggestion even if the old list was scrolled.
     */
    fun refresh(keyword: String, list: List<SearchAdviceRecord>?) {
        mKeyword = keyword
        mAdviceAdapter.setDatas(list)
        mRecyclerView?.scrollToPosition(0)
    }

    // status 1: not yet on sale, 2: on sale, 3: sold out; anything else hides the tag
    private fun refreshSaleStatusView(holder: ViewHolder?, viewId: Int, status: Int?) {
        // Every branch sets visibility, so a recycled holder never keeps the previous row's tag; a
        // null or unknown status hides it.
        when (status) {
            1 -> {
                holder?.setVisible(viewId, true)
                holder?.setBackgroundRes(viewId, BaseR.drawable.shape_tag_yellow)
                holder?.setTextColorRes(viewId, BaseR.color.color_FF8800)
                holder?.setText(viewId, "未开盘")
            }
            2 -> {
                holder?.setVisible(viewId, true)
                holder?.setBackgroundRes(viewId, BaseR.drawable.shape_tag_blue)
                holder?.setTextColorRes(viewId, BaseR.color.color_4B78FF)
                holder?.setText(viewId, "在售")
            }
            3 -> {
                holder?.setVisible(viewId, true)
                holder?.setBackgroundRes(viewId, BaseR.drawable.shape_tag_gray)
                holder?.setTextColorRes(viewId, BaseR.color.color_5B616C)
                holder?.setText(viewId, "售罄")
            }
            else -> {
                holder?.setVisible(viewId, false)
            }
        }
    }

    /**
     * Emptying the keyword stops highlighting; unlike refresh, this does not scroll.
     */
    fun clearSearch() {
        mKeyword = ""
        mAdviceAdapter.clearData()
    }

    inner class AdviceAdapter(context: Context?, data: List<SearchAdviceRecord?>?) :
        MultiItemTypeAdapter<SearchAdviceRecord>(context, data) {

        /**
         * The type checks do not overlap, so the order in which delegates are registered does not
         * change which one matches a record.
         */
        init {
            addItemViewDelegate(KeywordDelegate())
            addItemViewDelegate(CityDelegate())
            addItemViewDelegate(BuildDelegate())
        }

        // record type -100: the typed keyword itself
        inner class KeywordDelegate : ItemViewDelegate<SearchAdviceRecord> {

            override fun getItemViewLayoutId(): Int {
                return R.layout.adapter_search_advice_keyword
            }

            override fun isForViewType(record: SearchAdviceRecord?, position: Int): Boolean {
                return record?.type == -100
            }

            override fun convert(holder: ViewHolder?, record: SearchAdviceRecord?, position: Int) {
                // Shows the fragment's keyword rather than any record field, and a tap reports
                // that keyword with type -100.
                holder?.setText(R.id.search_advice, mKeyword)
                holder?.itemView?.setOnClickListener {
                    mAdviceItemClickListener?.onAdviceItemClick(mKeyword, -100)
                }
            }
        }


        // record type 1: a city
        inner class CityDelegate : ItemViewDelegate<SearchAdviceRecord> {

            override fun getItemViewLayoutId(): Int {
                return R.layout.adapter_search_advice_city
            }

            override fun isForViewType(record: SearchAdviceRecord?, position: Int): Boolean {
                return record?.type == 1
            }

            override fun convert(holder: ViewHolder?, record: SearchAdviceRecord?, position: Int) {
                holder?.setText(R.id.search_advice, record?.cityName)
                // Cleared explicitly so a recycled row does not show a stale count.
                holder?.setText(R.id.search_advice_count, "")
                holder?.itemView?.setOnClickListener {
                    // A city tap reports the city code, not the name, with type 1.
                    mAdviceItemClickListener?.onAdviceItemClick(record?.cityCode, 1)
                }
            }
        }

        // record type 2: a building
        inner class BuildDelegate : ItemViewDelegate<SearchAdviceRecord> {

            override fun getItemViewLayoutId(): Int {
                return R.layout.adapter_search_advice_item
            }

            override fun isForViewType(record: SearchAdviceRecord?, position: Int): Boolean {
                return record?.type == 2
            }

            override fun convert(holder: ViewHolder?, record: SearchAdviceRecord?, position: Int) {
                holder?.apply {
                    // Only the building name is highlighted; the city, area and price fields are
                    // set as plain text.
                    highLightKeyword(
                        getView<TextView>(R.id.search_advice_build_name), record?.prodName
                    )
                    setText(R.id.search_advice_build_city, record?.cityName)
                    setText(R.id.search_advice_build_area, record?.areaScope)
                    setText(R.id.search_advice_build_price, record?.buildPriceStr)
                    refreshSaleStatusView(
                        this, R.id.search_advice_sale_status, record?.buildSalesStatus
                    )
                    this.itemView.setOnClickListener {
                        // A building tap reports prodId with type 2.
                        mAdviceItemClickListener?.onAdviceItemClick(
                            record?.prodId, 2
                        )
                    }
                }
            }
        }
    }

    /**
     * Null or empty text clears the view, and an empty keyword shows the text unhighlighted.
     * Otherwise every occurrence of the keyword is colored red. For example, keyword "ab" on text
     * "abcab" gives spans [0,2) and [3,5).
     */
    private fun highLightKeyword(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.text = ""
        } else if (mKeyword.isEmpty()) {
            view.text = text
        } else {
            // Escaped because Pattern.compile treats its input as a regex, so characters such as
            // "." or "(" must match literally.
            val keyword = StringUtils.escapeExprSpecialWord(mKeyword)
            val span = SpannableString(text)
            val pattern = Pattern.compile(keyword)
            val matcher = pattern.matcher(text)
            // Each find starts after the previous match, so all non-overlapping occurrences are
            // colored; no flags are passed, so matching is case-sensitive.
            while (matcher.find()) {
                span.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_red1)),
                    matcher.start(),
                    matcher.start() + mKeyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.text = span
        }
    }

    /**
     * The type is -100 when id is the keyword, 1 when it is a city code and 2 when it is a
     * building's prodId; id may be null.
     */
    interface ItemClickListener {
        fun onAdviceItemClick(id: String?, type: Int)
    }
}
