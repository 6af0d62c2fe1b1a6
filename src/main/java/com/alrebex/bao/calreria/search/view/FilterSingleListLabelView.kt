/*
 * Shows a flat list of filter items where at most one is meant to be picked. Tapping a row moves
 * the check mark from the previous row, logs the click and clicks the confirm button if one was
 * given. selectedIndex tracks the row currently checked. selectedItem holds the item last reported
 * by getSelectedFilter, which returns a map only when the single picked item differs from it.
 * inflateLayout builds the adapter, so it must run before setup and the other methods that refresh
 * the list.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CommonUtils
import app.search.filter.SearchFilterLabelManager
import app.search.filter2.trackFilterItemClick
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 单选筛选项
 */
class FilterSingleListLabelView : BaseFilterView<FilterLabelItemEntity> {
    private lateinit var mLabelAdapter: CommonAdapter<FilterLabelItemEntity>
    /**
     * Position of the checked row, or -1 when none is checked.
     */
    private var selectedIndex = -1
    /**
     * Item from the last reported selection, or from the restore in setup. isDifferentSelection
     * compares against it.
     */
    private var selectedItem: FilterLabelItemEntity? = null
    /**
     * Set through setConfirmButton. While it is null, a row tap does not trigger a confirm.
     */
    private var confirmButton: View? = null

    constructor(context: Context) : super(context)

    override fun initViews() {
        // Clears the shared item state and both trackers, so nothing counts as picked until a row
        // is tapped.
        SearchFilterLabelManager.clearItemSelection(mLabelDatas)
        selectedIndex = -1
        selectedItem = null
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun setup(key: String, labelType: Int, viewType: Int, labelDatas: List<FilterLabelItemEntity>?) {
        super.setup(key, labelType, viewType, labelDatas)
        mLabelAdapter.setDatas(labelDatas)
        // Restore the index and item from the first entry already marked selected. If none is
        // marked, selectedItem becomes null and selectedIndex becomes -1.
        selectedIndex = -1
        selectedItem = labelDatas?.firstOrNull { it.isSelected }?.also {
            selectedIndex = labelDatas.indexOf(it)
        }
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        findViewById<RecyclerView>(R.id.search_filter_list)?.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.search_filter_list)?.setHasFixedSize(true)
        // Removes the list's own padding, then adds 20dp row dividers through the decoration.
        findViewById<ViewGroup>(R.id.search_filter_list)?.setPadding(0, 0, 0, 0)
        findViewById<RecyclerView>(R.id.search_filter_list)?.addItemDecoration(
            LineItemDecoration(context)
                .setPadding(CommonUtils.dpToPx(context, 20f))
        )
        mLabelAdapter = object : CommonAdapter<FilterLabelItemEntity>(context, R.layout.adapter_filter_list_item) {
            override fun convert(holder: ViewHolder, entity: FilterLabelItemEntity, position: Int) {
                holder.setText(R.id.filter_item_name, entity.labelName)
                holder.setChecked(R.id.filter_item_name, entity.isChecked)
                // position is captured when the row is bound and is passed as the index for
                // selectItem.
                holder.itemView.setOnClickListener {
                    selectItem(position, entity)
                    trackFilterItemClick(entity, mLabelKey, mViewType)
                    // Tapping applies the filter at once through the confirm button's own click
                    // handler.
                    confirmButton?.callOnClick()
                }
            }
        }
        findViewById<RecyclerView>(R.id.search_filter_list)?.adapter = mLabelAdapter
    }

    override fun getSelectedFilter(): Map<String, Any?>? {
        mLabelDatas?.let { labelDatas ->
            if (labelDatas.isEmpty()) {
                return null
            }
            labelDatas.filter { it.isSelected }.let { selectedFilters ->
                val selectedFilter = if (selectedFilters.size == 1) selectedFilters[0] else null
                if (isDifferentSelection(selectedFilter)) {
                    selectedItem = selectedFilter
                    return HashMap<String, Any?>().apply {
                        // An item flagged invalid is reported like no selection: a null list and a
                        // count of 0.
                        if (selectedFilter == null || selectedFilter.isInvalid) {
                            put("selected_filter_list", null)
                            put("selected_filter_count", 0)
                        } else {
                            put("selected_filter_list", mutableListOf(selectedFilter))
                            put("selected_filter_count", 1)
                        }
                    }
                }
            }
        }
        return null
    }

    override fun clearSelection() {
        selectedIndex = -1
        selectedItem = null
        mLabelDatas?.let { labelDatas ->
            labelDatas.firstOrNull { it.isSelected }?.let {
                selectedIndex = labelDatas.indexOf(it)
                selectedItem = it
            }
        }
        // Nothing selected: fall back to the first item
        if (selectedIndex < 0) {
            mLabelDatas?.getOrNull(0)?.apply {
                isChecked = true
                isSelected = true
            }
            // selectedIndex is set to 0 even when the list is null or empty and there is no first
            // item to mark.
            selectedIndex = 0
        }
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun setExpanded(expanded: Boolean) {
        SearchFilterLabelManager.updateItemChecked(mLabelDatas, expanded)
        mLabelAdapter.notifyDataSetChanged()
    }

    /**
     * Relies on the item type's equality. Going from null to null returns false, so
     * getSelectedFilter yields null.
     */
    private fun isDifferentSelection(newItem: FilterLabelItemEntity?): Boolean = selectedItem != newItem

    private fun selectItem(targetIndex: Int, item: FilterLabelItemEntity) {
        // Tapping the row that is already checked changes nothing.
        if (selectedIndex != targetIndex) {
            mLabelDatas?.let { labelDatas ->
                if (labelDatas.isNotEmpty()) {
                    // Example: with row 2 checked and row 0 tapped, row 2 is unmarked and redrawn,
                    // then row 0 is marked and redrawn, and selectedIndex becomes 0.
                    if (selectedIndex >= 0) {
                        labelDatas[selectedIndex].apply {
                            isChecked = false
                            isSelected = false
                            mLabelAdapter.notifyItemChanged(selectedIndex)
                        }
                    }
                    if (item.isInvalid) {
                        // An invalid item is not marked. Instead the shared item state is updated
                        // with expanded set to true and the whole list redraws.
                        setExpanded(true)
                    } else {
                        labelDatas[targetIndex].apply {
                            isChecked = true
                            isSelected = true
                            mLabelAdapter.notifyItemChanged(targetIndex)
                        }
                    }
                }
            }
            // Recorded even for an invalid item, so a second tap on that same row is ignored.
            selectedIndex = targetIndex
        }
    }

    fun setConfirmButton(button: View?) {
        confirmButton = button
    }
}
