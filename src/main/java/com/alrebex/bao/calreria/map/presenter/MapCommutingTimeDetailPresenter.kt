/*
 * Plans commuting routes between two points for four travel modes, turns each result into display
 * rows, and draws a chosen row's route on a map. The view asks for a mode through searchRoutePlan.
 * If rows for that mode are cached, they are returned at once; otherwise RoutePlanner runs a city
 * search and calls back onRoutePlanResult, which builds up to three rows, caches them and hands
 * them to the view. A row then feeds routeOverlay, which clears the map and draws that row's line
 * with a mode-specific overlay. The cache is keyed by mode alone, so clearCache must run whenever
 * the start, end or city changes.
 */
package com.alrebex.bao.calreria.map.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.TransitRouteLine
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.CommutingTypeBean

import app.core.formatDuration
import app.map.search2.MapBuildingUtils
import app.map.search2.RoutePlanner
import app.common.map.baidu.overlay.BikingOverlayBase
import app.common.map.baidu.overlay.DrivingOverlayBase
import app.common.map.baidu.overlay.RouteOverlay
import app.common.map.baidu.overlay.TransitOverlayBase
import app.common.map.baidu.overlay.WalkingOverlayBase

/**
 * Serves as presenter for MapCommutingTimeView and also as the RoutePlanner's listener, so search
 * results come back into this same object.
 */
class MapCommutingTimeDetailPresenter : BasePresenter<MapCommutingTimeDetailPresenter.MapCommutingTimeView>(), RoutePlanner.RoutePlanListener {

    // 路线规划辅助类
    private var mRoutePlanHelper: RoutePlanner? = null

    // 缓存路线规划类型数据
    private var mCommutingTimeTypeMap = mutableMapOf<String, List<CommutingTypeBean>>()

