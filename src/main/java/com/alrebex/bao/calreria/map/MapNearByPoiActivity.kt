/*
 * Shows a map centred on one building, lists nearby points of interest in a bottom sheet, and
 * opens a detail panel with a walking route for the one picked. Autowired route extras supply the
 * building name, city coordinates, community id, JSON extra and source page. MapNearByPoiPresenter
 * runs the searches and collection requests and answers through the MapPoiView methods here, while
 * MapPoiListView and the two detail views call back through their listener interfaces. Picking a
 * POI from the list or a marker hides the sheet, adds a highlighted marker and route, and records
 * them in mSelectMarkerPair. Closing the panel or tapping the map clears them and expands the
 * sheet again.
 */
package com.alrebex.bao.calreria.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.alrebex.bao.basebusiness.component.modularity.NavCollectNavigationEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.MapSimpleView
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import com.alrebex.bao.calreria.map.presenter.MapNearByPoiPresenter
import com.alrebex.bao.calreria.map.provider.IMapShareConsultProvider
import com.alrebex.bao.calreria.map.view.CommunityPoiDetailView
import com.alrebex.bao.calreria.map.view.MapPoiDetailView
import com.alrebex.bao.calreria.map.view.MapPoiListView
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.BuildingTracker
import app.display.ScreenUtils
import app.log.Logger
import app.routing.ARouterUtil
import com.app.business.base.map.NavDialog
import lib.shared.base.map.overlay.BaseWalkingRouteOverlay
import kotlin.jvm.internal.Ref
import org.json.JSONObject

