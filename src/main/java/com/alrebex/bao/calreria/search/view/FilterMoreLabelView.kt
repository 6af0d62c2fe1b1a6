/*
 * Shows filter categories as a vertical list, each row holding a nested FilterLabelView for that
 * category's labels, and reports the picked labels grouped by category. setup loads the categories
 * and takes a snapshot of what is already picked into mSelectData. getSelectedFilter rebuilds the
 * grouping from the current label state and returns a result map only when it differs from that
 * snapshot, which it then replaces. inflateLayout creates the adapter, so it has to run before
 * setup, initViews, clearSelection or setExpanded touch mLabelAdapter.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.SearchFilterLabelManager
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import java.util.HashMap

/**
 * 筛选项更多分类
 */
class FilterMoreLabelView : BaseFilterView<FilterLabelEntity> {
    /**
     * Last reported selection: one entry per category that has picked labels, holding only those
     * labels; getSelectedFilter compares against it to decide whether anything changed.
     */
    private val mSelectData: MutableList<FilterLabelEntity> by lazy { mutableListOf<FilterLabelEntity>() }
    /**
     * Assigned in inflateLayout; any use before that throws because the property is lateinit.
     */
    private lateinit var mLabelAdapter: LabelAdapter

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initViews() {
        // Resets the picks in the shared label data, empties the snapshot and redraws, so the next
        // getSelectedFilter call reports a change only if something gets picked again.
        SearchFilterLabelManager.clearLabelSelection(mLabelDatas)
        mSelectData.clear()
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun setup(key: String, labelType: Int, viewType: Int, labelDatas: List<FilterLabelEntity>?) {
        super.setup(key, labelType, viewType, labelDatas)
        // Rebuilds the snapshot from labels that arrive already picked, so reopening the panel
        // with an old selection does not count as a change.
        mSelectData.clear()
        labelDatas?.let { labels ->
            mLabelAdapter.setDatas(labels)
            labels.forEach {
                val selectedItems = it.filterSelectLabelItems()
                if (selectedItems?.isNotEmpty() == true) {
                    FilterLabelEntity().let { filterLabel ->
                        filterLabel.labelClass = it.labelClass
                        filterLabel.labelInfos = selectedItems
                        mSelectData.add(filterLabel)
                    }
                }
            }
        }
        // Rows are set again here even when labelDatas is null, which the let block above skips.
        mLabelAdapter.setDatas(labelDatas)
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        // The list is looked up twice; setHasFixedSize and the adapter are applied only if the
        // view exists in the inflated layout.
        findViewById<RecyclerView>(R.id.search_filter_list)?.setHasFixedSize(true)
        val labelList = findViewById<RecyclerView>(R.id.search_filter_list)?.apply {
            layoutManager = LinearLayoutManager(context)
        }
        mLabelAdapter = LabelAdapter(context)
        labelList?.adapter = mLabelAdapter
    }

    /**
     * Returns null when there are no categories or the grouping equals the snapshot. For example,
     * with category A having 2 picked labels and B none, the map holds a list with one A entry, a
     * count of 2 and the keys [A, B].
     */
    override fun getSelectedFilter(): Map<String, Any?>? {
        mLabelDatas?.let { labelDatas ->
            if (labelDatas.isEmpty()) {
                return null
            }
            var totalFilterCount = 0
            val dataList = mutableListOf<FilterLabelEntity>()
            val keyList = mutableListOf<String>()
            labelDatas.forEach { labelCategory ->
                keyList.add(labelCategory.labelClass)
                labelCategory.filterSelectLabelItems()?.let { labelGroup ->
                    if (labelGroup.isNotEmpty()) {
                        totalFilterCount += labelGroup.size
                        val filterLabel = FilterLabelEntity()
                        filterLabel.labelClass = labelCategory.labelClass
                        filterLabel.labelInfos = labelGroup
                        dataList.add(filterLabel)
                    }
                }
            }
            // Only a changed selection updates the snapshot, so calling this twice in a row
            // returns a map the first time and null the second.
            if (isSelectionChanged(dataList)) {
                mSelectData.clear()
                mSelectData.addAll(dataList)
                return HashMap<String, Any?>().apply {
                    put("selected_filter_list", dataList)
                    put("selected_filter_count", totalFilterCount)
                    put("filter_more_contains_keys", keyList)
                }
            }
        }
        return null
    }

    /**
     * Resyncs the snapshot with the labels currently marked picked, rather than unpicking them,
     * then redraws.
     */
    override fun clearSelection() {
        mSelectData.clear()
        mLabelDatas?.forEach { filterInfo ->
            filterInfo.filterSelectLabelItems()?.let { list ->
                if (list.isNotEmpty()) {
                    FilterLabelEntity().let { labelEntity ->
                        labelEntity.labelClass = filterInfo.labelClass
                        labelEntity.labelInfos = list
                        mSelectData.add(labelEntity)
                    }
                }
            }
        }
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun setExpanded(expanded: Boolean) {
        // Passes the expanded flag and all category data to the label manager, then redraws every
        // row.
        SearchFilterLabelManager.updateLabelChecked(mLabelDatas, expanded)
        mLabelAdapter.notifyDataSetChanged()
    }

    private fun isSelectionChanged(newSelection: List<FilterLabelEntity>?): Boolean {
        // If both lists are empty there is no change. If one is empty and the other is not, it
        // counts as a change. Otherwise the result follows list equality, which compares the
        // entries in order.
        return if (mSelectData.isNullOrEmpty()) {
            !newSelection.isNullOrEmpty()
        } else {
            newSelection.isNullOrEmpty() || mSelectData != newSelection
        }
    }

    inner class LabelAdapter(context: Context, layoutId: Int) : CommonAdapter<FilterLabelEntity>(context, layoutId) {

        constructor(context: Context) : this(context, R.layout.view_filter_more_label)

        override fun convert(holder: ViewHolder?, entity: FilterLabelEntity, position: Int) {
            holder?.let {
                it.setText(R.id.filter_group_item, entity.labelClass)
                val filterLabelGroup: FilterLabelView? = it.getView(R.id.filter_label_group)
                filterLabelGroup?.clearRecyclerPadding()
                // Each nested view is keyed by its category name and inherits this view's label
                // and view types.
                filterLabelGroup?.setup(entity.labelClass, mLabelType, mViewType, entity.labelInfos)
            }
        }
    }
}
