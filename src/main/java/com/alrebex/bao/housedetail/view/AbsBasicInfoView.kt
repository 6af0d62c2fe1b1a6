/*
 * Base class for a building info panel that shows an icon grid and a wrapping tag list in two
 * RecyclerViews. Each constructor first calls the subclass's initContentView, which must assign
 * the lateinit views, and then sets up tags and icons. Because this runs during the base
 * constructor, the subclass's own property initializers have not run yet. updateIconConfig refills
 * the shared iconBeanList and rebuilds the icon adapter.
 */
package com.alrebex.bao.housedetail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import housedetail.adapter.FloatEntryAdapter
import housedetail.adapter.TagAdapter
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.housedetail.domain.TagBean
import com.alrebex.bao.housedetail.domain.entity.FloatEntity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

abstract class AbsBasicInfoView : ConstraintLayout {

    /**
     * The same list instance is handed to FloatEntryAdapter, so updates mutate it in place rather
     * than replacing it.
     */
    protected val iconBeanList: MutableList<FloatEntity> = mutableListOf()
    /**
     * Must be assigned in initContentView; initIconList and initTags read these right after, and
     * an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var mIconRcyView: RecyclerView
    lateinit var mTagsRcyView: RecyclerView
    lateinit var mCityDistrictView: TextView
    lateinit var tagAdapter: CommonAdapter<TagBean>
    var buildingInfoEntity: BuildingInfoEntity? = null

    lateinit var iconAdapter: FloatEntryAdapter

    constructor(context: Context) : super(context) {
        initContentView()
        initTags()
        initIconList()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initContentView()
        initTags()
        initIconList()
    }

    open fun getTagName() = "基础信息"

    private fun initIconList() {
        // Two columns with vertical scrolling disabled, and the layout is forced right-to-left, so
        // items fill each row from the right.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically() = false
            override fun isLayoutRTL() = true
        }
        mIconRcyView.layoutManager = layoutManager
        val adapter = FloatEntryAdapter(context, getIconLayoutId(), iconBeanList)
        this.iconAdapter = adapter
        // Passes whatever buildingInfoEntity holds now; during construction it is still null.
        iconAdapter.setBuildingInfo(buildingInfoEntity)
        mIconRcyView.adapter = iconAdapter
    }

    /**
     * 更新Icon内容
     */
    fun updateIconConfig(floatEntityList: List<FloatEntity>) {
        // Clearing and refilling keeps the adapter's list reference valid before a fresh adapter
        // and layout manager are built.
        iconBeanList.clear()
        iconBeanList.addAll(floatEntityList)
        initIconList()
    }

    private fun initTags() {
        // A row flex layout that wraps, so tags flow along a line and continue on the next when
        // they run out of width.
        val manager = FlexboxLayoutManager(context)
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START
        mTagsRcyView.layoutManager = manager
        tagAdapter = TagAdapter(context)
        mTagsRcyView.adapter = tagAdapter
    }

    /**
     * 初始化UI视图
     */
    abstract fun initContentView()

    /**
     * Item layout resource that FloatEntryAdapter inflates for each icon.
     */
    abstract fun getIconLayoutId(): Int

    abstract fun setBuildingInfo(buildingInfo: BuildingInfoEntity)

    abstract fun setHeaderFloatList(floatEntityList: List<FloatEntity>)

    /**
     * Activiyt onDestroy调用
     */
    abstract fun onActivityDestroy()
}
