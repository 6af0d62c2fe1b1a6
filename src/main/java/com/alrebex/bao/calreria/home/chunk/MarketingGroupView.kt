/*
 * Shows a group of marketing columns as tabs over a pager, with one page per column. Construction
 * finds the TabLayout and the pager and links them, so the tabs follow the adapter's page count.
 * setData then installs a MarketingPagerAdapter, gives each tab a custom title view, and wires a
 * selection listener that restyles tabs, re-lays out the pager and records the current position.
 * getColumnName and getColumnGroupName read that state back, falling back to default names before
 * data arrives. Each page's view is chosen by the column's style and, when it is a
 * BaseMarketingView, bound to the column's items with a click handler that tracks and then
 * navigates.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.home.chunk.HomeChunkListView
import app.home.chunk.ItemClickListener
import app.home.click.HomeClickTracker
import app.log.Logger
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.viewpager.AutoHeightViewPager
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity
import com.alrebex.bao.calreria.home.view.marketing.MarketingHorizontalList
import com.alrebex.bao.calreria.home.widget.BaseMarketingView
import com.google.android.material.tabs.TabLayout

/**
 * 栏目组
 */
class MarketingGroupView: BaseHomeChunkView<BasePresenter<IView>, IView>, IView {
    private lateinit var mTableLayout: TabLayout
    private lateinit var mViewPager: AutoHeightViewPager
    /**
     * Tab titles in page order, indexed by mPosition in getColumnName.
     */
    private var mTitles: List<String> = ArrayList()
    private var mColumnGroupName: String? = null
    private var mPosition = 0

    override fun initDelegate(): BasePresenter<IView>? {
        return BasePresenter()
    }

