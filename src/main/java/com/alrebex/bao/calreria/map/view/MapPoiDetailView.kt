/*
 * Shows the details of one point of interest near a map location: name, address, optional tags and
 * a walking guide line. The view inflates its layout into itself and swallows touches. The close
 * icon is handed this view through `PoiDetailCloseListener`. `bindPoiDetail` fills everything from
 * a Baidu `PoiDetailInfo`, with the guide built from its distance. `setGuideText` can later
 * replace the guide from a walking route. `bindNearByPoi` shows only name and address and hides
 * the tags. `clickListener` is dropped when the view leaves the window.
 */
package com.alrebex.bao.calreria.map.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.building.ui.ConsumeTouchListener
import app.map.building.ui.PoiDetailCloseListener
import app.map.search2.MapBuildingUtils
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import kotlin.math.round as rint

class MapPoiDetailView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Set through `setPoiDetailClickListener` and cleared in `onDetachedFromWindow`.
     */
    internal var clickListener: PoiDetailClickListener? = null

    init {
        // With a root given, `View.inflate` returns that root, so the touch listener is set on
        // this view itself.
        View.inflate(getContext(), R.layout.view_map_near_by_poi_detail, this).setOnTouchListener(
            ConsumeTouchListener
        )

        //点击关闭
        findViewById<AppCompatImageView?>(R.id.map_poi_close)
            ?.setOnClickListener(PoiDetailCloseListener(this))

    }

    @SuppressLint("SetTextI18n")
    fun bindPoiDetail(info: PoiDetailInfo, destination: String?) {
        findViewById<AppCompatTextView?>(R.id.poi_detail_name)?.text = info.name
        // Semicolon-separated address parts are shown joined with "/".
        val address = info.address.replace(";", "/")

        // A non-empty area becomes a prefix, for example "area|part1/part2".
        if (info.area.isNotEmpty()) {
            findViewById<AppCompatTextView?>(R.id.poi_detail_address)?.text =
                info.area.toString() + "|" + address
        } else {
            findViewById<AppCompatTextView?>(R.id.poi_detail_address)?.text = address
        }

        // The template without a duration is used until a route is known; `setGuideText` may
        // overwrite it.
        findViewById<AppCompatTextView?>(R.id.poi_detail_guide)?.text = context.getString(
            R.string.map_walking_route_plan_no_time_tips,
            destination,
            MapBuildingUtils.formatDistanceMeters(info.distance.toDouble())
        )

        val tag = info.tag
        // Null or blank tags hide the container. Otherwise "a;b" becomes two tags.
        if (tag == null || tag.isBlank()) {
            findViewById<TagContainerLayout?>(R.id.poi_detail_tags)?.visibility = View.GONE
        } else {
            findViewById<TagContainerLayout?>(R.id.poi_detail_tags)?.visibility = View.VISIBLE
            findViewById<TagContainerLayout?>(R.id.poi_detail_tags)?.setTags(tag.split(";"))
        }
    }


    fun bindNearByPoi(poiBean: MapNearByPoiBean) {
        findViewById<AppCompatTextView?>(R.id.poi_detail_name)?.text = poiBean.poiName
        val address = poiBean.poiAddress.replace(";", "/")
        findViewById<AppCompatTextView?>(R.id.poi_detail_address)?.text = address
        findViewById<TagContainerLayout?>(R.id.poi_detail_tags)?.visibility = View.GONE
    }

    @SuppressLint("StringFormatMatches")
    fun setGuideText(destination: String?, result: WalkingRouteLine) {

        // A zero duration falls back to the template without time.
        if (result.duration == 0) {
            findViewById<AppCompatTextView?>(R.id.poi_detail_guide)?.text =
                context.getString(
                    R.string.map_walking_route_plan_no_time_tips,
                    destination,
                    MapBuildingUtils.formatDistanceMeters(result.distance.toDouble())
                )
        } else {
            // Minutes are the duration divided by 60 and rounded, for example 170 → 2.83 → 3.
            findViewById<AppCompatTextView?>(R.id.poi_detail_guide)?.text =
                context.getString(
                    R.string.map_walking_route_plan_tips,
                    destination,
                    rint(result.duration / 60f).toInt(),
                    MapBuildingUtils.formatDistanceMeters(result.distance.toDouble())
                )
        }
    }

    interface PoiDetailClickListener {
        //点击关闭
        fun onCloseClick()
    }

    /**
     * Clearing the listener drops the reference once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickListener = null;
    }

    fun setPoiDetailClickListener(listener: PoiDetailClickListener?) {
        clickListener = listener
    }

}
