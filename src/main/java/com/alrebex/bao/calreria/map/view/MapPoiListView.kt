/*
 * A panel of nearby POIs made of three parts: a TabLayout of label classes, a FlexboxLayout of
 * checkable sub-tags for the chosen class, and a RecyclerView list. setLabels builds the tabs and
 * listens for tab changes. A tab or tag choice writes into the shared currentLabel and asks
 * PoiRefreshListener.onRefreshPoi for data, which the caller then passes back through setPoiList.
 * selectTab raises suppressRefresh so that selecting by code does not start a refresh. The
 * listener is dropped when the view is detached.
 */
package com.alrebex.bao.calreria.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.MaxHeightRecyclerView
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import app.display.ScreenUtils
import com.alrebex.bao.calreria.R
import app.map.adapter.NearbyPoiAdapter
import com.alrebex.bao.calreria.map.bean.MapNearByPoiBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout

/**
 * 地图附近POI列表
 */
class MapPoiListView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MultiItemTypeAdapter.OnItemClickListener {
    private val poiAdapter: NearbyPoiAdapter
    private var poiRefreshListener: PoiRefreshListener? = null

    /**
     * One lazily built params object with 4dp margins on each side, passed to addView for every
     * tag.
     */
    private val itemLayoutParams: FlexboxLayout.LayoutParams by lazy {
        FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val size = ScreenUtils.dp2px(4f)
            setMargins(size, size, size, size)
        }
    }
    var mMapTopArrow: AppCompatImageView
    private var labelEntities: List<FilterLabelEntity>? = null
    var mCurrentTabView: TabLayout.Tab? = null
    /**
     * A single mutable instance that every refresh hands to the listener, so its fields keep
     * changing after each call.
     */
    private val currentLabel = FilterLabelEntity("交通")
    /**
     * The one tag that is checked now; the click handler unchecks it so only one tag stays
     * checked.
     */
    private var selectedTagView: CheckedTextView? = null
    /**
     * True only while selectTab runs, so onTabSelected then rebuilds the tags without asking for a
     * refresh.
     */
    private var suppressRefresh = false

    /**
     * Returns the tab text paired with the tag text, or null until both a tab and a checked tag
     * exist.
     */
    fun getCurrentPoiType(): Pair<String, String>? {
        val t = mCurrentTabView
        val st = selectedTagView
        return if (t != null && st != null) {
            t.text.toString() to st.text.toString()
        } else {
            null
        }
    }

    init {
        // The touch listener returns true, so the panel itself consumes any touch that reaches it.
        View.inflate(this.context, R.layout.view_map_near_by_poi, this).setOnTouchListener { _, _ -> true }
        mMapTopArrow = findViewById(R.id.map_top_arrow)
        poiAdapter = NearbyPoiAdapter(this.context)
        poiAdapter.setOnItemClickListener(this)

        findViewById<MaxHeightRecyclerView>(R.id.map_poi_list)?.setAdapter(poiAdapter)
        findViewById<MaxHeightRecyclerView>(R.id.map_poi_list)?.apply {
            addItemDecoration(LineItemDecoration(this@MapPoiListView.context).apply {
                setPadding(ScreenUtils.dp2px(16f))
            })
        }
    }

    fun setPoiRefreshListener(listener: PoiRefreshListener?) {
        poiRefreshListener = listener
    }


    /**
     * 创建Tag
     */
    fun createTagView(tag: FilterLabelItemEntity, checked: Boolean): View {
        // Inflated with no parent, so its layout comes from the itemLayoutParams given to addView.
        val itemView: CheckedTextView = LayoutInflater.from(context).inflate(R.layout.adapter_map_tag_item, null) as CheckedTextView
        itemView.isChecked = checked
        itemView.text = tag.labelName
        if (checked) {
            selectedTagView = itemView
        }
        itemView.setOnClickListener {
            // Tapping the tag that is already checked does nothing. Otherwise the tag's fields are
            // copied into currentLabel and a refresh is requested, and labelClass keeps the value
            // set by the last tab selection.
            if (!itemView.isChecked) {
                selectedTagView?.isChecked = false
                itemView.isChecked = true
                selectedTagView = itemView
                currentLabel.labelName = tag.labelName
                currentLabel.labelValue = tag.labelValue
                currentLabel.labelId = tag.labelId
                poiRefreshListener?.onRefreshPoi(currentLabel, tag.labelValue)
            }
        }
        return itemView
    }

    /**
     * 根据当前标签是否为交通切换列表模式
     */
    fun updateTrafficFilter() {
        // With no current tab the text becomes the string "null", so reference mode is turned off.
        if (mCurrentTabView?.text.toString() == "交通") {
            poiAdapter.setReferenceMode(true)
        } else {
            poiAdapter.setReferenceMode(false)
        }
    }

    /**
     * 设置标签数据
     */
    fun setLabels(labels: List<FilterLabelEntity>?) {
        // Each call appends more tabs and adds another tab listener.
        labelEntities = labels
        (labels?.takeIf { it.isNotEmpty() })?.let {
            for (labelEntity in it) {
                findViewById<TabLayout>(R.id.map_poi_tabs)?.apply {
                    addTab(newTab().apply {
                        text = labelEntity.labelClass
                    })
                }
            }
            // The first tab becomes current and its sub-tags are shown with refresh left false.
            // The tab listener is added only after this step.
            mCurrentTabView = findViewById<TabLayout>(R.id.map_poi_tabs)?.getTabAt(0)
            showSubTabs(it[0].labelInfos)
        }

        findViewById<TabLayout>(R.id.map_poi_tabs)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                mCurrentTabView = tab
                labelEntities?.takeIf { it.isNotEmpty() }?.let {
                    // If no entity has this labelClass, or more than one does, nothing happens.
                    val labelEntity = it.singleOrNull { label -> label.labelClass == tab?.text }
                    if (labelEntity != null) {
                        // For this tab the community list is requested and the sub-tags are
                        // hidden. The return skips both the currentLabel update and the POI
                        // refresh.
                        if (tab?.text == "附近小区") {
                            poiRefreshListener?.onRefreshCommunityList()
                            // 不需要重新触发poi刷新
                            findViewById<FlexboxLayout>(R.id.map_poi_sub_tabs)?.visibility = View.GONE
                            return
                        } else {
                            currentLabel.labelClass = labelEntity.labelClass
                        }
                        findViewById<FlexboxLayout>(R.id.map_poi_sub_tabs)?.visibility = View.VISIBLE
                        // A user's tab change asks for a refresh; selecting by code does not.
                        showSubTabs(labelEntity.labelInfos, refresh = !suppressRefresh)
                    }
                }
            }
        })
    }

    /**
     * 设置POI列表数据
     */
    fun setPoiList(list: List<MapNearByPoiBean>) {
        // Reference mode follows the current tab before the new data is bound.
        updateTrafficFilter()
        poiAdapter.setDatas(list)
        findViewById<MaxHeightRecyclerView>(R.id.map_poi_list)?.scrollToPosition(0)
    }

    /**
     * For example, selectTab(2, 1) selects tab 2, whose listener builds the tags with tag 0
     * checked. The tags are then rebuilt with tag 1 checked and currentLabel taken from tag 1, and
     * no refresh is requested. tabIndex must be a valid index into labelEntities.
     */
    fun selectTab(tabIndex: Int, subTabIndex: Int) {
        suppressRefresh = true
        val tabAt = findViewById<TabLayout>(R.id.map_poi_tabs)?.getTabAt(tabIndex)
        tabAt?.select()
        mCurrentTabView = tabAt
        showSubTabs(labelEntities?.get(tabIndex)?.labelInfos, subTabIndex, false)
        suppressRefresh = false
    }

    /**
     * 显示子标签
     */
    fun showSubTabs(labelInfos: List<FilterLabelItemEntity>?, position: Int = 0, refresh: Boolean = false) {
        // Old tags are always cleared. A non-null labelInfos must contain the index position, or
        // the indexing below throws.
        findViewById<FlexboxLayout>(R.id.map_poi_sub_tabs)?.removeAllViews()
        if (labelInfos != null) {
            for ((index, label) in labelInfos.withIndex()) {
                findViewById<FlexboxLayout>(R.id.map_poi_sub_tabs)?.addView(createTagView(label, index == position), itemLayoutParams)
            }
            val keyword = labelInfos[position].labelValue
            currentLabel.labelValue = keyword
            currentLabel.labelName = labelInfos[position].labelName
            currentLabel.labelId = labelInfos[position].labelId
            if (refresh) {
                poiRefreshListener?.onRefreshPoi(currentLabel, keyword)
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A listener has to be set again after the view is reattached.
        poiRefreshListener = null
    }

    interface PoiRefreshListener {
        fun onRefreshPoi(labelEntity: FilterLabelEntity, value: String)

        fun onRefreshCommunityList()
        fun onRefreshPoiDetail(poi: MapNearByPoiBean)
    }


    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Only items whose poiViewType is 1 open the detail; other items and missing positions are
        // ignored.
        poiAdapter.getItemAtPosition(position)
                ?.takeIf { it.poiViewType == 1 }?.run {
                    poiRefreshListener?.onRefreshPoiDetail(this)
                }
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

}