    /**
     * The planner is built and wired in the constructor, so searchRoutePlan can be called right
     * after construction, and this instance receives every result until onDestroy.
     */
    init {
        mRoutePlanHelper = RoutePlanner().apply {
            setRoutePlanListener(this@MapCommutingTimeDetailPresenter)
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Needed before searching a new start, end or city, because cached rows keep no record of
        // the points that produced them.
        mCommutingTimeTypeMap.clear()
    }

    /**
     * 创建当前位置Mark
     */
    fun createMarker(location: LatLng): MarkerOptions {
        // zIndex 1 is above the zIndex 0 used by POI markers, so the current position is drawn
        // over them.
        return MarkerOptions()
            .position(location)
            .zIndex(1)
            .draggable(false)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_position))
    }

    /**
     * 创建Poi图标
     */
    @SuppressLint("InflateParams")
    fun createPoiMarker(context: Context, bean: CommutingTimeAddrBean, isSelect: Boolean = false): MarkerOptions {
        // Inflated with no parent because the view is only turned into a marker icon and never
        // attached, which is why the lint check is suppressed.
        val poiItemLayout = View.inflate(context, R.layout.view_map_poi_item, null)
        poiItemLayout.setBackgroundResource(if (isSelect) R.drawable.map_poi_item_select_bg else R.drawable.map_poi_item_bg)
        // If the layout has no map_poi_name view, the safe call skips it and the marker is made
        // without a name.
        poiItemLayout.findViewById<TextView>(R.id.map_poi_name)?.run { text = bean.endAddrName }
        // The icon is built from the inflated view, so the background and name are set before this
        // point. Only unselected markers get the grow animation.
        return MarkerOptions()
            .position(bean.endLating)
            .zIndex(0)
            .draggable(false)
            .icon(BitmapDescriptorFactory.fromView(poiItemLayout))
            .apply { if (!isSelect) animateType(MarkerOptions.MarkerAnimateType.grow) }
    }

    /**
     * 根据类型和起点，终点进行路线规划
     */
    fun searchRoutePlan(type: String, start: LatLng, end: LatLng, cityName: String) {
        // A cache hit needs a non-empty list. A mode whose search returned an empty routeLines
        // list was cached as empty and is searched again, while a "暂无数据" placeholder row counts as
        // a hit.
        val commutingTimeBeans = mCommutingTimeTypeMap[type]
        if (!commutingTimeBeans.isNullOrEmpty()) {
            mView.onCommutingTypeList(commutingTimeBeans)
        } else {
            // The rows come back through onRoutePlanResult. After onDestroy the planner is null,
            // so nothing is requested.
            mRoutePlanHelper?.planRouteInCity(type, start, end, cityName)
        }
    }

    /**
     * 路线规划回调
     * @param type
     * @param result
     */
    override fun onRoutePlanResult(type: String, result: SearchResult?) {
        // 上班方式结果集合
        val typeBeans = mutableListOf<CommutingTypeBean>()
        // Each branch casts the result to its own mode's type. A null result, a mismatched type or
        // null routeLines gives a single "暂无数据" row with no route line. An unknown type matches no
        // branch, caches nothing, and the view gets an empty list.
        when (type) {
            // 驾车
            "DRIVING" -> {
                (result as? DrivingRouteResult)?.routeLines?.apply {
                    // Only the first three routes become rows. The text is duration·distance, and
                    // the light count is appended only when lightNum is non-zero: lightNum 4 adds
                    // "·4个红绿灯", while lightNum 0 adds nothing.
                    take(3).forEach {
                        typeBeans.add(
                            CommutingTypeBean(
                                commutingType = type,
                                commutingTime = "${formatDuration(it.duration)}·" + "${MapBuildingUtils.formatDistanceInt(it.distance)}${if (it.lightNum != 0) "·" + it.lightNum + "个红绿灯" else ""}",
                                drivingRouteLine = it
                            )
                        )
                    }
                } ?: typeBeans.add(
                    CommutingTypeBean(
                        commutingType = type,
                        commutingTime = "暂无数据"
                    )
                )
                // Stored even when it is empty or holds only the placeholder, so later
                // searchRoutePlan calls for this mode reuse it until clearCache.
                mCommutingTimeTypeMap[type] = typeBeans
            }
            // 公交
            "TRANSIT" -> {
                (result as? TransitRouteResult)?.routeLines?.apply {
                    take(3).forEach {
                        // 公交路线规划
                        val commutingTypeBean = CommutingTypeBean(
                            commutingType = type,
                            transitRouteLine = it
                        )
                        // 站数以及步行距离
                        var walkStationNumber = 0
                        // Totals for one route: stations are summed from each step's vehicle info,
                        // counting 0 when it is absent, and walking distance is summed only from
                        // WAKLING steps.
                        var walkRouteDistance = 0
                        // Collects one title plus "#" for every step that is not WAKLING.
                        var busNumberArray = ""
                        it.allStep?.forEach { transitStep ->
                            walkStationNumber += transitStep.vehicleInfo?.passStationNum ?: 0
                            // Trace: walk 300, a bus titled A passing 5 stations, then walk 200
                            // gives 5 stations, 500 walking and "A#".
                            walkRouteDistance += if (transitStep.stepType == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                                transitStep.distance
                            } else {
                                0
                            }
                            if (transitStep.stepType != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                                val busTitle = transitStep.vehicleInfo?.title
                                busNumberArray += "$busTitle#"
                            }
                        }
                        // 去掉末尾的分隔符
                        val busArraySubstring = busNumberArray.dropLast(1)
                        // 公交车区分 设置数据
                        commutingTypeBean.run {
                            // The trailing "#" was dropped just above, so "A#B#" becomes "A#B".
                            // With no vehicle steps the name stays empty.
                            commutingTypeName = busArraySubstring
                            // Row text is duration·station count, then 站·步行 and the summed walking
                            // distance.
                            commutingTime =
                                "${formatDuration(it.duration)}·" + "$walkStationNumber" + "站·步行${MapBuildingUtils.formatDistanceInt(walkRouteDistance)}"
                        }
                        typeBeans.add(commutingTypeBean)
                    }
                } ?: typeBeans.add(
                    CommutingTypeBean(
                        commutingType = type,
                        commutingTime = "暂无数据"
                    )
                )
                // Cached on the same terms as the driving rows.
                mCommutingTimeTypeMap[type] = typeBeans
            }
            // 步行
            "WALKING" -> {
                (result as? WalkingRouteResult)?.routeLines?.apply {
                    take(3).forEach {
                        // The intersection count shown here is the route's step count,
                        // allStep.size, not a separate field.
                        val stringBuilder = StringBuilder()
                            .append("${formatDuration(it.duration)}·")
                            .append("${MapBuildingUtils.formatDistanceInt(it.distance)}·")
                            .append("${it.allStep.size}个路口")
                        typeBeans.add(
                            CommutingTypeBean(
                                commutingType = type,
                                commutingTime = stringBuilder.toString(),
                                walkingRouteLine = it
                            )
                        )
                    }
                } ?: typeBeans.add(
                    CommutingTypeBean(
                        commutingType = type,
                        commutingTime = "暂无数据"
                    )
                )
                // Cached on the same terms as the other modes.
                mCommutingTimeTypeMap[type] = typeBeans
            }
            // 骑行
            "BIKING" -> {
                (result as? BikingRouteResult)?.routeLines?.apply {
                    take(3).forEach {
                        // Built the same way as the walking rows: step count stands in as the
                        // intersection count.
                        val stringBuilder = StringBuilder()
                            .append("${formatDuration(it.duration)}·")
                            .append("${MapBuildingUtils.formatDistanceInt(it.distance)}·")
                            .append("${it.allStep.size}个路口")
                        typeBeans.add(
                            CommutingTypeBean(
                                commutingType = type,
                                commutingTime = stringBuilder.toString(),
                                bikingRouteLine = it
                            )
                        )
                    }
                } ?: typeBeans.add(
                    CommutingTypeBean(
                        commutingType = type,
                        commutingTime = "暂无数据"
                    )
                )
                // Cached on the same terms as the other modes.
                mCommutingTimeTypeMap[type] = typeBeans
            }
        }
        // The view receives the very list just cached, including the single-placeholder case.
        mView.onCommutingTypeList(typeBeans)
    }

    /**
     * 根据不同的类型绘制路线
     */
    fun routeOverlay(
        baiduMap: BaiduMap,
        list: MutableList<CommutingTypeBean>,
        currentType: Int,
        type: String
    ) {
        // 先清除之前的路线
        baiduMap.clear()
        // A type outside the four modes leaves overlay null, so the map is only cleared and
        // nothing is drawn.
        var overlay: RouteOverlay? = null
        when (type) {
            // 驾车
            "DRIVING" -> {
                overlay = DrivingRouteOverlay(baiduMap)
                // currentType is an index into list and must lie within its bounds, or the list
                // access throws. The row at that index should carry a line for the matching mode.
                overlay.setRouteLine(list[currentType].drivingRouteLine)
            }
            // 公交
            "TRANSIT" -> {
                overlay = TransitRouteOverlay(baiduMap)
                overlay.setRouteLine(list[currentType].transitRouteLine)
            }
            // 步行
            "WALKING" -> {
                overlay = WalkingRouteOverlay(baiduMap)
                overlay.setRouteLine(list[currentType].walkingRouteLine)
            }
            // 骑行
            "BIKING" -> {
                overlay = BikingRouteOverlay(baiduMap)
                overlay.setRouteLine(list[currentType].bikingRouteLine)
            }
        }
        // The route is added first, then the camera is fitted to the overlay.
        overlay?.run {
            addToMap()
            zoomToSpan()
        }
    }

    /**
     * 资源释放
     */
    fun onDestroy() {
        // The planner is released and then nulled, so later searchRoutePlan cache misses are
        // skipped by the safe call. Cached rows stay until clearCache.
        mRoutePlanHelper?.release()
        mRoutePlanHelper = null
    }

    /**
     * A single callback that fires for both cache hits and fresh search results.
     */
    interface MapCommutingTimeView : IBaseView {
        fun onCommutingTypeList(commutingTypeBeans: List<CommutingTypeBean>)
    }

    // 定制RouteOverly
    class DrivingRouteOverlay(baiduMap: BaiduMap) : DrivingOverlayBase(baiduMap) {
        /**
         * All four overlay subclasses return the same line color and the same start and end asset
         * icons, so routes look alike across modes apart from what each base class draws.
         */
        override fun lineColor(): Int = Color.parseColor("#FE5A00")
        override fun startIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_start.png")
        override fun endIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_end.png")
    }

    // 定制RouteOverly
    class TransitRouteOverlay(baiduMap: BaiduMap) : TransitOverlayBase(baiduMap) {
        override fun lineColor(): Int = Color.parseColor("#FE5A00")
        override fun startIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_start.png")
        override fun endIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_end.png")
    }

    // 定制RouteOverly
    class WalkingRouteOverlay(baiduMap: BaiduMap) : WalkingOverlayBase(baiduMap) {
        override fun lineColor(): Int = Color.parseColor("#FE5A00")
        override fun startIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_start.png")
        override fun endIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_end.png")
    }

    // 定制RouteOverly
    class BikingRouteOverlay(baiduMap: BaiduMap) : BikingOverlayBase(baiduMap) {
        override fun lineColor(): Int = Color.parseColor("#FE5A00")
        override fun startIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_start.png")
        override fun endIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("Icon_map_end.png")
    }
}
