/*
 * Binds rows in the map building list. Each bind inflates a new building info view into the row.
 * The row's navigation button opens one NavDialog shared by the adapter at the building's
 * coordinates, and its address-copy button reports a building click. The adapter also acts as the
 * info views' click listener, but only onCopyClick does anything: it opens the building detail
 * page.
 */
package app.map.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean
import com.alrebex.bao.calreria.map.view.MapBuildingInfoView
import com.app.business.base.map.NavDialog
import app.map.building.ui.MapBuildingViewHolder
import app.routing.ARouterUtil

class BuildingInfoAdapter(
    context: Context?,
    layoutId: Int,
    mdatas: List<MapBuildingItemBean>?
) : CommonAdapter<MapBuildingItemBean>(context, layoutId, mdatas), MapBuildingInfoView.InfoClickListener {
    override fun convert(holder: ViewHolder, bean: MapBuildingItemBean?, layoutPosition: Int) {
        val infoRootLl = holder.getView<ViewGroup>(R.id.map_building_info_layout)
        // Recycled holders still hold the info view added on an earlier bind, so clearing them
        // first keeps views from piling up in the row.
        infoRootLl.removeAllViews()
        MapBuildingInfoView.adjustForClientB(holder.itemView)
        val infoview = LayoutInflater.from(infoRootLl.context)
                .inflate(R.layout.view_map_building_info_item, infoRootLl, false)
        MapBuildingViewHolder(bean, infoview, this).hideDivider()
        infoRootLl.addView(infoview)

        holder.getView<View>(R.id.map_building_navi).setOnClickListener {
            // The bean is dereferenced only when the button is clicked, so a null bean fails at
            // click time and not at bind time.
            showInfoWindow(bean!!)
        }
        holder.getView<View>(R.id.map_building_address_copy).setOnClickListener(AddressCopyListener(bean))
    }

    /**
     * 点击导航按钮
     *
     * @param lng
     */
    override fun onNaviClick(lng: LatLng) {

    }

    override fun onCopyClick(bean: MapBuildingItemBean) {
        // The !! on a non-null parameter has no effect; prodId and the source label are passed
        // straight to the router.
        ARouterUtil.openBuildingDetailFrom(bean!!.prodId, "地图找房页")
    }

    override fun onArrowClick() {

    }

    private class AddressCopyListener(private val bean: MapBuildingItemBean?) : OnMultiClickListener() {
        override fun onMultiClick(v: View?) {
            MapBuildingInfoView.reportBuildingClick(bean)
        }
    }


    /**
     * One dialog is created with the adapter and shared by all rows. The context passed to the
     * constructor must be non-null.
     */
    val infoWindow: NavDialog = NavDialog(context!!)

    private fun showInfoWindow(bean: MapBuildingItemBean) {
        val latLng = LatLng(bean.lat, bean.lng)
        // When the dialog is already open, only its coordinates are updated instead of showing it
        // again.
        when {
            infoWindow.isShowing -> {
                infoWindow.refreshNavigation(latLng)
            }
            else -> {
                infoWindow.showNavigation(latLng)
            }
        }
    }

}
