/*
 * Shows commute routes from a start point to an end point on a map, with one tab per travel mode
 * and a horizontal list of route options for the chosen mode. The route bean injected under
 * key_commuting_time supplies the start and end coordinates and the city, and mRoutTypeMap turns
 * the selected tab label into the mode string given to the presenter's searchRoutePlan. The
 * presenter answers through onCommutingTypeList, which fills the list and draws the first option,
 * and tapping another item redraws the map with that option. Changing the end address opens a
 * search screen, and its result returns through onActivityResult, which updates the bean and
 * searches again for the current tab.
 */
package com.alrebex.bao.calreria.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.adapter.CommutingTypeAdapter
import app.display.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.CommutingTypeBean
import com.alrebex.bao.calreria.map.presenter.MapCommutingTimeDetailPresenter
import com.alrebex.bao.calreria.map.presenter.MapCommutingTimeDetailPresenter.MapCommutingTimeView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_map_commuting_time.*

/**
 * 通勤时间列表
 *
 */
@Route(
        path = "/map/MapCommutingTimeDetailActivity"
)
class MapCommutingTimeDetailActivity : BasePresenterActivity<MapCommutingTimeDetailPresenter, MapCommutingTimeView>(), MapCommutingTimeView {

    // Exposed as a plain field so the router injector can assign it; it stays null when the
    // launching intent has no such extra.
    @JvmField
    @Autowired(name = "key_commuting_time")
    var mCommutingTimeAddrBean: CommutingTimeAddrBean? = null

    // Index of the route option drawn on the map, reset to 0 whenever a new list arrives.
    private var mCurrentOverlayPosition: Int = 0
    lateinit var mMapCommutingTimeAdapter: CommutingTypeAdapter

    // mutableMapOf keeps insertion order, so tabs appear as transit, driving, walking, biking.
    private var mRoutTypeMap: MutableMap<String, String> = mutableMapOf()
    // Starts as the transit label, matching the TRANSIT search made in initData.
    private var onTabSelectedName = "公交"

    companion object {
        /**
         * Shared with UpdateAddressClickListener so onActivityResult can recognise the address
         * search result.
         */
        const val COMMUTINGTIME_ADDRESS_SETTING_REQUESTCODE = 10201
    }

