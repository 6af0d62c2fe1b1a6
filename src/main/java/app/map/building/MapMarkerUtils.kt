/*
 * Builds Baidu map markers for buildings and nearby points of interest, places them on a
 * MapSimpleView2, and drives the button that lists buildings in the visible area. During a city
 * search the camera moves first, and the markers are added 680 ms later by one of three private
 * Runnables posted to the caller's Handler; otherwise they are added at once. The caller's
 * MutableList of overlays is shared state: each recorded add replaces its contents with the newest
 * batch. SelectMarkerRunnable then scans that batch to report the marker whose product id matches.
 */
package app.map.building

import app.map.search2.MapBuildingUtils

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.BuildingTracker
import app.context.AppContext
import app.building.config.BuildConfigModel
import app.core.CommonUtils
import app.map.controller.BaseAnimationListener
import app.routing.ARouterUtil
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.utils.DistanceUtil
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.map.MapSimpleView2
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean
import com.alrebex.bao.calreria.map.presenter.MapBuildingPresenter
import com.alrebex.bao.calreria.map.view.MapLocationView
import com.alrebex.bao.calreria.map.view.MapOldHouseView
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.google.gson.Gson

/** 楼盘/周边 Marker 相关工具与 Runnable */
object MapMarkerUtils {
    /**
     * SelectMarkerRunnable calls this with the matched marker, the bean read from its extra info,
     * and true for isFirst.
     */
    interface OnMarkerSelectListener {
        fun onMarkerSelected(marker: Marker, info: MapBuildingItemBean?, isFirst: Boolean?)
    }

    fun applyOverlays(source: List<Overlay>, target: MutableList<Overlay>) = replaceOverlays(source, target)

    /**
     * Clears target before copying, so after each call it holds only the latest overlays;
     * applyOverlays is a plain alias of this.
     */
    fun replaceOverlays(source: List<Overlay>, target: MutableList<Overlay>) {
        target.clear()
        target.addAll(source)
    }

    /**
     * Returns null when pos is null. Otherwise the name and address are set on the inflated view
     * before fromView builds the icon from that view.
     */
    fun createBuildingMarker(context: Context, pos: LatLng?, fView: ViewGroup, name: String?, address: String?): MarkerOptions? {
        var marker: MarkerOptions? = null
        if (null != pos) {
            val markerView = LayoutInflater.from(context).inflate(R.layout.view_map_nav_info_main, fView, false)
            (markerView.findViewById<View>(R.id.map_building_name) as TextView).text = name
            (markerView.findViewById<View>(R.id.map_building_address) as TextView).text = address
            marker = MarkerOptions()
                .position(pos)
                .zIndex(1)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .icon(BitmapDescriptorFactory.fromView(markerView))
        }
        return marker
    }

    fun createPeripheryMarker(info: PoiInfo, selected: Boolean, fView: ViewGroup, key: Int, keyName: String): MarkerOptions {
        val markerView = LayoutInflater.from(fView.context).inflate(R.layout.periphery_marker_normal, fView, false)
        // Maps the category button id to its selector drawable, and an unlisted id yields -1. The
        // selected flag is set on the ImageView before the icon is rendered, so it picks the
        // selector's state.
        val res = when (key) {
            R.id.metro_btn -> R.drawable.metro_img_selector
            R.id.transit_btn -> R.drawable.transit_img_selector
            R.id.school_btn -> R.drawable.school_img_selector
            R.id.hospital_btn -> R.drawable.hospital_img_selector
            R.id.bank_btn -> R.drawable.bank_img_selector
            R.id.shopping_btn -> R.drawable.shopping_img_selector
            else -> -1
        }
        (markerView as ImageView).apply {
            setImageResource(res)
            isSelected = selected
        }
        val bundle = Bundle().apply { putParcelable(keyName, info) }
        return MarkerOptions()
            .position(info.location)
            .extraInfo(bundle)
            .animateType(MarkerOptions.MarkerAnimateType.grow)
            .icon(BitmapDescriptorFactory.fromView(markerView))
    }

    /**
     * Appends the truncated distance in metres right after the name with no separator. For
     * example, a point named Bank lying 350.9 m from cityCenter gives Bank350m; with no cityCenter
     * only the name is returned.
     */
    fun buildPoiLabel(info: PoiInfo, cityCenter: LatLng?): String {
        val outStr = StringBuilder()
        outStr.append(info.name)
        if (null != cityCenter) {
            val distance = DistanceUtil.getDistance(cityCenter, info.location)
            outStr.append(distance.toInt().toString() + "m")
        }
        return outStr.toString()
    }

