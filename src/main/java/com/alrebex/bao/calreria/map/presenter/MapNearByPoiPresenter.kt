/*
 * Drives a map screen that shows points of interest and nearby communities around a location, plus
 * the follow (collection) state of one community. Attaching the view makes this presenter the
 * PoiSearchManager callback and registers a login listener; detaching releases both, so searches
 * and login callbacks belong between attach and detach. scanPoiSearch loads filter tabs from an
 * asset, hands them to the view and starts the search, and PoiSearchManager results return through
 * the callback overrides, which pad or replace the lists before the view sees them. Nearby
 * communities come from a server request and are cached in PoiSearchManager.resultCache under a
 * fixed key. Follow status, add and cancel use either PublicRepository or this class's own
 * requests, depending on mFrom.
 */
package com.alrebex.bao.calreria.map.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.FilterTextUtils
import app.map.search.PoiSearchManager
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapNearByCommunityBean
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 附近Poi 附近小区 主页
 */

class MapNearByPoiPresenter : BasePresenter<MapNearByPoiPresenter.MapPoiView>(), PoiSearchManager.PoiSearchCallback {
    /**
     * Looked up in onAttachView; it stays null until then, so the unregister call in onDetachView
     * does nothing if attach never ran.
     */
    private var mLoginService: ILoginProvider? = null
    /**
     * Kept as a field so that onDetachView unregisters the same listener instance that was
     * registered.
     */
    private var mLoginListener: ILoginListener? = null
    /**
     * Last id given to setCommunityId or getCollectionStatus; the login listener reads it to
     * refresh follow status, and while it is null a login triggers nothing.
     */
    private var mCommunityId: String? = null
    /**
     * lateinit, so setFormPage must run before anything that calls isBuildingInfo (scanPoiSearch,
     * getCollectionStatus, addCollection, cancelCollection); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFrom: String

    fun setCommunityId(communityId: String) {
        this.mCommunityId = communityId
    }

    fun setFormPage(from: String) {
        this.mFrom = from
    }

    /**
     * 是否从楼盘详情或地图找房新房进入
     */
    private fun isBuildingInfo(): Boolean {
        // Exact match against the two literals; any other source takes the non-building branches
        // throughout the class.
        return mFrom == "楼盘详情" || mFrom == "地图找房_新房"
    }

    override fun onAttachView(view: MapPoiView) {
        super.onAttachView(view)
        // Registers this presenter so the onPoi... overrides below receive search, detail and
        // route results.
        PoiSearchManager.init(this)

        mLoginService = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        mLoginListener = object : ILoginListener {
            // After a successful login, follow status is queried again so the view shows the
            // logged-in user's state for the stored community.
            override fun onLoginSuccess(info: TokenInfo) {
                mCommunityId?.let {
                    getCollectionStatus(it)
                }

            }

            // Login failure and logout are ignored; the view keeps the status it last received.
            override fun onLoginFailed(errorCode: String, errorMsg: String) {
            }

            override fun onLogout(isForce: Boolean) {
            }
        }
        mLoginService?.registerLoginListener(mLoginListener)
    }

    override fun onDetachView() {
        super.onDetachView()
        // Mirrors onAttachView: the search manager is released and the same listener is
        // unregistered.
        PoiSearchManager.release()
        mLoginService?.unRegisterLoginListener(mLoginListener)
    }

    /**
     * 开始poi 检索
     */
    fun scanPoiSearch(location: LatLng) {
        // Runs on mMainScope; parseSearchFilter moves to IO for the asset read and resumes here,
        // so the view calls happen on this scope.
        mMainScope.launch {
            var filters = parseSearchFilter()
            // An empty list is treated like a parse failure: no tabs reach the view and no search
            // starts.
            if (filters == null || filters.isEmpty()) {
                filters = null
            }

            filters?.let {
                var tabs = it
                // For building sources the last label is dropped, e.g. 7 labels give the first 6;
                // a single label leaves an empty list.
                if (isBuildingInfo()) {
                    // 楼盘页面 去掉最后一个标签
                    tabs = it.subList(0, it.size - 1)
                }

                // The view receives the same list that is searched, so tab positions line up with
                // the labels PoiSearchManager reports back.
                mView.onPoiSearchTabs(tabs)

                PoiSearchManager.startSearch(location, tabs)
            }
        }
    }

