/*
 * Shows a building's hot-selling apartment layouts as a horizontal card list with filter tabs
 * above it. Data comes in through setData from a ChunkBean's content, or through setProdId, which
 * asks ApartmentRenderDelegate to load it, and both paths end in onHotLayoutSuccess. The full list
 * is kept in mHotApartList, and mDataList holds only what the current tab shows. Tapping a card
 * tracks the click, caches the entity in ProductCache and opens ApartmentDetailActivity. Tapping
 * the consult action needs a logged-in user and is passed on to the delegate.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BuildingTracker
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2
import app.log.Logger
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.textview.PointTextView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.activity.ApartmentDetailActivity
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.TabBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.ApartmentRenderDelegate
import com.google.android.material.tabs.TabLayout
import housedetail.adapter.HotApartAdapter
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class ApartmentRenderView(context: Context) : BaseChunkView(context), ApartmentRenderDelegate.ImplView {

    /**
     * Attached to this view in init and detached in onActivityDestroy.
     */
    private val mDelegate:ApartmentRenderDelegate = ApartmentRenderDelegate()
    /**
     * The items currently on screen. It is cleared and refilled in place on each update or tab
     * change, and the adapter is then notified.
     */
    private var mDataList: ArrayList<HotApartEntity> = ArrayList()

    private lateinit var mTabLayout: TabLayout
    private lateinit var tabTitleList: List<TabBean>
    private lateinit var rv: RecyclerView
    private var mAdapter: HotApartAdapter? = null
    /**
     * The unfiltered list from the last update. Tab filters read from it, so a filtered tab never
     * loses items that other tabs show.
     */
    private lateinit var mHotApartList: List<HotApartEntity>


    init {
        init()
    }


    private fun init() {
        setLeftMargin(0)
        rv = findViewById(R.id.apartment_render_view_rv)
        mTabLayout = findViewById(R.id.apartment_render_view_tablayout)
        mDelegate.onAttachView(this)
        setMoreDesc("")
        setTitle(tagName)
        // Random.nextInt(3) gives 0 to 2, so the adapter receives a column value from 1 to 3.
        val column = Random.nextInt(3) + 1
        mAdapter = HotApartAdapter(context, R.layout.item_apartment_layout, mDataList, column)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes mDataList, which is the filtered list shown under the
                // current tab.
                val data = mDataList[position]
                // Entities that cannot open the gallery only log an error. No event, tracking or
                // navigation happens for them.
                if (!data.canToGallery()) {
                    Logger.error("ApartmentRenderView__", "canToGallery is false")
                    return
                }
                EventBus.getDefault().post(ModuleClickEvent(tagName, mProdId))
                onRoomPicClickEvent(data)
                // The entity is cached under the product id before the activity starts, and it is
                // also passed as an intent extra.
                ProductCache.putHotApart(mProdId, data)
                context.startActivity(Intent(context, ApartmentDetailActivity::class.java).apply {
                    putExtra("key_building_info", mBuildInfo)
                    putExtra("key_hotApart_bean", data)
                })
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        // The consult callback runs the login/consult flow and then posts the same module click
        // event as a card tap.
        mAdapter?.setListener { onClickConsult(it)
            EventBus.getDefault().post(ModuleClickEvent(tagName, mProdId)) }

    }

    val tagName: String
        get() = if (ENV.isClientC()) "户型介绍" else "热卖户型"


    override fun getTAG(): String = "7"

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.apartment_view_layout, null)
    }

    private fun getTabView(title: String): View {
        // The tab layout's root view must be a PointTextView, because refreshTabView later casts
        // customView back to that type.
        return (LayoutInflater.from(context).inflate(R.layout.tablayout_view_customer_tab, null) as PointTextView).also {
            it.text = title
        }
    }


    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        val chunkDesc = chunkBean.titleName
        setTitle(chunkDesc)
        // mProdId is set before onHotLayoutSuccess so that the consult check in updateHotApartList
        // uses this building's id.
        mProdId = buildingInfo.buildId
        // If the content is not an ArrayList, the safe cast gives null, and the chunk is then
        // reported as having no data.
        val list = chunkBean.contentBean as? ArrayList<HotApartEntity>
        onHotLayoutSuccess(list)
    }

    override fun onHotLayoutSuccess(list: ArrayList<HotApartEntity>?) {
        //UI 层自行做判断处理
        val hasData = !list.isNullOrEmpty()
        // When the list is null or empty, the list views are left unchanged and only the no-data
        // state is reported below.
        if (hasData) {
            //1.tablayout的展示
            list?.let {
                findViewById<TextView>(R.id.chunk_list_title).let {
                    // Tabs show unless the title view's text equals this fixed heading string.
                    val visible = "本楼盘其他户型推荐" != it.text
                    mTabLayout.visibility = if (visible) View.VISIBLE else View.GONE
                }
                //recyclerView
                findViewById<RecyclerView>(R.id.apartment_render_view_rv).visibility = View.VISIBLE
                findViewById<View>(R.id.apart_default_view).visibility = View.GONE
                updateHotApartList(it)
            }
        }

        // This runs for both empty and non-empty results, so the listener always learns whether
        // this chunk has data.
        mChunkLister?.onBuildChunkChange(5, hasData)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // The result is expected back through the ImplView callback onHotLayoutSuccess.
        mDelegate.getHotLayout(prodId)
    }

    private fun updateHotApartList(list: List<HotApartEntity>) {
        this.mHotApartList = list
        mDataList.clear()
        // The consult flag is read again on every update, so a change in login or consult state
        // shows after the next refresh.
        val showConsult = UserManager2.hasValidConsult(mProdId)
        Logger.debug("structuremsg", showConsult.toString())
        mAdapter?.setShowConsult(showConsult)
        mDataList.addAll(list)
        mAdapter?.notifyDataSetChanged()

        // The tab titles come from the delegate, and tab position i maps to tabTitleList[i].
        tabTitleList = mDelegate.sortTabTitle(list)
        //初始化tabs
        initTabs()
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    private fun initTabs() {
        // Old tabs are removed so that a repeated update does not duplicate them.
        mTabLayout.removeAllTabs()
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        for (i in tabTitleList.indices) {
            val tab = mTabLayout.newTab()
            val title = getTabView(tabTitleList[i].title)
            tab.customView = title
            mTabLayout.addTab(tab)
            // The selected-tab listener is attached only after the loop, so the first tab gets its
            // selected bold style here and not through onTabSelected.
            refreshTabView(tab, i == 0)
        }
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos = tab.position
                val list: List<HotApartEntity>
                // Position 0 shows the whole list. Every other tab shows only entities whose
                // layoutType equals that tab's index.
                if (pos == 0) {
                    list = mHotApartList
                } else {
                    val bean = tabTitleList[pos]
                    val newList: ArrayList<HotApartEntity> = ArrayList()
                    for (`object` in mHotApartList) {
                        // For example, with layoutTypes [1, 2, 1] and a tab index of 1, the first
                        // and third entities are shown.
                        if (`object`.layoutType == bean.index) {
                            newList.add(`object`)
                        }
                    }
                    list = newList
                }
                mDataList.clear()
                mDataList.addAll(list)
                mAdapter?.run {
                    notifyDataSetChanged()
                }

                refreshTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                refreshTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * A user who is not logged in is sent to login, and the consult request is dropped.
     */
    private fun onClickConsult(item: String) {
        if (!UserManager2.isLoggedIn) {
            ARouterUtil.openLoginDefault()
            return
        }
        // The delegate is called only when both the building info and the source page are
        // non-null.
        mBuildInfo?.let {
            sourcePage?.let { source ->
                mDelegate.onClickConsult(it, item, source)
            }
        }
    }


    /**
     * 户型模块点击
     */
    private fun onRoomPicClickEvent(bean: HotApartEntity) {
        mBuildInfo?.let {
            BuildingTracker.trackRoomPicClick(
                    it,
                    bean.structure,
                    bean.id
            )
        }
    }

    /**
     * A selected tab gets isSelected = true and a bold typeface, and an unselected tab gets normal
     * weight. Null tabs or tabs without a custom view are skipped.
     */
    private fun refreshTabView(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab != null && tab.customView != null) {
            (tab.customView as PointTextView?)!!.run {
                isSelected = selected
                typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