    fun openBuildingList(buildings: List<MapBuildingItemBean>, cityInfo: CityInfo) {
        // A non-empty list is serialized to JSON for MapBuildingUtils.openMapActivity. An empty
        // list shows a toast, but only when an application context is available.
        if (buildings.isNotEmpty()) {
            val gson = Gson()
            MapBuildingUtils.openMapActivity(gson.toJson(buildings), cityInfo)
        } else AppContext.getContext()?.let { ToastBao.showShort(it.getString(R.string.show_inner_not_building)) }
    }

    fun focusMarkers(isSearchCity: Boolean, builderZoomLevel: Float, cityLocation: LatLng?, list: List<MarkerOptions>,
                     mapView: MapSimpleView2?, mMapHandler: Handler, isFirst: Boolean) {
        // In a city search with a known cityLocation, a one-marker list centres on that marker and
        // a longer list centres on the city. Animation is requested only when isFirst is false,
        // and the delayed add is posted even when cityLocation is null.
        if (isSearchCity) {
            if (null != cityLocation) {
                if (list.size == 1) mapView?.animateToStatus(list[0].position, builderZoomLevel, !isFirst)
                else mapView?.animateToStatus(cityLocation, builderZoomLevel, !isFirst)
            }
            mMapHandler.postDelayed(ShowMarkersRunnable(mapView, list), 680)
        } else mapView?.addOverlays(list)
    }

    fun showBuildingMarkers(isSearchCity: Boolean, cityLocation: LatLng?, builderZoomLevel: Float, list: List<MarkerOptions>,
                            buildingProdId: String?, mapView: MapSimpleView2?, mMapHandler: Handler, mAllBuildingMarkers: MutableList<Overlay>,
                            listener: OnMarkerSelectListener) {
        if (isSearchCity) {
            // With a product id, the delayed runnable also selects the matching marker; without
            // one it only records the added overlays. Outside a city search, overlays are added
            // and recorded immediately.
            if (null != buildingProdId) {
                if (null != cityLocation) mapView?.animateTo(cityLocation, builderZoomLevel)
                mMapHandler.postDelayed(SelectMarkerRunnable(mapView, list, mAllBuildingMarkers, buildingProdId, listener), 680)
            } else {
                if (null != cityLocation) mapView?.animateTo(cityLocation, builderZoomLevel)
                mMapHandler.postDelayed(ShowOverlaysRunnable(mapView, list, mAllBuildingMarkers), 680)
            }
        } else mapView?.addOverlays(list)?.let { replaceOverlays(it, mAllBuildingMarkers) }
    }