    /**
     * 附近小区 请求
     */
    fun requestNearbyCommunityList(cityCode: String, lat: String, lon: String, communityCode: String) {
        // Looks up a cached entry by the fixed key only; cityCode, lat, lon and communityCode are
        // not part of the lookup, so a cached list is reused even for different arguments.
        val fillResult = PoiSearchManager.resultCache.filter {
            it.first == "附近小区"
        }.firstOrNull()

        // A request runs only on a cache miss or an empty cached list; lists cached by this method
        // always hold at least one bean, so they never count as empty.
        if (fillResult == null || fillResult.second.isEmpty()) {
            mMainScope.launch {
                val nearCommunityList = requestNearbyCommunity(cityCode, lat, lon, communityCode)
                val list = arrayListOf<MapNearByPoiBean>()
                // Each record becomes a view-type-4 bean; missing string fields become "" and the
                // garden name doubles as the marker name.
                if (nearCommunityList.isNullOrEmpty().not()) {
                    nearCommunityList?.forEach {
                        val poiBean = MapNearByPoiBean()
                        poiBean.coverImageUrl = it.coverImage
                        poiBean.gardenName = it.gardenName
                        poiBean.poiName = it.gardenName
                        poiBean.referencePrice = it.referencePrice ?: ""
                        poiBean.averagePrice = it.averagePrice ?: ""
                        poiBean.poiLatLng = LatLng(it.lat, it.lon)
                        poiBean.gardenCode = it.gardenCode
                        poiBean.onSaleNum = it.onSaleNum
                        poiBean.communityDistance = it.distance ?: ""
                        poiBean.cityCode = cityCode
                        poiBean.areaName = it.areaName ?: ""
                        poiBean.businessAreaName = it.businessAreaName ?: ""
                        poiBean.completionYear = it.completionYear ?: ""
                        poiBean.poiViewType = 4
                        list.add(poiBean)
                    }
                } else {
                    // No records, including a failed request that returned null, yields a single
                    // view-type-3 placeholder bean.
                    val poiBean = MapNearByPoiBean()
                    poiBean.poiViewType = 3
                    list.add(poiBean)
                }

                // 缓存
                PoiSearchManager.resultCache.add(Pair("附近小区", list))

                mView.loadCommunityList(list)
            }
        } else {
            // 本地缓存
            mView.loadCommunityList(fillResult.second)
        }
    }

