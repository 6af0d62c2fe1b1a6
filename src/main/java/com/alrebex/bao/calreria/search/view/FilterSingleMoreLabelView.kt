/*
 * A tabbed single-choice filter: each FilterLabelEntity becomes a TabLayout tab titled with its
 * labelClass, and one shared FilterLabelView below shows the labelInfos of whichever tab is
 * selected. setup and clearSelection pick the first group that already has selected items, falling
 * back to index 0, and onTabSelected swaps the inner view's content and records mCurrentTab.
 * Because mCurrentTab is lateinit and set only in onTabSelected, getFilterGroupKey and
 * getSelectedFilter need a tab to have been selected first. The result of getSelectedFilter is the
 * inner view's selection plus a list of each group's labelClass.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import app.search.filter.SearchFilterLabelManager
import com.google.android.material.tabs.TabLayout

/**
 * 更多单选标签筛选项
 */
class FilterSingleMoreLabelView : BaseFilterView<FilterLabelEntity>,TabLayout.OnTabSelectedListener {
    /**
     * Reading this before any onTabSelected call throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentTab: TabLayout.Tab

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
            defStyleAttr)


    override fun getFilterLayoutId()= R.layout.view_filter_single_more_label

    /**
     * The tab text is the group's labelClass, set when the tab is created in setup.
     */
    override fun getFilterGroupKey() = mCurrentTab.text.toString()

    override fun getSelectedFilter(): Map<String, Any>? {
        // Passes the current tab position to the manager before the selection is read.
        SearchFilterLabelManager.selectLabelAt(mLabelDatas, mCurrentTab.position)
        val containsKeys = ArrayList<String>()
        mLabelDatas?.let {
            it.forEach {labelEntity ->
                containsKeys.add(labelEntity.labelClass)
            }
        }
        // If the inner view is missing or returns null, the result is null and the contains-keys
        // list is dropped.
        return findViewById<FilterLabelView>(R.id.filter_label_view)?.run {
            getSelectedFilter()?.toMutableMap()?.apply {
                put("filter_more_contains_keys",containsKeys)
            }
        }
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        // Registered at inflation so that tab selections made later in setup reach onTabSelected.
        findViewById<TabLayout>(R.id.filter_label_group)?.addOnTabSelectedListener(this)
    }

    override fun setExpanded(isExpanded: Boolean) {
        // isExpanded is passed straight to the manager, and the inner view's selection is cleared
        // either way.
        SearchFilterLabelManager.updateLabelChecked(mLabelDatas, isExpanded)
        findViewById<FilterLabelView>(R.id.filter_label_view)?.clearSelection()
    }

    override fun initViews() {
        findViewById<FilterLabelView>(R.id.filter_label_view)?.initViews()
    }

    override fun setup(label: String, type: Int, viewType: Int, data: List<FilterLabelEntity>?) {
        super.setup(label, type, viewType, data)
        // Example: groups A (nothing selected), B (has selected items) and C give selectedIndex 1,
        // so B's tab is selected.
        var selectedIndex = -1
        data?.forEachIndexed { index, filterLabelEntity ->
            if(selectedIndex<0){
                if(filterLabelEntity.filterSelectLabelItems()?.isNotEmpty()==true){
                    selectedIndex=index
                }
            }
            // Tabs are only appended here; none are removed.
            findViewById<TabLayout>(R.id.filter_label_group)?.apply {
                newTab().apply {
                    text = filterLabelEntity.labelClass
                    addTab(this)
                }
            }
        }
        if(selectedIndex<0){
            selectedIndex = 0
        }
        // Null or empty data skips both the tab selection and the inner view setup.
        data?.getOrNull(selectedIndex)?.run {
            findViewById<TabLayout>(R.id.filter_label_group)?.getTabAt(selectedIndex)?.select()
            findViewById<FilterLabelView>(R.id.filter_label_view)?.setup(labelClass, type,
                    viewType, labelInfos)
        }

    }

    override fun clearSelection() {
        // first tab that already has selected items, otherwise the first tab
        var selectedIndex = mLabelDatas?.indexOfFirst {
            it.filterSelectLabelItems()?.isNotEmpty() == true
        } ?: -1
        if(selectedIndex<0){
            selectedIndex = 0
        }
        // Uses the stored mLabelType and mViewType because no arguments are available here.
        mLabelDatas?.getOrNull(selectedIndex)?.run {
            findViewById<TabLayout>(R.id.filter_label_group)?.getTabAt(selectedIndex)?.select()
            findViewById<FilterLabelView>(R.id.filter_label_view)?.setup(labelClass, mLabelType,
                    mViewType, labelInfos)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        mCurrentTab = tab
        mLabelDatas?.get(tab.position)?.run {
            findViewById<FilterLabelView>(R.id.filter_label_view)?.setup(labelClass, mLabelType,
                    mViewType, labelInfos)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // When a tab is left, its group's items are passed to the manager with true.
        SearchFilterLabelManager.updateItemChecked(mLabelDatas?.get(tab.position)?.labelInfos, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