    // Runs during construction, so the map is filled before initContentView builds tabs from it.
    init {
        mRoutTypeMap["公交"] = "TRANSIT"
        mRoutTypeMap["驾车"] = "DRIVING"
        mRoutTypeMap["步行"] = "WALKING"
        mRoutTypeMap["骑行"] = "BIKING"
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * 更新通勤点位置
     */
    private fun updateCommutingTime() {
        // Reports an OK result to the caller once the address has been changed here.
        setResult(Activity.RESULT_OK)
        mPresenter.clearCache()
        mCommutingTimeAddrBean?.let {
            tv_communting_time_from.text = "起点: ${it.communityName}"
            tv_communting_time_to.text = "终点: ${it.endAddrName}"

            // Searches with the mode of the selected tab, so a tab other than transit keeps its
            // mode after the address changes.
            mRoutTypeMap[onTabSelectedName]?.let { it1 ->
                mPresenter.searchRoutePlan(it1, it.startLating, it.endLating, mCommutingTimeAddrBean!!.cityName)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_commuting_time
    }

    override fun initContentView() {
        super.initContentView()
        iv_back.setOnClickListener { finish() }
        tv_commuting_time_address_update.setOnClickListener(UpdateAddressClickListener)
        // Hides the zoom controls, scale bar and compass on the map view.
        map_content_view?.setZoomControlsShown(false)
        map_content_view?.mapView?.showScaleControl(false)
        map_content_view?.baiduMap?.uiSettings?.setCompassEnabled(false)

        mCommutingTimeAddrBean?.let {
            tv_communting_time_from.text = "起点: ${it.communityName}"
            tv_communting_time_to.text = "终点: ${it.endAddrName}"
        }

        initTabLayout(mRoutTypeMap)

        rv_communting_time_type.apply {
            layoutManager = LinearLayoutManager(this@MapCommutingTimeDetailActivity, RecyclerView.HORIZONTAL, false)
        }
        rv_communting_time_type.addItemDecoration(SpacesItemDecoration(5, ScreenUtils.dp2px(12.0f), true))
        mMapCommutingTimeAdapter = CommutingTypeAdapter(this@MapCommutingTimeDetailActivity, R.layout.adapter_map_commuting_time_type_item)
        rv_communting_time_type.adapter = mMapCommutingTimeAdapter
        mMapCommutingTimeAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Tapping the option already drawn does nothing, which avoids a redundant redraw.
                if (mCurrentOverlayPosition == position) {
                    return
                }
                // The cast relies on the adapter data being the CommutingTypeBean list set in
                // onCommutingTypeList.
                mPresenter.routeOverlay(map_content_view.mapController, mMapCommutingTimeAdapter.datas as MutableList<CommutingTypeBean>, position,
                        (mMapCommutingTimeAdapter.datas[position] as CommutingTypeBean).commutingType)
                mCurrentOverlayPosition = position
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    override fun initData() {
        super.initData()
        mCommutingTimeAddrBean?.let {
            // The first search is always TRANSIT because the first tab, transit, starts selected.
            mPresenter.searchRoutePlan("TRANSIT", it.startLating, it.endLating, mCommutingTimeAddrBean!!.cityName)
        }

        mCommutingTimeAddrBean?.apply {
            // Centres the map on the end point at zoom level 17.
            map_content_view?.setCenterAndZoom(endLating, 17f)
        }
    }

    override fun initPresenter(): MapCommutingTimeDetailPresenter {
        return MapCommutingTimeDetailPresenter()
    }

    /***
     * 初始化Tab数据
     */
    fun initTabLayout(tabs: MutableMap<String, String>) {

        // One tab per map entry, in insertion order; an empty map adds no tabs.
        tabs?.let {
            if (it.isNullOrEmpty()) null else it
        }?.run {
            for (item in this.entries) {
                tabs_communting_time?.newTab()?.apply {
                    text = item.key
                }?.run {
                    tabs_communting_time?.addTab(this)
                }
            }
        }
        // Added after the tabs, so the automatic selection of the first tab fires no search;
        // initData makes the first one.
        tabs_communting_time?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab text is the key, so a label missing from the map skips the search.
                onTabSelectedName = tab?.text.toString()
                mRoutTypeMap[onTabSelectedName]?.let {
                    mPresenter.searchRoutePlan(it, mCommutingTimeAddrBean!!.startLating, mCommutingTimeAddrBean!!.endLating, mCommutingTimeAddrBean!!.cityName)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            COMMUTINGTIME_ADDRESS_SETTING_REQUESTCODE -> {
                // Only the end coordinates and name are copied; the start point and city stay as
                // they were.
                data?.let { intent ->
                    intent.getParcelableExtra<CommutingTimeAddrBean>("key_commuting_time")?.let {
                        mCommutingTimeAddrBean?.endLating = it.endLating
                        mCommutingTimeAddrBean?.endAddrName = it.endAddrName
                        mPresenter.clearCache()
                        updateCommutingTime()
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onCommutingTypeList(data: List<CommutingTypeBean>) {
        // Old overlays are removed first, so an empty result leaves the map with no route drawn.
        map_content_view.mapController.clear()
        mMapCommutingTimeAdapter.datas = data
        if (data.isNullOrEmpty()) {

        } else {
            // Shows and draws option 0 and records it as current, so tapping it again does not
            // redraw.
            rv_communting_time_type.layoutManager?.scrollToPosition(0)
            mPresenter.routeOverlay(map_content_view.mapController, data.toMutableList(), 0, data[0].commutingType)
            mCurrentOverlayPosition = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the bean is set before anything the base class
        // runs from onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The map view follows the activity lifecycle: destroyed, paused and resumed along with
        // it.
        map_content_view?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        map_content_view?.pause()
    }

    override fun onResume() {
        super.onResume()
        map_content_view?.resume()
    }
}
