/*
 * Wraps a Baidu RoutePlanSearch. A route type string chooses which search to start, and the SDK's
 * result callbacks pass each result back to one listener, tagged with the matching type string.
 * planRoute and planRouteInCity turn coordinates into PlanNodes and hand them to dispatchPlan,
 * which calls one of the plan methods. The search object is created lazily on first use and
 * registered to this planner at that point. release() destroys it and drops the listener.
 */
package app.map.search2

import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorPlanNode
import com.baidu.mapapi.search.route.IndoorRoutePlanOption
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRoutePlanOption
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult

class RoutePlanner : OnGetRoutePlanResultListener {

    /**
     * Created on the first getRoutePlanSearch() call. Registering here means callbacks are bound
     * to this planner before any search starts.
     */
    private val planSearch: RoutePlanSearch by lazy {
        RoutePlanSearch.newInstance().also {
            it.setOnGetRoutePlanResultListener(this)
        }
    }

    private var listener: RoutePlanListener? = null

    /**
     * 释放资源
     */
    fun release() {
        // If no search was ever made, this call first creates the instance through the lazy
        // delegate and then destroys it.
        this.getRoutePlanSearch().destroy()
        this.listener = null
    }


    /**
     * 路线规划统一分发方法，支持不同的线路
     *
     * @param type        RoutePlan的方法类型
     * @param startLatLng 方法起点的坐标点
     * @param endLatLng   方法终点的坐标点
     */
    fun planRoute(type: String, startLatLng: LatLng, endLatLng: LatLng) {
        // Passes the city as an empty string, so a TRANSIT request made through this path carries
        // no city name.
        this.planRouteInCity(type, startLatLng, endLatLng, "")
    }

    /**
     * 根据城市名称，路线规划统一分发方法，Transit 需要提供城市参数，支持不同的线路
     *
     * @param type        RoutePlan的方法类型
     * @param startLatLng 方法起点的坐标点
     * @param endLatLng   方法终点的坐标点
     * @param cityName    方法需要的城市信息
     */
    fun planRouteInCity(type: String, startLatLng: LatLng, endLatLng: LatLng, cityName: String) {
        val startNode: PlanNode = PlanNode.withLocation(startLatLng)
        val endNode: PlanNode = PlanNode.withLocation(endLatLng)
        this.dispatchPlan(type, startNode, endNode, cityName)
    }

    /**
     * 根据城市名称，路线规划统一分发方法，Transit 需要提供城市参数，支持不同的线路
     *
     * @param type     RoutePlan的方法类型
     * @param start    方法起点的PlanNode
     * @param end      方法终点的PlanNode
     * @param cityName 方法需要的城市信息
     */
    fun dispatchPlan(type: String, start: PlanNode, end: PlanNode, cityName: String) {
        // Matching is exact and case-sensitive. Any other type string, such as "driving", starts
        // no search, and the listener is never called. INDOOR reuses the nodes' coordinates with
        // an empty floor string, and MASS_TRANSIT takes no city.
        when (type) {
            "DRIVING" -> this.planDrivingRoute(start, end)
            "WALKING" -> this.planWalkingRoute(start, end)
            "TRANSIT" -> this.planTransitRoute(start, end, cityName)
            "INDOOR" ->
                this.planIndoorRoute(
                    IndoorPlanNode(start.getLocation(), ""), IndoorPlanNode(
                        end.getLocation(), ""
                    )
                )

            "BIKING" -> this.planBikingRoute(start, end)
            "MASS_TRANSIT" -> this.planMassTransitRoute(start, end)
        }
    }

    /**
     * 骑行路线规划
     *
     * @param from 起点PlanNode
     * @param to   终点PlanNode
     */
    fun planBikingRoute(from: PlanNode?, to: PlanNode?) {
        this.getRoutePlanSearch()
            .bikingSearch((BikingRoutePlanOption()).from(from).to(to)) //发起路线规划
    }

    /**
     * 驾车路线规划
     *
     * @param from 起点PlanNode
     * @param to   终点PlanNode
     */
    fun planDrivingRoute(from: PlanNode?, to: PlanNode?) {
        this.getRoutePlanSearch()
            .drivingSearch((DrivingRoutePlanOption()).from(from).to(to)) //规划驾车类型路线
    }

    /**
     * 室内路线规划
     *
     * @param startNode 起点PlanNode
     * @param endNode   终点PlanNode
     */
    fun planIndoorRoute(startNode: IndoorPlanNode, endNode: IndoorPlanNode) {
        // Indoor routes here are always walking routes. The result comes back through
        // onGetIndoorRouteResult tagged as INDOOR.
        this.getRoutePlanSearch()
            .walkingIndoorSearch((IndoorRoutePlanOption()).from(startNode).to(endNode)) //规划步行类型路线
    }

    /**
     * 公交路线规划
     *
     * @param from 起点PlanNode
     * @param to   终点PlanNode
     */
    fun planMassTransitRoute(from: PlanNode?, to: PlanNode?) {
        // No city is set here, unlike planTransitRoute.
        this.getRoutePlanSearch()
            .masstransitSearch((MassTransitRoutePlanOption()).from(from).to(to)) //规划公交类型路线
    }

    /**
     * 市内公共交通路线规划
     *
     * @param from 起点PlanNode
     * @param to   终点PlanNode
     */
    fun planTransitRoute(from: PlanNode?, to: PlanNode?, cityName: String?) {
        if (TextUtils.isEmpty(cityName)) {
            RuntimeException("公交线路查询时城市名称不能为空")
        }
        this.getRoutePlanSearch()
            .transitSearch(
                (TransitRoutePlanOption()).from(from).to(to).city(cityName)
            ) //规划公交类型路线
    }

    /**
     * 步行路线规划
     *
     * @param from 起点PlanNode
     * @param to   终点PlanNode
     */
    fun planWalkingRoute(from: PlanNode?, to: PlanNode?) {
        this.getRoutePlanSearch()
            .walkingSearch((WalkingRoutePlanOption()).from(from).to(to)) //规划步行类型路线
    }


    /**
     * 路线回调监听
     *
     * @param listener
     */
    fun setRoutePlanListener(listener: RoutePlanListener?) {
        // Only one listener is kept. A later call replaces the earlier one, and passing null stops
        // delivery.
        this.listener = listener
    }

    /**
     * RoutePlanListener
     * route plan listener
     */
    interface RoutePlanListener {
        /**
         * 回调信息
         *
         * @param result route plan result
         */
        fun onRoutePlanResult(type: String, result: SearchResult?)
    }

    /**
     * Each callback tags its result with the same string dispatchPlan uses for that route kind. A
     * listener can therefore branch on type and treat the result as the matching result class.
     */
    override fun onGetBikingRouteResult(result: BikingRouteResult?) {

        this.listener?.onRoutePlanResult("BIKING", result)
    }

    override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
        this.listener?.onRoutePlanResult("DRIVING", result)
    }

    override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {
        this.listener?.onRoutePlanResult("INDOOR",result)
    }

    override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {
        this.listener?.onRoutePlanResult("MASS_TRANSIT", result)
    }

    override fun onGetTransitRouteResult(result: TransitRouteResult?) {
        this.listener?.onRoutePlanResult("TRANSIT", result)
    }

    override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
        this.listener?.onRoutePlanResult("WALKING", result)
    }

    /**
     * Getter method for property <tt>planSearch</tt>.
     *
     * @return property value of planSearch
     */
    fun getRoutePlanSearch(): RoutePlanSearch {
        // Reading this property forces the lazy creation of the search object and its listener
        // registration.
        return planSearch
    }
}