    fun updateInnerListButton(isAnimator: Boolean, mSimpleView: MapSimpleView2, mSearchFilterView: SearchFilterView,
                              mPresenter: MapBuildingPresenter, mShowInnerBtn: AppCompatTextView,
                              mInnerSmallListBtn: LinearLayout, cityInfo: CityInfo) {
        // The top edge of the scanned area sits below the filter bar, falling back to 44dp when
        // that bar still measures 0. The bottom-right corner is the map view's full measured size.
        val mapFilterHeight = CommonUtils.dpToPx(mSimpleView.context, 44f)
        val height = if (mSearchFilterView.getMeasuredHeight() > 0) mSearchFilterView.getMeasuredHeight() else mapFilterHeight
        val leftTop = Point(0, height)
        val rightButton = Point(mSimpleView.measuredWidth, mSimpleView.measuredHeight)
        val screenCorners = mSimpleView.screenToLatLngs(leftTop, rightButton)
        val reBuildingList = mPresenter.filterBuildingsByBounds(screenCorners)
        showInnerCount(reBuildingList.size, mShowInnerBtn)
        // Without animation the filtered list opens directly. With animation the count button is
        // shown and animated, then swapped for the small list button when the animation ends.
        if (!isAnimator) openBuildingList(reBuildingList, cityInfo)
        else {
            val anim = AnimationUtils.loadAnimation(mSimpleView.context, R.anim.inner_screen_marker_font_anim)
            anim.setAnimationListener(object : BaseAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    try {
                        mShowInnerBtn.visibility = View.GONE
                        mInnerSmallListBtn.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            mShowInnerBtn.visibility = View.VISIBLE
            mInnerSmallListBtn.visibility = View.GONE
            mShowInnerBtn.startAnimation(anim)
        }
    }

    fun showInnerCount(count: Int, btn: AppCompatTextView?) {
        // The count is wrapped in a font tag with a fixed color and rendered as HTML; a null
        // button is skipped.
        btn?.let { CommonUtils.setHtmlText(it, "可视范围内共  <font color='#E50010'>$count</font>  个楼盘") }
    }

    /**
     * A new MapOldHouseView is always created and returned. It is attached as a full-size sibling
     * of newHouseLayout only when decorView holds no view with this tag and newHouseLayout has a
     * parent; otherwise the returned view stays unattached.
     */
    fun addOldHouseView(decorView: ViewGroup, newHouseLayout: ViewGroup): MapOldHouseView {
        val context: Context = decorView.context
        val oldView = MapOldHouseView(context)
        if (null == decorView.findViewWithTag<View>("old_house_view_tag_string")) {
            oldView.tag = "old_house_view_tag_string"
            oldView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val parent = newHouseLayout.parent
            if (null != parent) (parent as ViewGroup).addView(oldView)
        }
        return oldView
    }

    fun hasVrBuilding(buildingType: Int): Boolean {
        // Type 0 always gives false. Any other type gives true only when the building list configs
        // hold an entry named VR标识 with state "0"; null or empty configs give false.
        if (buildingType == 0) return false
        val configs = BuildConfigModel.getBuildingListConfigs()?.takeUnless { it.isEmpty() }
        return configs?.any { it.configuration == "VR标识" && "0" == it.state } == true
    }

    fun reportBuildingClick(bean: MapBuildingItemBean?) {
        // The detail route opens even for a null bean, with a null product id, while tracking runs
        // only for a non-null bean.
        ARouterUtil.openBuildingDetailFrom(bean?.prodId, "地图找房页")
        bean?.let {
            BuildingTracker.trackMapFindLpDetailClick(it.prodId, it.prodName, it.cityName,
                it.buildDevType, it.buildCompany, it.buildSalesStatusName)
        }
    }

    fun updateLocationVisibility(cityInfo: CityInfo, locationView: MapLocationView) {
        var isGone = false
        cityInfo.let {
            val location = locationView.locationInfo
            // The location view is hidden only when its located city code matches cityInfo's; a
            // null location leaves it visible.
            if (null != location && TextUtils.equals(location.cityCode, it.cityCode)) {
                locationView.visibility = View.GONE
                isGone = true
            }
        }
        if (!isGone) locationView.visibility = View.VISIBLE
    }

    fun trackBuildingPosition(cityInfo: CityInfo?) {
        cityInfo?.let { ARouterUtil.openBuildingMap(it, "楼盘位置") }
    }

    private class ShowMarkersRunnable(private val mapView: MapSimpleView2?, private val markers: List<MarkerOptions>) : Runnable {
        override fun run() {
            mapView?.addOverlays(markers)
        }
    }

    private class ShowOverlaysRunnable(private val mapView: MapSimpleView2?, private val markers: List<MarkerOptions>,
                                       private val allBuildingMarkers: MutableList<Overlay>) : Runnable {
        override fun run() {
            mapView?.addOverlays(markers)!!.let { applyOverlays(it, allBuildingMarkers) }
        }
    }

    private class SelectMarkerRunnable(private val mapView: MapSimpleView2?, private val markers: List<MarkerOptions>,
                                       private val allBuildingMarkers: MutableList<Overlay>, private val buildingProdId: String,
                                       private val onSelectListener: OnMarkerSelectListener) : Runnable {
        override fun run() {
            // After the overlays are recorded, the first one whose parcel under map_mark_info has
            // the wanted prodId is reported and the scan stops. If no overlay matches, nothing is
            // reported.
            mapView?.addOverlays(markers)!!.let {
                applyOverlays(it, allBuildingMarkers)
                for (overlay in it) {
                    val bundle = overlay.extraInfo
                    val info = bundle.getParcelable<MapBuildingItemBean>("map_mark_info")
                    if (TextUtils.equals(info?.prodId, buildingProdId)) {
                        onSelectListener.onMarkerSelected((overlay as Marker), info, true)
                        break
                    }
                }
            }
        }
    }
}
