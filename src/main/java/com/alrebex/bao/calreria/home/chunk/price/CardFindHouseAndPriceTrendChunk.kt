/*
 * Shows a home-page chunk with a swipeable price-trend page and a house-find card page, using a
 * ViewPager2 paired with a TabLayout header. loadData asks the delegate for both datasets, and
 * onLoadHomePriceSuccess passes them to TabPagerAdapter.refresh, which rebuilds the page list.
 * TabLayoutMediator builds a custom TextView for each tab, and TabSelectionListener bolds the
 * selected tab's text. initChunkContentView must run before getColumnName or
 * onLoadHomePriceSuccess, because both read lateinit fields that initView sets.
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.core.CacheStore
import app.display.ScreenUtils
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.bean.HouseFindEntity
import com.alrebex.bao.calreria.home.delegate.CardFindHouseAndPriceTrendDelegate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 房价行情 + 我的找房卡
 */

class CardFindHouseAndPriceTrendChunk @JvmOverloads constructor(
    context: Context,
    onChunkLister: HomeChunkListView
) :
    BaseHomeChunkView<CardFindHouseAndPriceTrendDelegate, CardFindHouseAndPriceTrendDelegate.ImplView>(
        context,
        onChunkLister
    ),CardFindHouseAndPriceTrendDelegate.ImplView {

    companion object {
        /**
         * Page type constants, used both as adapter view types and as PageDataItem.type.
         */
        const val TAB_HOUSE_TREND = 0
        const val TAB_HOUSE_FIND_CARD = 1
    }

    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Passed to the delegate on every loadData call, so it must be set before loading.
     */
    var houseFindCardOnly = false
    private lateinit var pageScrollListener: TabSelectionListener

    init {
        tag = "chunk_home_price"
    }

    private fun initView(view: View) {
        // The adapter is assigned before TabLayoutMediator.attach because attach throws if the
        // ViewPager2 has no adapter.
        pagerAdapter = TabPagerAdapter();
        tabLayout = view.findViewById(R.id.tab);
        viewPager2 = view.findViewById(R.id.view_page2)
        pageScrollListener = TabSelectionListener(tabLayout)
        viewPager2.adapter = pagerAdapter
        // The mediator re-runs this callback for every page whenever the adapter's data changes,
        // so the tabs are rebuilt after each refresh and read the current items.
        TabLayoutMediator(
            tabLayout,
            viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            val view = TextView(context).apply {
                // With only one page, a fixed dark color is used, so a lone tab never turns the
                // selected red.
                if (pagerAdapter.itemCount > 1) {
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_selected), // 选中状态
                        intArrayOf()  // 默认状态
                    )
                    val colors = intArrayOf(
                        Color.parseColor("#E50010"),  // 选中时颜色
                        Color.parseColor("#272D38")   // 未选中时颜色
                    )
                    val colorStateList = ColorStateList(states, colors)
                    setTextColor(colorStateList)
                } else {
                    setTextColor(Color.parseColor("#272D38"))   // 未选中时颜色
                }

                text = pagerAdapter.getTitleAt(position)
                textSize = 15f
                // Only the house-find tab gets 10dp of left padding and a drawable on its right
                // side.
                if (pagerAdapter.getItemViewType(position) == TAB_HOUSE_FIND_CARD) {
                    val s = ScreenUtils.dp2px(10f)
                    setPadding(s, 0, 0, 0)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.home_tag_zfsq),
                        null
                        )
                }
            }
            tab.customView = view
        }.attach()
        // This is registered after attach because onPageSelected casts each tab's custom view, and
        // the mediator is what sets those views.
        viewPager2.registerOnPageChangeCallback(pageScrollListener)
    }

    override fun getColumnName(): String {
        // With no pages, or when the second page is current, the house-find key is read; otherwise
        // the price key is read. Example: with both pages and page 0 showing, the name comes from
        // "priceColumnName".
        val cacheKey = if (pagerAdapter.itemCount == 0) {
            "houseFindColumnName"
        } else {
            if (viewPager2.currentItem == 1) {
                "houseFindColumnName"
            } else {
                "priceColumnName"
            }
        }
        return CacheStore.getString(cacheKey)
    }

    override fun initChunkContentView(): View {
        val view = ViewGroup.inflate(context, R.layout.view_card_find_house_and_price_trend, null)
        initView(view)
        return view
    }

    override fun loadData() {
        // The safe call means nothing loads while the delegate is null.
        mDelegate?.loadHouseFindAndHomePriceData(houseFindCardOnly)

    }

    override fun onLoadHomePriceSuccess(
        homePriceItemEntity: HomePriceItemEntity?,
        houseFindEntity: HouseFindEntity?
    ) {
        pagerAdapter.refresh(homePriceItemEntity, houseFindEntity)
        // refresh always adds the card page, so itemCount is 1 only when the price page was
        // dropped; the selection indicator is then hidden.
        if (pagerAdapter.itemCount <= 1) {
            tabLayout.setSelectedTabIndicator(null)
        }
    }

    override fun initDelegate(): CardFindHouseAndPriceTrendDelegate {
        return CardFindHouseAndPriceTrendDelegate()
    }

    inner class TabPagerAdapter() : RecyclerView.Adapter<ChunkItemViewHolder>() {
        /**
         * The page list is rebuilt on each refresh, with the price page first when present and the
         * card page last.
         */
        val items = arrayListOf<PageDataItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChunkItemViewHolder {
            // Any view type other than TAB_HOUSE_TREND gets a TabHouseFindView. Pages use
            // MATCH_PARENT because ViewPager2 requires its pages to fill it.
            return when (viewType) {
                TAB_HOUSE_TREND -> ChunkItemViewHolder(
                    viewType,
                    TabHomePriceView(parent.context)
                        .apply {
                            layoutParams =
                                RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                        })
                else -> ChunkItemViewHolder(
                    viewType,
                    TabHouseFindView(parent.context)
                        .apply {
                            layoutParams =
                                RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                        })
            }
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        fun refresh(homePriceItemEntity: HomePriceItemEntity?, findHouseResult: HouseFindEntity?) {
            // The price page is added only for a non-null entity whose showHomePriceView() is
            // true. The card page is always added, even when findHouseResult is null.
            // notifyDataSetChanged then rebinds all pages and rebuilds the tabs.
            items.clear()
            // 只有房价有数据时才显示房价行情tag
            if (homePriceItemEntity != null && homePriceItemEntity.showHomePriceView()) {
                items.add(PageDataItem(TAB_HOUSE_TREND, "房价行情", homePriceItemEntity))
            }
            items.add(PageDataItem(TAB_HOUSE_FIND_CARD, "我的找房卡", findHouseResult))
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ChunkItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        fun getTitleAt(position: Int): String {
            return items[position].title
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * viewType is not stored; bind() decides the view class from the item's type instead.
     */
    inner class ChunkItemViewHolder(viewType: Int, item: View) :
        RecyclerView.ViewHolder(item) {
        /**
         * The casts hold because refresh pairs each type with its own entity class. A null price
         * entity skips binding, but a null house-find entity is still passed on.
         */
        fun bind(item: PageDataItem) {
            if (item.type == TAB_HOUSE_TREND) {
                bindPrice(item.data as HomePriceItemEntity?)
            } else {
                bindHouseFind(item.data as HouseFindEntity?)
            }
        }

        fun bindPrice(data: HomePriceItemEntity?) {
            data?.also {
                (itemView as TabHomePriceView).bind(it, mChunkLister)
            }
        }

        fun bindHouseFind(data: HouseFindEntity?) {
            (itemView as TabHouseFindView).bindFindResult(data, mChunkLister)
        }

    }

    class TabSelectionListener(private val tabLayout: TabLayout) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position == TAB_HOUSE_FIND_CARD) {
                // 需求栏目点击
                HomeClickTracker.trackTabDemandCardClick()
            }
            // tab!! and the TextView cast rely on every tab having the TextView custom view that
            // the mediator callback sets.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                val textView = tab!!.customView as TextView
                // 设置粗体
                if (tab.position == position) {
                    textView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    // 设置为正常字体
                    textView.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * data holds whichever entity matches type; bind casts it back based on type.
     */
    data class PageDataItem(val type: Int, val title: String, val data: Any?)
}