    constructor(context: Context, onChunkLister: HomeChunkListView) : super(
        context,
        onChunkLister
    )

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.layout_marketing_group_view, null)
    }

    override fun getColumnGroupName(): String {
        // Null until setData receives a non-empty list, which takes the name from its first entry.
        return mColumnGroupName ?: "栏目组-栏目组(默认名称)"
    }

    fun setData(entities: List<MarketingColumnItemEntity>) {
        Logger.debug("MarketingGroupView", "setData start")
        // An empty list leaves the previous adapter, titles and group name in place.
        if (entities.isEmpty()) {
            return
        }
        mColumnGroupName = entities.get(0).columnGroupName
        mTitles = entities.map { it -> it.columnName }.toList()
        val adapter =
            MarketingPagerAdapter(entities)
        mViewPager.setAdapter(adapter)
        // setupWithViewPager has already created one tab per page, but PagerAdapter's default page
        // title is null. Each tab therefore gets a custom view carrying the column name, and a
        // missing tab is skipped.
        for (i in mTitles.indices) {
            val tab = mTableLayout.getTabAt(i)
            if (tab != null) {
                val title = mTitles[i]
                tab.customView = getTabView(title)
                Logger.debug(
                    "MarketingGroupView",
                    "title=" + title + " ,index=" + i + ", " + (i == 0)
                )
            }
        }
        mTableLayout.tabMode = TabLayout.MODE_AUTO
        mTableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Logger.debug("MarketingGroupView", "onTabSelected position=" + tab.position)
                // Style 1 is Typeface.BOLD and 0 is NORMAL. The selected tab is bold at 20sp with
                // its background view shown, and an unselected one is normal at 15sp with that
                // view gone. requestLayout makes the pager measure again for the newly shown page.
                setTextContent(tab.customView, 1, 20f)
                setTextBgVisibility(tab.customView, true)
                mViewPager.requestLayout()
                mPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTextContent(tab.customView, 0, 15f)
                setTextBgVisibility(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Restyles the same way as on select, because selecting the tab that is already
                // current reports a reselect rather than a select.
                setTextContent(tab.customView, 1, 20f)
                setTextBgVisibility(tab.customView, true)
                mViewPager.requestLayout()
            }
        })
        // Runs after the listener is added so that the first tab gets styled. If that tab is
        // already current, the call arrives as onTabReselected, which applies the same style.
        mTableLayout.getTabAt(0)?.select()
    }

    override fun getColumnName(): String {
        // Falls back to a default name while no titles are set, for example mPosition 0 with an
        // empty list.
        return if (mPosition < mTitles.size) mTitles[mPosition] else "栏目组-栏目(默认名称)"
    }

    private fun getTabView(title: String?): View {
        val v =
            LayoutInflater.from(context).inflate(R.layout.marking_view_item_tab_layout, null)
        // A null or empty title leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(title)) {
            val textView = v.findViewById<TextView>(R.id.tv_tab)
            textView.setText(title)
        }
        return v
    }

    private fun setTextBgVisibility(view: View?, visible: Boolean) {
        if (view == null) {
            return
        }
        val bgTv = view.findViewById<TextView>(R.id.tv_bg)
        bgTv.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun setTextContent(view: View?, styleBold: Int, fontSize: Float) {
        if (view == null) {
            return
        }
        val titleTv = view.findViewById<TextView>(R.id.tv_tab)
        titleTv.setTypeface(null, styleBold)
        titleTv.setTextSize(fontSize)
    }

    private fun init() {
        mTableLayout = findViewById(R.id.marketing_view_tabLayout)
        mViewPager = findViewById(R.id.marketing_view_viewPager)
        mViewPager.canSlide = false
        // Keeps every page alive so none is destroyed and rebuilt when switching tabs (the pager
        // measures the child at the current item's index); half of Int.MAX_VALUE, as the pager adds
        // the current item to the limit, and Int.MAX_VALUE itself would overflow past the first tab.
        mViewPager.setOffscreenPageLimit(Int.MAX_VALUE / 2)
        // Linking here, before any adapter is set, makes the TabLayout rebuild its tabs whenever
        // setData installs a new adapter.
        mTableLayout.setupWithViewPager(mViewPager)
    }

    init {
        init()
    }

    inner class MarketingPagerAdapter(private val datas: List<MarketingColumnItemEntity>) :
        PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val columnItem = datas[position]
            // Style 0 is a banner, 1 a horizontal list, 2 a vertical list, 3 big-and-small, and 4
            // a horizontal list in small mode. Any other value gets a plain View, which stays
            // blank because only BaseMarketingView pages are bound below.
            val marketTopicView: View = when (columnItem.columnStyle) {
                0 -> View.inflate(context, R.layout.home_marketing_topic_banner, null)
                1 -> View.inflate(
                    context,
                    R.layout.home_marketing_topic_horizontal_list,
                    null
                )
                2 -> View.inflate(context, R.layout.home_marketing_topic_vertical_list, null)
                3 -> View.inflate(context, R.layout.home_marketing_big_and_small, null)
                4 -> {
                    val horizontalView = View.inflate(
                        context,
                        R.layout.home_marketing_topic_horizontal_list,
                        null
                    )
                    // The layout's root must be a MarketingHorizontalList or this cast throws; the
                    // cast only tolerates null.
                    val list = horizontalView as MarketingHorizontalList?
                    list?.setSmallType(true)
                    horizontalView
                }
                else -> View(context)
            }
            container.addView(marketTopicView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (marketTopicView is BaseMarketingView) {
                // The view's own title is set empty, and the column name appears on the tab
                // instead.
                marketTopicView.setTitle("")
                //绑定数据
                marketTopicView.bindData(
                    columnItem.marketingList,
                    object : ItemClickListener {
                        override fun onItemClick(position: Int, listItem: MarketingListItemEntity) {
                            Logger.debug(
                                "MarketingGroupView",
                                "getChunkIndex onItemClick =========" + this@MarketingGroupView
                            )
                            //主页埋点
                            HomeClickTracker.trackMarketingClick(
                                position,
                                listItem,
                                columnItem.columnName,
                                columnItem.columnGroupName,
                                chunkIndex
                            )
                            //这里统一的开启 注意 参数不能获取错了
                            AdHandler.handleAdNav(
                                listItem.source,
                                listItem.sourceId,
                                listItem.sourceUrl,
                                //项目参数放后面
                                listItem.projectLink,
                                listItem.projectId
                            )
                        }
                    })
            }
            return marketTopicView
        }

        /**
         * instantiateItem returns the page view itself as the key, so it can be removed directly,
         * and isViewFromObject compares by identity.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return datas.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }
}