    /**
     * 检索poi 周边 小区的条件过滤 请求
     */
    suspend fun requestNearbyCommunity(cityCode: String, lat: String, lon: String, gardenCode: String): List<MapNearByCommunityBean>? {
        // Requests only the first page of 20; communityCode is sent as gardenCode.
        val params = HashMap<String, Any>()
        params["current"] = 1
        params["size"] = 20
        params["cityCode"] = cityCode
        params["currentLat"] = lat
        params["currentLon"] = lon
        params["gardenCode"] = gardenCode

        // buildSync blocks, so the request and parsing run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val result = BaseBaoBuilder<Any>("/backapi/houseapi/appapi/gardenList/v1/getNearGarden")
                    .addBodyMap(params)
                    .buildSync()

            val bean: BaseResp<BaseListResponse<MapNearByCommunityBean>>? = GsonUtil.jsonToObject(result.response,
                    object : TypeToken<BaseResp<BaseListResponse<MapNearByCommunityBean>>>() {}.type)

            // Returns records only for a successful response; a parse failure or unsuccessful
            // response gives null, which the caller handles like an empty list.
            if (bean != null && bean.isSuccessful) {
                bean.data.records
            } else {
                null
            }
        }
    }

    /**
     * 从assets 中解析poi 筛选列表
     */
    suspend fun parseSearchFilter(): List<FilterLabelEntity>? {
        return withContext(Dispatchers.IO) {
            // A null result here makes scanPoiSearch skip tabs and search entirely.
            val labels: List<FilterLabelEntity>? = GsonUtil.jsonToObject(FilterTextUtils.readAsset("map_poi_filter_group.json"),
                    object : TypeToken<List<FilterLabelEntity>>() {}.type)

            return@withContext labels
        }
    }

    override fun onPoiSearchTabInit(tabIndex: Int, tabsCount: Int) {
        // The presenter passes tabIndex and tabsCount in that order into the view's initIndex and
        // selectIndex parameters.
        mView.onPoiSearchTabsRefresh(tabIndex, tabsCount)
    }

    override fun onPoiSearchResult(labelEntity: FilterLabelEntity, results: List<MapNearByPoiBean>?) {
        if (results != null) {
            // 底部项 距离最大 排序后位于末尾
            mView.onPoiSearchResult(labelEntity, (results + MapNearByPoiBean(2).apply { poiDistance = Double.MAX_VALUE }).sortedBy { it.poiDistance })
        } else {
            // 没有搜索结果
            mView.onPoiSearchResult(labelEntity, listOf(MapNearByPoiBean(3)))
        }
    }

    override fun onPoiDetailResult(detail: PoiDetailInfo?) {
        mView.onPoiDetailSearchResult(detail)
    }

    override fun onPoiRoutePlanResult(route: WalkingRouteLine?) {
        // A null route is dropped and the view is not called.
        route?.let {
            mView.onPoiRoutePlanSearchResult(it)
        }
    }

    fun covert2PoiMarkers(context: Context, list: List<MapNearByPoiBean>, labelBean: Pair<String, String>?): List<MarkerOptions> {
        // One marker per bean, all using the same label and the unchecked style.
        return list.map {
            createPoiMarker(context, it, labelBean)
        }
    }

    fun filterLatLngBounds(targetLatLng: LatLng, list: List<MapNearByPoiBean>): LatLngBounds {
        // Bounds always include the target, so an empty list gives bounds around the target alone.
        val builder = LatLngBounds.Builder()

        builder.include(targetLatLng)

        list.forEach {
            builder.include(it.poiLatLng)
        }

        return builder.build()
    }

    /**
     * 创建定位的Marker
     */
    fun createMarker(location: LatLng): MarkerOptions {
        // zIndex 1 keeps the position marker above POI markers, which use zIndex 0.
        val marker = MarkerOptions().position(location).zIndex(1).draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_position))
        return marker
    }

    fun createPoiMarker(context: Context, bean: MapNearByPoiBean, labelBean: Pair<String, String>?, checked: Boolean = false): MarkerOptions {
        // The icon is looked up by the label's second value first and then its first; if neither
        // matches, the layout's own image is left as is.
        var iconRes = getPoiMarkerIconResource(labelBean?.second)
        if (iconRes == null) {
            iconRes = getPoiMarkerIconResource(labelBean?.first)
        }

        // The inflated view is turned into a bitmap by fromView, so later changes to item do not
        // reach the marker.
        val item = View.inflate(context, R.layout.view_map_poi_item, null)
        item.setBackgroundResource(if (checked) R.drawable.map_poi_item_select_bg else R.drawable.map_poi_item_bg)
        iconRes?.let {
            item.findViewById<ImageView>(R.id.map_poi_icon)?.setImageResource(it)
        }
        item.findViewById<TextView>(R.id.map_poi_name)?.text = bean.poiName

        var poiMarker = MarkerOptions().position(bean.poiLatLng).zIndex(0).draggable(false)
        // The bean is stored in the marker's extra Bundle under "poiBean" so it can be read back
        // from the marker; putParcelable requires the bean to be Parcelable.
        poiMarker = poiMarker.extraInfo(Bundle().apply {
            putParcelable("poiBean", bean)
        }).icon(BitmapDescriptorFactory.fromView(item))
        // Only unchecked markers get the grow animation; a checked marker replaces an existing one
        // without it.
        if (!checked) {
            poiMarker.animateType(MarkerOptions.MarkerAnimateType.grow)
        }
        return poiMarker
    }

    /**
     * 根据检索分类 获取marker图标
     */
    private fun getPoiMarkerIconResource(label: String?): Int? {
        // Exact string match; a null or unknown label returns null.
        return when (label) {
            "休闲" -> R.drawable.icon_map_poi_casual
            "公交" -> R.drawable.icon_map_poi_bus
            "医疗" -> R.drawable.icon_map_poi_hospital
            "地铁" -> R.drawable.icon_map_poi_subway
            "教育" -> R.drawable.icon_map_poi_school
            "生活" -> R.drawable.icon_map_poi_life
            "附近小区" -> R.drawable.icon_map_poi_community
            else -> null
        }
    }

    /**
     * 检索阶段
     */
    fun searchNearByPoiKey(labelEntity: FilterLabelEntity, location: LatLng, keyword: String) {
        // Results arrive later through onPoiSearchResult; whether the cache is used is decided by
        // PoiSearchManager.
        PoiSearchManager.searchOrUseCache(labelEntity, location, keyword)
    }

    /**
     * 检索poi详情
     */
    fun searchPoiDetail(poiUid: String) {
        PoiSearchManager.requestPoiDetail(poiUid)
    }

    /**
     * 路线规划
     */
    fun searchRoutePlan(start: LatLng, end: LatLng) {
        // Only walking routes are requested; the result comes back through onPoiRoutePlanResult.
        PoiSearchManager.planRoute("WALKING", start, end)
    }

    /**
     * Implemented by the screen; all of its calls from this presenter come from mMainScope
     * coroutines or the PoiSearchManager callbacks.
     */
    interface MapPoiView : IBaseView {
        fun onPoiSearchTabs(filterGroup: List<FilterLabelEntity>)
        fun onPoiSearchTabsRefresh(initIndex: Int, selectIndex: Int)
        fun onPoiSearchResult(labelEntity: FilterLabelEntity, results: List<MapNearByPoiBean>)
        fun onPoiDetailSearchResult(detail: PoiDetailInfo?)
        fun onPoiRoutePlanSearchResult(route: WalkingRouteLine)
        fun onGetCollectionStatus(isCollected: Boolean, collectionId: String)
        fun addCollectionResult(data: Pair<Boolean, String?>)
        fun cancelCollectionResult(data: Pair<Boolean, String?>)
        fun loadCommunityList(communityListData: List<MapNearByPoiBean>)
        fun showOrHideLoading(show: Boolean)
    }

    fun getCollectionStatus(communityId: String) {
        // Storing the id lets the login listener repeat this query after a later login.
        mCommunityId = communityId
        mMainScope.launch {
            var isCollected = false
            if (isBuildingInfo()) {
                isCollected = PublicRepository.getCollectionStatus(communityId)
            } else {
                isCollected = getCollectionStatusResult(communityId)
            }

            // collectionId is always "" from this presenter.
            mView.onGetCollectionStatus(isCollected, "")
        }
    }

    suspend fun getCollectionStatusResult(communityCode: String): Boolean {
        return withContext(Dispatchers.IO) {
            val result = BaseBaoBuilder<Any>("/appapi/customer/personal/area/v1/getCollectionStatus")
                    .addBody("relationId", communityCode)
                    .buildSync()
            val resp: BaseResp<Int>? = GsonUtil.jsonToObject(result.response, object : TypeToken<BaseResp<Int>>() {}.type)
            val collectionStatus: Int? = resp?.data// 0-已关注
            // Only a data value of 0 counts as followed; any other value, null data or an
            // unparsable response gives false.
            collectionStatus == 0
        }
    }

    fun addCollection(communityId: String) {
        // Loading is shown before the coroutine starts and hidden only after the result has been
        // delivered to the view.
        mView.showOrHideLoading(true)
        mMainScope.launch {
            val result: Pair<Boolean, String?>
            if (isBuildingInfo()) {
                result = PublicRepository.addCollection(communityId)
            } else {
                result = addCollectionResult(communityId)
            }

            mView.addCollectionResult(result)
            mView.showOrHideLoading(false)
        }
    }

    /**
     * Returns (success, server message); a response that cannot be parsed gives (false, null).
     */
    suspend fun addCollectionResult(communityCode: String): Pair<Boolean, String?> {
        return withContext(Dispatchers.IO) {
            val result = BaseBaoBuilder<Any>("/appapi/customer/personal/area/v1/addCollection")
                    .addBody("relationId", communityCode)
                    .buildSync()
            val resp: BaseResp<*>? = GsonUtil.jsonToObject(result.response, object : TypeToken<BaseResp<*>>() {}.type)

            if (resp == null || !resp.isSuccessful) {
                return@withContext Pair(false, resp?.message)
            } else {
                return@withContext Pair(true, resp.message)
            }
        }
    }

    fun cancelCollection(communityId: String) {
        // Same sequence as addCollection: show loading, pick the repository or own request by
        // source, deliver, hide loading.
        mView.showOrHideLoading(true)
        mMainScope.launch {
            val result: Pair<Boolean, String?>
            if (isBuildingInfo()) {
                result = PublicRepository.delCollection(communityId)
            } else {
                result = cancelCollectionResult(communityId)
            }

            mView.cancelCollectionResult(result)
            mView.showOrHideLoading(false)
        }
    }

    /**
     * Same result shape as addCollectionResult, against the cancel endpoint.
     */
    suspend fun cancelCollectionResult(communityCode: String): Pair<Boolean, String?> {
        return withContext(Dispatchers.IO) {
            val result = BaseBaoBuilder<Any>("/appapi/customer/personal/area/v1/cancelCollection")
                    .addBody("relationId", communityCode)
                    .buildSync()
            val resp: BaseResp<*>? = GsonUtil.jsonToObject(result.response, object : TypeToken<BaseResp<*>>() {}.type)

            if (resp == null || !resp.isSuccessful) {
                return@withContext Pair(false, resp?.message)
            } else {
                return@withContext Pair(true, resp.message)
            }
        }
    }

    fun isLogin(): Boolean {
        val obj = ARouter.getInstance().build("/login/service").navigation()
        // Returns false when the router yields nothing or an object that is not an ILoginProvider.
        return (obj as? ILoginProvider)?.isLogin() ?: false
    }
}
