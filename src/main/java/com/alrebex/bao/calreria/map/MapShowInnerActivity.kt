/*
 * Lists the buildings inside the visible map area, page by page, with their favourite state. Input
 * comes from CacheHolder rather than the intent: the city and candidate JSON are read once and
 * then cleared. The presenter gets the city, the candidate list, the displayed list and a
 * first-load flag on each load, and reports back through onRefreshCollect. Favourite flags are
 * kept current by EventBus collect events and by a resync when the login state changes between
 * resumes.
 */
package com.alrebex.bao.calreria.map

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.presenter.MapShowInnerPresenter
import com.google.gson.Gson

import app.analytics.PageInfo
import app.core.CommonUtils
import app.routing.CacheHolder
import app.map.adapter.BuildingInfoAdapter
import app.map.building.MapHouseUtils
import app.map.building.ui.MarkerFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 可视范围内楼盘列表
 */
@PageInfo(name = "可视范围内楼盘")
@Route(path = "/map/MapsShowInnerActivity")
class MapShowInnerActivity : BasePresenterActivity<MapShowInnerPresenter, MapShowInnerPresenter.IMapShowInnerView>(), MapShowInnerPresenter.IMapShowInnerView {
    /**
     * 用于显示的列表
     */
    private val mMapBuildingItemBeans = mutableListOf<MapBuildingBean.MapBuildingItemBean>()

    /**
     * Every building parsed from the cache. Its size is the count shown in the title, not the
     * number loaded so far.
     */
    private val mCandidateList = mutableListOf<MapBuildingBean.MapBuildingItemBean>()
    private var mCityInfo: CityInfo? = null
    private var mShowAdapter: BuildingInfoAdapter? = null
    private var mRecyclerView: RecyclerView? = null
    override fun initPresenter(): MapShowInnerPresenter {
        return MapShowInnerPresenter()
    }

    /**
     * Login state at the last check, compared in onResume.
     */
    private var isLogin: Boolean = false

    /**
     * Finishes when either cached value is null, because a null inner let makes the outer let null
     * too. A parse failure is caught, leaving the candidates empty, and the cache is still
     * cleared.
     */
    private fun getArguments() {
        CacheHolder.beanListJson?.let { beanList ->
            CacheHolder.cityJson?.let { city ->
                try {
                    mCityInfo = Gson().fromJson(city, CityInfo::class.java)
                    // ListType supplies the generic list type Gson needs.
                    Gson().fromJson<List<MapBuildingBean.MapBuildingItemBean>>(beanList, MapBuildingBean.MapBuildingItemBean.ListType().type)?.takeIf { it.isNotEmpty() }?.also { list ->
                        mCandidateList.addAll(list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                CacheHolder.beanListJson = null
                CacheHolder.cityJson = null
            }
        } ?: finish()
    }

    private fun initListener() {
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each scroll-state change that finds the list at its bottom asks for the next
                // page with first set to false.
                if (MarkerFactory.isScrolledToBottom(recyclerView)) loadData(false)
            }
        }
        )
    }

    private fun loadData(first: Boolean) {
        // The dialog shown here is hidden in onRefreshCollect.
        showLoadingDialog()
        mPresenter!!.buildingListData(mCityInfo, mCandidateList, mMapBuildingItemBeans, first)
    }


    override fun getLayoutId(): Int = R.layout.map_show_inner_activity

    /**
     * getArguments must run first so the title count and first load see the parsed data.
     * initListener needs mRecyclerView to be set already.
     */
    override fun initContentView() {
        super.initContentView()
        getArguments()
        isLogin = MapHouseUtils.isLoggedIn()
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mShowAdapter = BuildingInfoAdapter(this, R.layout.inner_item_container, mMapBuildingItemBeans)
        mRecyclerView?.run {
            adapter = mShowAdapter
        }
        // Builds the title from the candidate count with the number in red. For example, 25
        // candidates give "可视范围内共 25 个楼盘".
        CommonUtils.setHtmlText(toolBar.txtMiddleTitle, "可视范围内共  <font color='#E50010'>" + mCandidateList.size + "</font>  个楼盘")
        initListener()
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered before super.onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHeadLeftClicked() {
        onBackPressed()
    }

    override fun onRefreshCollect() {
        hideLoadingDialog()
        mShowAdapter!!.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // For example, a user who logs in on another page and comes back triggers a favourite
        // resync for the displayed items.
        if (MapHouseUtils.isLoggedIn() != isLogin) {
            isLogin = MapHouseUtils.isLoggedIn()
            // 如果登录状态变化了，需要重新查一下收藏状态
            showLoadingDialog()
            mPresenter!!.syncCollectState(mMapBuildingItemBeans)
        }
    }

    /**
     * Runs on the main thread because it redraws the adapter. Every item with a matching prodId is
     * updated, and the list is redrawn even when none match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollect(event: UpdateCollectEvent) {
        mMapBuildingItemBeans.forEach { bean ->
            if (TextUtils.equals(bean.prodId, event.prodId)) {
                bean.setCollection(event.isCollection)
            }
        }
        mShowAdapter!!.notifyDataSetChanged()
    }
}
