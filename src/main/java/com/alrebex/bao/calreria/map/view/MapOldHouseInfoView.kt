/*
 * Shows one second-hand housing estate on the map: a header with its name, its area line and a
 * red-highlighted price, and below it a paged list of house listings, with an empty-state layout
 * when there are none. `bindData` fills the header and either replaces or extends `houseItems`,
 * which the adapter from `setupRecyclerView` renders after `notifyDataSetChanged`. User actions go
 * out through `OnNotifyFatherViewListener`. The reload button and reaching the list bottom request
 * data, and the arrow reports its state. The arrow's tag and the header's visibility change only
 * through `setExpanded`. The detail button and the name click need `bindData` to have stored the
 * estate first.
 */
package com.alrebex.bao.calreria.map.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.HouseResourceAdapter
import app.core.CommonUtils
import app.routing.ARouterUtil
import app.map.building.ui.MarkerFactory
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.map.provider.IMapShareConsultProvider
import com.google.gson.Gson

class MapOldHouseInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var topLayout: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null
    private var areaNameView: AppCompatTextView? = null
    private var areaInfoView: AppCompatTextView? = null
    private var emptyLayout: ViewGroup? = null
    private var arrowImage: AppCompatImageView? = null

    private var adapter: HouseResourceAdapter? = null
    /**
     * Stays 0 unless `updateTopMargin` finds positive free space.
     */
    private var topMarginPx = 0
    private var context: Context? = null

    private var cityInfo: CityInfo? = null
    private var houseArea: OldHouseAreaBean? = null
    /**
     * Passed to the adapter in `setupRecyclerView`; `bindData` mutates it and then notifies the
     * adapter.
     */
    private val houseItems: MutableList<HouseItemEntity> = mutableListOf()
    private var listener: OnNotifyFatherViewListener? = null

    init {
        init(context)
    }

    /**
     * With `reset` false the new items are appended for paging, and the empty layout keeps its
     * last visibility; with `reset` true the list is replaced and the empty layout shows only if
     * the new batch is empty.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(
        cityInfo: CityInfo,
        houseItemEntities: List<HouseItemEntity>,
        oldHouseAreaBean: OldHouseAreaBean,
        reset: Boolean,
        withBusinessArea: Boolean
    ) {
        this.cityInfo = cityInfo
        houseArea = oldHouseAreaBean
        areaNameView!!.text = oldHouseAreaBean.gardenName
        // With `withBusinessArea` true and a non-empty business area name the line reads "areaName
        // | businessAreaName"; otherwise it is only the area name.
        val businessAreaTitle =
            if (withBusinessArea && !TextUtils.isEmpty(oldHouseAreaBean.businessAreaName)) {
                oldHouseAreaBean.areaName + " | " + oldHouseAreaBean.businessAreaName
            } else {
                oldHouseAreaBean.areaName
            }

        val buildPriceText = MarkerFactory.buildPriceText(
            oldHouseAreaBean.allAveragePrice,
            oldHouseAreaBean.allReferencePrice,
            true,
            cityInfo.id.toString()
        )
        var markStr = businessAreaTitle
        if (!TextUtils.isEmpty(buildPriceText)) {
            markStr = "${markStr} | "
            // "参考均价" is tested first because it contains "均价"; in the other order the second
            // branch would match and strip only "均价", leaving "参考" inside the price.
            if (buildPriceText.contains("参考均价")) {
                val price = buildPriceText.replace("参考均价", "")
                markStr = "${markStr}参考均价<font color='${
                    Color.parseColor("#FF2938")
                }'>${price}</font>" //红色
            } else if (buildPriceText.contains("均价")) {
                val price = buildPriceText.replace("均价", "")
                markStr =
                    "${markStr}均价<font color='${Color.parseColor("#FF2938")}'>${price}</font>" //红色
            }
        }
        Log.i("TAG", "bindData: alex font color str == $markStr")
        // `markStr` is HTML, so it goes through `fromHtml` for the `font` color tag to take
        // effect.
        areaInfoView!!.text = CommonUtils.fromHtml(markStr)

        if (reset) {
            houseItems.clear()
            emptyLayout!!.visibility = if (houseItemEntities.isNotEmpty()) GONE else VISIBLE
        }
        houseItems.addAll(houseItemEntities)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Stores the first listing, if any, for the provider, then opens the nearby-POI map centred on
     * the estate's lon/lat. Before `bindData`, the `!!` on `cityInfo` or `houseArea` throws, and
     * the catch below only logs it.
     */
    private fun goToVillageDetail() {
        try {

            if (houseItems.size > 0) {
                IMapShareConsultProvider.setHouseItem(houseItems[0])
            }
            val info = CityInfo(
                cityInfo!!.id,
                cityInfo!!.cityName,
                cityInfo!!.cityCode,
                houseArea!!.location.lon,
                houseArea!!.location.lat
            )

            ARouterUtil.openNearbyPoiMap(
                cityInfo!!.id.toString(),
                houseArea!!.gardenName,
                houseArea!!.gardenCode,
                "${houseArea!!.areaName}${houseArea!!.gardenName}",
                info,
                false,
                Gson().toJson(houseArea),
                "地图找房_二手房",
                -1
            )

        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("TAG", "onClick: 楼盘周边点击失败===" + e.message)
        }
    }

    /**
     * Centres the empty layout vertically in a space of half the screen height plus 50dp. Both
     * layouts are measured with unconstrained height, and half of what remains becomes the top
     * margin. Example: 2000px screen, 50dp = 150px, so 1150. With a header of 300 and an empty
     * layout of 400, 450 remains and the margin is 225. If nothing remains, the previous margin,
     * initially 0, is kept.
     */
    private fun updateTopMargin() {
        val allHeight = CommonUtils.getScreenMetrics(context).heightPixels / 2 + CommonUtils.dpToPx(context, 50f)
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.getScreenMetrics(context).widthPixels,
            View.MeasureSpec.EXACTLY
        )
        val widthMeasureSpecEmpty = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.getScreenMetrics(context).widthPixels,
            View.MeasureSpec.AT_MOST
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        topLayout!!.measure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = topLayout!!.measuredHeight
        emptyLayout!!.measure(widthMeasureSpecEmpty, heightMeasureSpec)
        val v = allHeight - measuredHeight - emptyLayout!!.measuredHeight
        if (v > 0) {
            topMarginPx = v / 2
        }
        val layoutParams = emptyLayout!!.layoutParams as MarginLayoutParams
        layoutParams.topMargin = topMarginPx
        emptyLayout!!.layoutParams = layoutParams
    }

    /**
     * Runs from the `init` block. Inflation must come before every `findViewById`, and the views
     * must be found before `setupRecyclerView` and `updateTopMargin` use them with `!!`.
     */
    fun init(context: Context) {
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.map_old_house_info_view, this, true)

        recyclerView = findViewById(R.id.recycler_view)
        arrowImage = findViewById(R.id.map_top_arrow)
        topLayout = findViewById(R.id.topLayout)
        areaNameView = findViewById(R.id.areaName)
        areaInfoView = findViewById(R.id.areaInfo)
        emptyLayout = findViewById(R.id.empty_layout)

        findViewById<View>(R.id.reload_btn)
            .setOnClickListener(object : OnClickListener {
                public override fun onClick(v: View) {
                    // The listener must be set before this button is clicked, since it is
                    // dereferenced with `!!`.
                    listener!!.onRequestData(true)
                }
            })

        findViewById<View>(R.id.go_village_detail_btn)
            .setOnClickListener(object : OnMultiClickListener() {
                public override fun onMultiClick(v: View) {
                    goToVillageDetail()
                }
            })


        areaNameView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (houseArea != null)
                    ARouterUtil.openCommunityDetailFrom(houseArea!!.gardenCode, "地图找房")
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        setupRecyclerView(context)
        updateTopMargin()

        // Starts as "up", matching a visible header. The click only reports the current tag and
        // never changes it; `setExpanded` does.
        arrowImage?.tag = "up"
        arrowImage?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (listener == null) {
                    return
                }
                if ("up" == v.tag) {
                    listener!!.onArrowToggled(true)
                } else {
                    listener!!.onArrowToggled(false)
                }
            }
        })

        //拦截 infoLayout 的点击事件
        findViewById<View>(R.id.infoLayout).setOnClickListener(NoOpClickListener)
    }

    private fun setupRecyclerView(context: Context) {
        // Checks for the bottom on every scroll-state change, so one scroll can request the next
        // page more than once. The listener must be set by then.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val atListEnd = MarkerFactory.isScrolledToBottom(recyclerView)
                Log.i("TAG", "onScrollStateChanged: change:${newState}___$atListEnd")
                if (atListEnd) {
                    listener!!.onRequestData(false)
                }
            }
        })

        adapter = HouseResourceAdapter(context, houseItems, 14)
        recyclerView!!.adapter = adapter
    }

    fun setOnNotifyFatherViewListener(listener: OnNotifyFatherViewListener?) {
        this.listener = listener
    }

    interface OnNotifyFatherViewListener {
        fun onArrowToggled(expand: Boolean)
        fun onRequestData(reload: Boolean)
    }

    /**
     * Keeps the tag in step with the icon and header, which is what the arrow's click reports.
     */
    fun setExpanded(expand: Boolean) {
        if (arrowImage == null) {
            return
        }
        if (expand) {
            arrowImage!!.tag = "up"
            arrowImage!!.setImageResource(R.drawable.map_icon_up)
            topLayout!!.visibility = VISIBLE
        } else {
            arrowImage!!.tag = "down"
            arrowImage!!.setImageResource(R.drawable.map_icon_down)
            topLayout!!.visibility = GONE
        }
    }

    /**
     * A single shared instance. Setting a click listener makes `infoLayout` clickable, so its taps
     * are consumed there.
     */
    object NoOpClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // do nothing

        }
    }
}
