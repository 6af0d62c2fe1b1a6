/*
 * Shows a card with a row of three selectable tabs and, under the selected tab, a grid of counts
 * from the TabCardBean last passed to bindTabCardBean. onFinishInflate wires both RecyclerViews
 * and builds the tabs. A tab tap goes first through TitleAdapter.updateSelection, which keeps at
 * most one tab selected and shows or hides the content grid. It then goes to refreshContent, which
 * builds ContentBean cells for that tab and installs a new ContentAdapter. The selected position
 * lives in TitleAdapter and is read back through selectedIndex, so rebinding data redraws the open
 * tab without logging an analytics event.
 */
package com.alrebex.bao.consumer.module.mine.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView
import com.alrebex.bao.basebusiness.wallet.bean.WalletBean
import com.alrebex.bao.consumer.R
import com.alrebex.bao.consumer.module.mine.bean.BrokerageCountBean
import com.alrebex.bao.consumer.module.mine.bean.RecommendCountBean
import com.alrebex.bao.login.model.LoginManager

class TabsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These stay null until onFinishInflate runs, and the !! reads in refreshContent and
     * bindTabCardBean depend on that having happened first.
     */
    private var titleRecyclerView: RecyclerView? = null
    private var titleAdapter: TitleAdapter? = null

    private var contentRecyclerView: RecyclerView? = null
    private var contentAdapter: ContentAdapter? = null

    /**
     * Assigned in setupTitles; TitleAdapter's click handler calls it only after it has updated the
     * selection.
     */
    private var onTitleClickListener: OnTitleClickListener? = null
    /**
     * Hook for content taps; it receives the tab index the grid was built for and the tapped
     * ContentBean's status.
     */
    var onContentClickListener: OnContentClickListener? = null

    /**
     * Replaced whole by bindTabCardBean; any field may be null, and refreshContent then shows
     * zeros for that tab.
     */
    private var tabCardBean = TabCardBean()

    /**
     * Gives -1 when the title adapter is not yet created or no tab is selected; bindTabCardBean
     * skips the redraw in that case.
     */
    private val selectedIndex: Int
        get() {
            val adapter = titleAdapter
            return adapter?.selectedPosition ?: -1
        }

    init {
        init(context)
    }

    /**
     * Treats balance as hundredths and formats it with two decimals: 12345 gives "123.45", 1205
     * gives "12." plus the padded "05", 1200 gives "12.00", and null or 0 gives "0.00".
     */
    private fun formatMoney(balance: Long?): String {
        if (balance == null) {
            return "0.00"
        }
        var amount = "0.00"
        if (0L != balance) {
            amount = (balance / 100L).toString() + "."
            amount = if (0L == balance % 100L) amount + "00" else amount + (balance % 100L).toString().padStart(2, '0')
        }
        return amount
    }

    /**
     * Null or empty text becomes "0" so a cell never shows a blank value; any other text is
     * returned unchanged.
     */
    private fun emptyToZero(value: String?): String {
        return if (TextUtils.isEmpty(value)) "0" else value!!
    }

    private fun init(context: Context) {
        // Attaches the layout's children to this view; onFinishInflate later looks them up by id.
        inflate(context, R.layout.view_tabs_card_layout, this)
    }

    /**
     * Builds the three fixed tabs and sets the grid span to their count, so they sit in one row.
     */
    private fun setupTitles() {
        val dataList: MutableList<TitleBean> = ArrayList()
        var item = TitleBean("我的推荐",  R.drawable.me_icon_recommend)
        dataList.add(item)
        item = TitleBean("我的成交",  R.drawable.me_icon_deal)
        dataList.add(item)
        item = TitleBean("我的服务费",  R.drawable.me_icon_commission)
        dataList.add(item)

        // Skipped when the adapter is missing; onFinishInflate creates it before calling this
        // method.
        val adapter = titleAdapter
        if (adapter != null) {
            adapter.setData(dataList)
            titleRecyclerView?.layoutManager = GridLayoutManager(context, dataList.size)
        }

        // The position passed here is the tab's index in dataList, which is the value
        // refreshContent switches on.
        onTitleClickListener = object : OnTitleClickListener {
            override fun onItemClick(position: Int) {
                refreshContent(position)
            }
        }

    }

    /**
     * Builds one ContentBean per cell for the given tab, then sets the column count to the number
     * of cells so they fill a single row: 3 for tabs 0 and 2, 2 for tabs 1 and 3. doTJ is false on
     * data rebinds, so only real taps send the analytics event. Tab 2 reuses status codes 0 to 2,
     * so a listener needs the tab index as well to tell those cells apart.
     */
    private fun refreshContent(selectedPosition: Int, doTJ: Boolean = true) {
        val contentBeans: MutableList<ContentBean> = ArrayList()
        when (selectedPosition) {
            0 -> {
                val bean = tabCardBean.recommendCountBean
                // With no counts yet, the same cells are shown with zeros so the layout keeps its
                // shape.
                if (bean == null) {
                    contentBeans.add(ContentBean(0, "未到访", "0"))
                    contentBeans.add(ContentBean(1, "已到访", "0", true))
                    contentBeans.add(ContentBean(4, "已失效", "0"))
                } else {
                    contentBeans.add(ContentBean(0, "未到访", bean.notVisited))
                    contentBeans.add(ContentBean(1, "已到访", bean.visited, true))
                    contentBeans.add(ContentBean(4, "已失效", bean.expired))
                }
                if (doTJ) {
                    Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "我的推荐")
                }
            }
            1 -> {
                // The deal tab reads the same recommendCountBean as tab 0, taking its sold and
                // signed counts.
                val recommendCountBean = tabCardBean.recommendCountBean
                if (recommendCountBean == null) {
                    contentBeans.add(ContentBean(2, "已认购", "0"))
                    contentBeans.add(ContentBean(3, "已签约", "0", true))
                } else {
                    contentBeans.add(ContentBean(2, "已认购", recommendCountBean.saled))
                    contentBeans.add(ContentBean(3, "已签约", recommendCountBean.signed, true))
                }
                if (doTJ) {
                    Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "我的成交")
                }
            }

            2 -> {
                val countBean = tabCardBean.brokerageCountBean
                if (countBean == null) {
                    contentBeans.add(ContentBean(2, "总服务费", "0", true))
                    contentBeans.add(ContentBean(0, "待发放", "0"))
                    contentBeans.add(ContentBean(1, "已发放", "0"))
                } else {
                    // Brokerage fields may come back empty; emptyToZero shows those as "0".
                    contentBeans.add(ContentBean(2, "总服务费", emptyToZero(countBean.getTotalsBrokerage()), true))
                    contentBeans.add(ContentBean(0, "待发放", emptyToZero(tabCardBean.brokerageCountBean?.getProvidingBrokerage())))
                    contentBeans.add(ContentBean(1, "已发放", emptyToZero(tabCardBean.brokerageCountBean?.getProvidedBrokerage())))
                }
                if (doTJ) {
                    Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "我的服务费")
                }
            }

            3 -> {
                // Wallet amounts go through formatMoney, so a null wallet shows "0.00" in both
                // cells; this tab sends no analytics event.
                contentBeans.add(ContentBean(2, "账户余额", formatMoney(tabCardBean.walletBean?.balance), true))
                contentBeans.add(ContentBean(0, "冻结资金", formatMoney(tabCardBean.walletBean?.freezenBalance)))
            }
        }

        val columnCount = contentBeans.size
        // A new layout manager and adapter are created on every call, replacing the previous grid
        // rather than updating it.
        contentRecyclerView!!.layoutManager = GridLayoutManager(context, columnCount)
        contentAdapter = ContentAdapter()
        contentRecyclerView?.adapter = contentAdapter
        contentRecyclerView?.isNestedScrollingEnabled = false
        // The adapter keeps selectedPosition so that content taps report which tab they came from.
        contentAdapter!!.updateContents(selectedPosition, contentBeans)
    }

    /**
     * Redraws the open tab from the new data without analytics; if the user is logged out, every
     * tab is then deselected and the content grid hidden.
     */
    fun bindTabCardBean(tabCardBean: TabCardBean) {
        this.tabCardBean = tabCardBean
        val index = selectedIndex
        if (index >= 0) {
            refreshContent(index, false)
        }

        if (!LoginManager.getInstance().isLogin) {
            // 如果没登录，清除选中
            titleAdapter!!.clearSelection()
        }
    }

    /**
     * Runs after this view is inflated from XML; it must create the title adapter before
     * setupTitles, which hands the tab list to it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleRecyclerView = findViewById(R.id.title_rcyView)
        titleAdapter = TitleAdapter()
        titleRecyclerView?.adapter = titleAdapter
        titleRecyclerView?.isNestedScrollingEnabled = false

        contentRecyclerView = findViewById(R.id.content_rcyView)
        setupTitles()
    }

    /**
     * status is the code passed to onContentItemClick; name and value are only shown as text.
     */
    class ContentBean constructor(val status: Int, val name: String, val value: String) {

        // the flag is accepted but not stored
        constructor(status: Int, name: String, value: String, highlighted: Boolean) : this(status, name, value)

        override fun toString(): String {
            return "ContentBean{" +
                    "c_name='" + name + '\'' +
                    ", c_value='" + value + '\'' +
                    '}'
        }
    }

    /**
     * Declared inner so its click handler can reach the enclosing view's onContentClickListener.
     */
    inner class ContentAdapter :
        RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        private val contents: MutableList<ContentBean> = ArrayList()
        /**
         * Tab index the current rows belong to; it is set only by updateContents.
         */
        private var currentIndex = 0
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ContentViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.adapter_item_content_layout, viewGroup, false)
            return ContentViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: ContentViewHolder,
            position: Int
        ) {
            val bean = contents[position]
            holder.valueText.text = bean.value
            holder.nameText.text = bean.name

            // The bean is captured on each bind, so a recycled holder gets a fresh listener for
            // its new row.
            holder.rootLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    onContentClickListener?.onContentItemClick(currentIndex, bean.status)
                }
            })
        }

        /**
         * Replaces all rows and redraws the whole list; newContents must not be null.
         */
        fun updateContents(
            selectedIndex: Int,
            newContents: List<ContentBean>?
        ) {
            currentIndex = selectedIndex
            contents.clear()
            contents.addAll(newContents!!)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return contents.size
        }

        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            var valueText: CommonTextView = itemView.findViewById(R.id.tv_content_value)
            var nameText: TextView = itemView.findViewById(R.id.tv_content_name)
        }

    }


    /**
     * selected is changed in place by TitleAdapter and decides the highlight colour and indicator
     * in onBindViewHolder.
     */
    class TitleBean constructor(val name: String, val iconId: Int) {
        var selected = false
        override fun toString(): String {
            return "TitleBean{" +
                    "selected=" + selected +
                    ", name='" + name + '\'' +
                    ", id=" + iconId +
                    '}'
        }
    }

    /**
     * Declared inner so it can reach the view's context, onTitleClickListener and
     * contentRecyclerView.
     */
    inner class TitleAdapter : RecyclerView.Adapter<TitleAdapter.TitleViewHolder>() {
        private val titles = mutableListOf<TitleBean>()
        /**
         * True only while one tab is selected; it decides whether the content grid is visible.
         */
        private var hasSelection = false
        /**
         * Index of the selected tab, or -1 when none is selected; read through
         * TabsCardView.selectedIndex.
         */
        var selectedPosition = -1
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): TitleViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.adapter_item_title_layout, viewGroup, false)
            return TitleViewHolder(view)
        }

        override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
            val bean = titles[position]
            holder.textView.text = bean.name
            holder.descImage.setImageResource(bean.iconId)
            // Both branches set colour and indicator, because reused holders may still carry the
            // other state.
            if (bean.selected) {
                holder.selectedImage.visibility = VISIBLE
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_F34B3F))
            } else {
                holder.selectedImage.visibility = GONE
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color))
            }
            Logger.error("TabsCardView", "onBindViewHolder ggg bean=$bean")
            holder.rootLayout.setOnClickListener {
                // The tap is ignored while LoginManager reports isJumpToLoginActivity, so the
                // selection stays as it was.
                if (LoginManager.getInstance().isJumpToLoginActivity) {
                    return@setOnClickListener
                }
                // The flag is flipped first so that tapping the open tab closes it:
                // updateSelection finds no selected bean, sets selectedPosition to -1 and hides
                // the grid, and refreshContent still runs but its grid stays hidden.
                bean.selected = !bean.selected
                updateSelection(
                    bean
                )
                onTitleClickListener?.onItemClick(position)
            }
        }

        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * Unselects every tab and hides the content grid; bindTabCardBean calls this when the user
         * is not logged in.
         */
        fun clearSelection() {
            for (item in titles) {
                item.selected = false
            }
            setTitleGroupVisible(false)
            notifyDataSetChanged()
        }

        fun setTitleGroupVisible(visible: Boolean) {
            this@TabsCardView.contentRecyclerView?.visibility = if (visible) VISIBLE else GONE
        }

        /**
         * Copies the tapped bean's flag to the title with the same name and clears all others.
         * Example: with tab 0 open, tapping tab 1 sets tab 1 to true and tab 0 to false, makes
         * selectedPosition 1 and shows the grid. Titles are matched by name, so names must differ
         * to keep one selection.
         */
        fun updateSelection(updateBean: TitleBean) {
            if (titles.size > 0) {
                hasSelection = false
                selectedPosition = -1
                for ((index, item) in titles.withIndex()) {
                    if (TextUtils.equals(item.name, updateBean.name)) {
                        item.selected = updateBean.selected
                        if (updateBean.selected) {
                            hasSelection = true
                            selectedPosition = index
                        }
                    } else {
                        item.selected = false
                    }
                }
            }
            setTitleGroupVisible(hasSelection)
            notifyDataSetChanged()
        }

        /**
         * Replaces the titles and redraws them; newData must not be null.
         */
        fun setData(newData: List<TitleBean>?) {
            titles.clear()
            titles.addAll(newData!!)
            notifyDataSetChanged()
        }

        inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var rootLayout: ConstraintLayout = itemView.findViewById(R.id.ll_root)
            var textView: TextView = itemView.findViewById(R.id.tt_tv_desc)
            var descImage: ImageView = itemView.findViewById(R.id.tt_img_desc)
            var selectedImage: ImageView = itemView.findViewById(R.id.tt_img_selected)
        }
    }

    interface OnTitleClickListener {
        fun onItemClick(position: Int)
    }

    interface OnContentClickListener {
        //0 未到访 1 已到访 2 已认购 3 已签约 4 已失效
        fun onContentItemClick(titleIndex: Int, status: Int)
    }

    /**
     * Plain holder that the caller fills before bindTabCardBean; any field left null shows as
     * zeros.
     */
    class TabCardBean {
        var recommendCountBean: RecommendCountBean? = null
        var brokerageCountBean: BrokerageCountBean? = null
        var walletBean: WalletBean? = null
    }
}