@Route(path = "/map/MapNearByPoiActivity")
class MapNearByPoiActivity :
    BasePresenterActivity<MapNearByPoiPresenter, MapNearByPoiPresenter.MapPoiView>(),
    MapNearByPoiPresenter.MapPoiView, MapPoiListView.PoiRefreshListener,
    MapPoiDetailView.PoiDetailClickListener, CommunityPoiDetailView.PoiDetailClickListener {

    /**
     * Created on first use, so no dialog exists until the navigation button is tapped.
     */
    private val mNavDialog by lazy {
        NavDialog(this)
    }
    /**
     * 建筑物名称
     */
    @JvmField
    @Autowired(name = "map_navi_building_name")
    var mBuildingName: String? = null

    /**
     * 建筑物地址
     */
    @JvmField
    @Autowired(name = "map_navi_building_address")
    var mBuildingAddress: String? = null

    /**
     * 建筑物所在城市信息
     */
    @JvmField
    @Autowired(name = "map_city_info")
    var mBuildingCity: CityInfo? = null

    /**
     * 来源页面附带的数据(json)
     */
    @JvmField
    @Autowired(name = "MAP_BUILDING_BEAN_STRING")
    var mJson: String? = null
    /**
     * 楼盘ID
     */
    @JvmField
    @Autowired(name = "community_id")
    var mCommunityId: String? = null
    /**
     * 楼盘城市code
     */
    @JvmField
    @Autowired(name = "community_city_code")
    var mCityCode: String? = null

    /**
     * 页面来源
     */
    @JvmField
    @Autowired(name = "MAP_FROM_STRING")
    var mFrom: String? = null

    /**
     * Looked up by route path in initContentView; the consult, share, copy-link and poster calls
     * all go through it, so it must be set before those listeners fire.
     */
    lateinit var mShareconsultProvider: IMapShareConsultProvider
    /**
     * The highlighted POI: first holds poiUid for ordinary POIs or gardenCode for communities,
     * second the marker overlay to remove when the selection changes.
     */
    private var mSelectMarkerPair: Pair<String?, Overlay?>? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<MapPoiListView>
    /**
     * True while a detail panel covers the sheet; the sheet callback returns a hidden sheet to
     * collapsed only while this is false.
     */
    private var mBottomSheetHide = false
    private var mCollectIv: ImageView? = null
    /**
     * Kept so addPoiMarkers2Map can add the building marker again after each batch of POI markers.
     */
    private lateinit var mTargetMarker: MarkerOptions
    override fun getLayoutId(): Int {
        return R.layout.activity_map_near_by_poi
    }

    /**
     * The provider lookup comes first because openConsult and the share and consult buttons below
     * all use it.
     */
    override fun initContentView() {
        super.initContentView()
        mShareconsultProvider = ARouter.getInstance()
            .build("/housedetail/imapshareconsult")
            .navigation() as IMapShareConsultProvider
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = mBuildingName
        mCollectIv = findViewById(R.id.iv_map_collect)
        // Collection status is requested only when a community id was passed; the answer arrives
        // in onGetCollectionStatus and sets the icon.
        mCommunityId?.let {
            mPresenter.getCollectionStatus(it)
        }
        findViewById<ImageView>(R.id.iv_map_top_navi)?.setOnClickListener(
            object :
                OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    // A dialog already on screen is refreshed with the target instead of being
                    // shown a second time.
                    if (mNavDialog.isShowing) {
                        mNavDialog.refreshNavigation(mTargetLatLng)
                    } else {
                        mNavDialog.showNavigation(mTargetLatLng, mBuildingName)
                    }
                    trackNavData("comNavigation")
                }
            })
        mCollectIv?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Collecting needs a signed-in user; otherwise the default login route opens and
                // no request is sent.
                if (!mPresenter.isLogin()) {
                    ARouterUtil.openLoginDefault()
                    return
                }
                // The icon's selected state mirrors the collection status, so tapping a selected
                // icon removes the collection and tapping an unselected one adds it.
                if (mCollectIv!!.isSelected) {
                    mCommunityId?.let { mPresenter.cancelCollection(it) }
                } else {
                    mCommunityId?.let { mPresenter.addCollection(it) }
                }
            }
        })
        mShareconsultProvider.openConsult(mJson, mFrom)

        findViewById<TextView>(R.id.tv_share).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                onShare()
            }
        })
        findViewById<TextView>(R.id.tv_consult).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                if (!mPresenter.isLogin()) {
                    ARouterUtil.openLoginDefault()
                    return
                }
                mShareconsultProvider.copyLink(mFrom!!)
            }
        })
        // With gestures off, the map moves only through the setCenterAndZoom and animateToBounds
        // calls in this class.
        findViewById<MapSimpleView>(R.id.map_content_view)?.baiduMap?.uiSettings?.setAllGesturesEnabled(false)
        findViewById<MapSimpleView>(R.id.map_content_view)?.setOnMarkerClickListener(object :
            BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                refreshPoiDetailFromMarker(marker)
                return false
            }
        })
        findViewById<MapPoiListView>(R.id.map_nearby_info)?.setPoiRefreshListener(this)
        findViewById<MapPoiDetailView>(R.id.map_Poi_detail)?.setPoiDetailClickListener(this)
        findViewById<CommunityPoiDetailView>(R.id.map_poi_community_detail).poiDetailClickListener =
            this
        initBottomSheetBehavior()
    }

    /**
     * Injection runs before super.onCreate, so the autowired fields and the target coordinate are
     * set before any setup the base class starts; the reverse geocode then uses that coordinate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // Without city info, the default coordinate already held in mTargetLatLng stays the
        // target.
        mBuildingCity?.let { mTargetLatLng = LatLng(it.lat.toDouble(), it.lng.toDouble()) }
        super.onCreate(savedInstanceState)
        initGeoCoder()
    }

    override fun initData() {
        super.initData()
        // The building marker is created once and kept in mTargetMarker; zoom 17 centres close on
        // it before scanPoiSearch starts the nearby search.
        val marker = mPresenter.createMarker(mTargetLatLng)
        findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(marker)
        mTargetMarker = marker
        findViewById<MapSimpleView>(R.id.map_content_view)?.setCenterAndZoom(mTargetLatLng, 17f)
        mPresenter.setFormPage(mFrom!!)
        mPresenter.scanPoiSearch(mTargetLatLng)
        findViewById<MapSimpleView>(R.id.map_content_view).let {
            it.baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng?) {
                    // Tapping empty map closes any selection, expands the list again and hides
                    // both detail panels.
                    onCloseClick()
                    findViewById<MapPoiDetailView>(R.id.map_Poi_detail).visibility = View.GONE
                    findViewById<CommunityPoiDetailView>(R.id.map_poi_community_detail).visibility =
                        View.GONE
                }

                override fun onMapPoiClick(mapPoi: MapPoi?) {
                }
            })
        }
    }

    override fun initPresenter(): MapNearByPoiPresenter {
        return MapNearByPoiPresenter()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapSimpleView>(R.id.map_content_view)?.resume()
        Logger.debug("cityInfo:  $mBuildingCity")
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapSimpleView>(R.id.map_content_view)?.pause()
    }

    override fun onDestroy() {
        findViewById<MapSimpleView>(R.id.map_content_view)?.destroy()
        super.onDestroy()
    }

    /**
     * 将附近的Poi显示在地图上(仅poiViewType为1和4的才标到地图上)
     */
    @Suppress("LocalVariableName")
    private fun addPoiMarkers2Map(poiBeanList: List<MapNearByPoiBean>) {
        val poiBeanList_show = mutableListOf<MapNearByPoiBean>().also {
            poiBeanList.forEach { lp ->
                if (lp.poiViewType == 1 || lp.poiViewType == 4) {
                    it.add(lp)
                }
            }
        }
        // Markers are built for the current tab's POI type, so the same bean list can produce
        // different icons per tab.
        findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlays(mPresenter.covert2PoiMarkers(
                this,
                poiBeanList_show,
                findViewById<MapPoiListView>(R.id.map_nearby_info)?.getCurrentPoiType()
            ))
        // The camera fits the target plus every POI that was marked, using the bounds from
        // filterLatLngBounds.
        findViewById<MapSimpleView>(R.id.map_content_view)?.animateToBounds(
            mPresenter.filterLatLngBounds(
                mTargetLatLng,
                poiBeanList_show
            ), -0.3f
        )
        findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(mTargetMarker)

    }

    /**
     * Reverses onRefreshPoiDetail: expands the sheet, removes the highlighted marker and route,
     * and clears the flag so a later hide is turned back to collapsed.
     */
    override fun onCloseClick() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        clearSelectMarker()
        mBottomSheetHide = false
    }

    /**
     * Holds at most one drawn route: each new result removes the previous one first, and
     * clearSelectMarker removes it as well.
     */
    private var routeLineOverlay: WalkingRouteOverlay? = null
    override fun onPoiRoutePlanSearchResult(result: WalkingRouteLine) {
        routeLineOverlay?.removeFromMap()
        findViewById<MapPoiDetailView>(R.id.map_Poi_detail)?.setGuideText(mBuildingName, result)
        routeLineOverlay = WalkingRouteOverlay(findViewById<MapSimpleView>(R.id.map_content_view)?.mapController)
        routeLineOverlay?.setData(result)
        routeLineOverlay?.addToMap()
    }

    override fun onPoiDetailSearchResult(info: PoiDetailInfo?) {
        // A null detail leaves the panel as bindNearByPoi already filled it.
        if (info == null) {
            return
        }
        findViewById<MapPoiDetailView>(R.id.map_Poi_detail)?.bindPoiDetail(info, mBuildingName)
    }

    override fun onRefreshPoi(labelEntity: FilterLabelEntity, key: String) {
        mPresenter.searchNearByPoiKey(labelEntity, mTargetLatLng, key)
    }

    override fun onPoiSearchResult(labelEntity: FilterLabelEntity, nearByPoiList: List<MapNearByPoiBean>) {
        // Results whose label no longer matches the active tab's text are dropped, so a slow
        // search for a tab the user has left cannot overwrite the list or markers.
        if (labelEntity.labelClass == findViewById<MapPoiListView>(R.id.map_nearby_info).mCurrentTabView?.text) {
            findViewById<MapPoiListView>(R.id.map_nearby_info)?.setPoiList(nearByPoiList)
            addPoiMarkers2Map(nearByPoiList)
        }
    }

    override fun onPoiSearchTabs(poiOptions: List<FilterLabelEntity>) {
        findViewById<MapPoiListView>(R.id.map_nearby_info)?.setLabels(poiOptions)
    }

    override fun onPoiSearchTabsRefresh(index: Int, secondaryIndex: Int) {
        findViewById<MapPoiListView>(R.id.map_nearby_info)?.selectTab(index, secondaryIndex)
    }

    /**
     * 刷新附近楼盘数据
     */
    override fun onRefreshCommunityList() {
        // Needs a city code; without one no request is made.
        mCityCode?.let { mPresenter.requestNearbyCommunityList(it, "${mTargetLatLng.latitude}", "${mTargetLatLng.longitude}", mCommunityId!!) }
    }

    override fun loadCommunityList(communityList: List<MapNearByPoiBean>) {
        // Community results take the same path under a fixed label, so they appear only while the
        // active tab's text equals that label.
        onPoiSearchResult(FilterLabelEntity("附近小区"), communityList)
    }

    override fun onGetCollectionStatus(isCollected: Boolean, msg: String) {
        mCollectIv?.isSelected = isCollected
    }

    /**
     * 刷新Poi详情(poiBean为附近的Poi Bean)
     */
    override fun onRefreshPoiDetail(poiBean: MapNearByPoiBean) {
        // Type 1 POIs open the general panel keyed by poiUid; type 4 communities open the
        // community panel keyed by gardenCode; other types open nothing, and picking the already
        // selected id again does nothing.
        if (poiBean.poiViewType == 1) {
            if (mSelectMarkerPair?.first != poiBean.poiUid)
                findViewById<MapPoiDetailView>(R.id.map_Poi_detail)?.let { onRefreshPoiDetail(it, poiBean) }
        }
        if (poiBean.poiViewType == 4) {
            if (mSelectMarkerPair?.first != poiBean.gardenCode)
                findViewById<CommunityPoiDetailView>(R.id.map_poi_community_detail)?.let { onRefreshPoiDetail(it, poiBean) }
        }
    }

    /**
     * 更新Poi详情页面(更新所有需要显示的poi信息)
     */
    private fun onRefreshPoiDetail(detailView: View, poiBean: MapNearByPoiBean) {
        // Removes the previous highlight and route first, so only one selection is ever on the
        // map.
        clearSelectMarker()
        detailView.visibility = View.VISIBLE
        val poiUid: String?
        if (detailView == findViewById<CommunityPoiDetailView>(R.id.map_poi_community_detail)) {
            (detailView as CommunityPoiDetailView).bindPoi(poiBean)
            //找到选中的楼盘
            poiUid = poiBean.gardenCode
        } else {
            // Only ordinary POIs request full details, which arrive later in
            // onPoiDetailSearchResult; communities are bound straight from the bean.
            mPresenter.searchPoiDetail(poiBean.poiUid)
            (detailView as MapPoiDetailView).bindNearByPoi(poiBean)
            poiUid = poiBean.poiUid
        }
        // The flag is set together with the hide so the sheet callback keeps the sheet hidden.
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        mBottomSheetHide = true
        // After 300 ms the container scrolls by share-button bottom minus panel top plus 20 dp:
        // with bottom 1500 px, top 1200 px and 20 dp = 60 px, scrollY becomes 360.
        findViewById<MapPoiDetailView>(R.id.map_Poi_detail).postDelayed({
            findViewById<RelativeLayout>(R.id.rl_container).apply { scrollY = (findViewById<TextView>(R.id.tv_share).bottom - detailView.top + ScreenUtils.dp2px(20f)) }
        }, 300)
        val curAddMarker = mPresenter.createPoiMarker(this, poiBean, findViewById<MapPoiListView>(R.id.map_nearby_info)?.getCurrentPoiType(), true)
        //选中的楼盘
        findViewById<MapSimpleView>(R.id.map_content_view)?.animateToBounds(
            LatLngBounds.Builder().include(mTargetLatLng).include(poiBean.poiLatLng).build(), -0.3f
        )
        // The overlay returned by addOverlay is stored with the id so clearSelectMarker can remove
        // exactly this marker.
        mSelectMarkerPair = Pair(poiUid, findViewById<MapSimpleView>(R.id.map_content_view)?.addOverlay(curAddMarker))
        // The walking route comes back in onPoiRoutePlanSearchResult, which draws it and fills the
        // guide text.
        mPresenter.searchRoutePlan(mTargetLatLng, poiBean.poiLatLng)
    }

    override fun addCollectionResult(result: Pair<Boolean, String?>) {
        // The icon changes only on success; the event is tracked, the message toasted and the
        // activity result set in every case.
        if (result.first) {
            mCollectIv?.isSelected = true
        }
        trackNavData("zbCollect")
        ToastBao.showShort(result.second)
        setCollectionResult()

    }

    //移除已选择的poi和marker
    private fun clearSelectMarker() {
        //清除选中的marker
        mSelectMarkerPair?.second?.remove()
        //清除路线显示覆盖物
        routeLineOverlay?.removeFromMap()
        // Reset after removal so onRefreshPoiDetail treats the next pick, even the same POI, as
        // new.
        mSelectMarkerPair = null
    }


    override fun cancelCollectionResult(result: Pair<Boolean, String?>) {
        if (result.first) {
            mCollectIv?.isSelected = false
        }
        ToastBao.showShort(result.second)
        setCollectionResult()
    }

    /**
     * Reverse geocodes the target once, asking for page 0 with up to 100 results;
     * ReverseGeoCodeListener receives the answer.
     */
    private fun initGeoCoder() {
        // 创建地理编码检索实例
        val geoCoder = GeoCoder.newInstance()
        // 注册监听
        geoCoder.setOnGetGeoCodeResultListener(ReverseGeoCodeListener())
        geoCoder.reverseGeoCode(
            ReverseGeoCodeOption().location(
                mTargetLatLng
            ).pageNum(0).pageSize(100)
        )
    }

    // 目标位置，未传城市信息时使用默认坐标
    private var mTargetLatLng: LatLng = LatLng(22.514799, 113.932947)

    /**
     * 初始化底部弹窗
     */
    private fun initBottomSheetBehavior() {
        // Mutable holder for the latest slide offset, shared by onSlide and onStateChanged.
        val slideOffset = Ref.FloatRef()
        slideOffset.element = 0f
        val behavior = BottomSheetBehavior.from(findViewById<MapPoiListView>(R.id.map_nearby_info))
        // Collapsed height is 26% of the screen: on a 2000 px screen the sheet peeks 520 px.
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.26f).toInt()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, offset: Float) {
                Logger.debug("onStateChanged: slideOffset = $offset height : ${bottomSheet.height}");
                slideOffset.element = offset
                // The arrow changes only at exactly 0 (collapsed) and 1 (expanded); in between it
                // keeps its last image.
                if (offset == 0f) {
                    //折叠状态
                    findViewById<MapPoiListView>(R.id.map_nearby_info).mMapTopArrow.setImageResource(R.drawable.map_icon_up)
                } else if (offset == 1f) {
                    //展开状态
                    findViewById<MapPoiListView>(R.id.map_nearby_info).mMapTopArrow.setImageResource(R.drawable.map_icon_down)
                }
                // Scrolls the container along with the sheet. With peek 520 px, sheet height 1000
                // px and 400 dp = 1200 px, offset 0.5 gives (520 − 200) × 0.5 = 160 px; offset
                // −0.5 while hiding gives 520 × −0.5 = −260 px.
                val offsetY =
                    (if (offset > 0) {
                        behavior.peekHeight - (ScreenUtils.dp2px(400f) - bottomSheet.height)
                    } else {
                            behavior.peekHeight
                        }) * offset
                findViewById<RelativeLayout>(R.id.rl_container).scrollTo(
                    findViewById<RelativeLayout>(R.id.rl_container).left,
                    offsetY.toInt()
                )
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.debug("onStateChanged: newState = $newState");
                when (newState) {
                    // A settle runs to the state it heads for: hidden behind a detail view,
                    // expanded when the detail closes or the user drags the list up. A swipe to
                    // hidden without a detail is turned back once it is hidden (below).
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                        // A sheet that reports expanded or collapsed while the last slide offset
                        // was 0 is set to collapsed.
                        if (slideOffset.element == 0f)
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // mBottomSheetHide is false unless onRefreshPoiDetail hid the sheet, so
                        // any other hide ends at collapsed.
                        if (!mBottomSheetHide)
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                }
            }
        })
        mBottomSheetBehavior = behavior
    }

    /**
     * Route overlay used by onPoiRoutePlanSearchResult, drawn in its own line colour and without
     * start and end markers.
     */
    class WalkingRouteOverlay( map: BaiduMap?) :
        BaseWalkingRouteOverlay(map) {
        override fun getLineColor(): Int {
            return Color.parseColor("#FF2938")
        }

        override fun isShowStartEndMarker(): Boolean {
            return false
        }
    }

    override fun showOrHideLoading(show: Boolean) {
        showLoading(show)
    }

    override fun showToolbar() = false

    /**
     * Takes a map snapshot and hands a square crop, the target longitude and latitude, and the
     * source page to the provider's poster share.
     */
    private fun onShare() {
        findViewById<MapSimpleView>(R.id.map_content_view).baiduMap.snapshot { bitmap ->
            bitmap.apply {
                // extractThumbnail with width × width centre-crops to a square, so a 1080×1600
                // snapshot becomes the middle 1080×1080.
                var shareImg = ThumbnailUtils.extractThumbnail(this, this.width, this.width)
                mShareconsultProvider.shareMapPoster(
                    this@MapNearByPoiActivity, shareImg,
                    mTargetLatLng.longitude.toString(),
                    mTargetLatLng.latitude.toString(), mFrom!!
                )
            }
        }
    }

    private fun refreshPoiDetailFromMarker(marker: Marker) {
        // Only markers whose extra info carries a "poiBean" parcelable open a detail panel; any
        // other marker is ignored.
        marker.extraInfo?.getParcelable<MapNearByPoiBean>("poiBean")?.apply {
            onRefreshPoiDetail(this)
        }
    }


    private fun setCollectionResult() {
        // Only the two listed sources get an activity result, which carries the icon's selected
        // state; other sources set nothing.
        when (mFrom) {
            "楼盘详情",
            "小区房源详情" -> {
                val intent = Intent()
                intent.putExtra("collect_community_city", mCollectIv?.isSelected)
                setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    private fun trackNavData(eventType: String) {
        val analyticsNavigation = NavCollectNavigationEntity()
        // The fields filled depend on the source page; an unlisted source sends an empty entity.
        when (mFrom) {
            "楼盘详情",
            "地图找房_新房" -> {
                analyticsNavigation.lpID_var = mCommunityId//楼盘所使用(存放楼盘ID)
                analyticsNavigation.lpName_var = mBuildingName//楼盘所使用(存放楼盘的名称)
            }
            "小区房源详情",
            "地图找房_二手房" -> {
                analyticsNavigation.fyEstate_var = mBuildingName//存放楼盘名称
                analyticsNavigation.estateID_var = mCommunityId
            }
            "房源对比",
            "二手房房源详情" -> {
                // House sources take the id and title from the mJson extra, each only when its key
                // is present.
                val attachJson = JSONObject(mJson)
                try {
                    if (attachJson.has("houseId"))
                        analyticsNavigation.fyID_var = attachJson.getString("houseId")
                    if (attachJson.has("houseTitle"))
                        analyticsNavigation.fyName_var = attachJson.getString("houseTitle")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                analyticsNavigation.fyEstate_var = mBuildingName
                analyticsNavigation.estateID_var = mCommunityId
            }
            else -> {
            }
        }
        // Sent both for a navigation tap and for every add-collection result.
        BuildingTracker.trackNavCollectClick(eventType, analyticsNavigation)
    }
}
