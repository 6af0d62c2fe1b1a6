/*
 * Shows filter tags in a four-column grid and keeps two states per item: isChecked, which clicks
 * toggle, and isSelected, the committed state. getSelectedFilter copies isChecked into isSelected
 * and compares the result with mSelectData, the last committed list, returning a map only when
 * they differ. setup loads the items and seeds mSelectData from those already selected;
 * clearSelection rebuilds it the same way. inflateLayout creates the adapter, so it must run
 * before initViews, clearSelection or setExpanded use it.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import app.search.filter.SearchFilterLabelManager
import app.search.filter2.trackFilterItemClick
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 基，标签类过滤
 */
open class FilterLabelView : BaseFilterView<FilterLabelItemEntity> {

    /**
     * Last committed selection; a subclass may add entries to it that are not among mLabelDatas.
     */
    val mSelectData: MutableList<FilterLabelItemEntity> by lazy { mutableListOf<FilterLabelItemEntity>() }

    private lateinit var mLabelAdapter: CommonAdapter<FilterLabelItemEntity>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initViews() {
        SearchFilterLabelManager.clearItemSelection(mLabelDatas)
        mSelectData.clear()
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun getSelectedFilter(): Map<String, Any>? {
        // Stays null when the item list is null or empty, or when the committed selection did not
        // change.
        var map: MutableMap<String, Any>? = null
        mLabelDatas?.takeIf { it.isNotEmpty() }?.run {
            forEach { item ->
                item.isSelected = item.isChecked
            }
            val newSelectedList = filter { it.isSelected }
            if (isSelectionChanged(newSelectedList)) {
                mSelectData.clear()
                // Replaces the committed list so the next call compares against this selection.
                mSelectData.addAll(newSelectedList)
                map = hashMapOf<String, Any>().apply {
                    this["selected_filter_list"] = newSelectedList
                    this["selected_filter_count"] = newSelectedList.size
                }
            }
        }
        return map
    }

    override fun setup(key: String, type: Int, count: Int, list: List<FilterLabelItemEntity>?) {
        super.setup(key, type, count, list)
        mSelectData.clear()
        list?.let {
            mLabelAdapter.setDatas(it)
            // Seeds the committed list from items already marked selected, so the first
            // getSelectedFilter only reports a real change.
            mSelectData.addAll(it.filter { it.isSelected })
        }
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        findViewById<RecyclerView>(R.id.search_filter_list)?.addItemDecoration(SpacesItemDecoration(9, ScreenUtils.dp2px(8f), true))
        findViewById<RecyclerView>(R.id.search_filter_list)?.layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.search_filter_list)?.setHasFixedSize(true)
        mLabelAdapter = object : CommonAdapter<FilterLabelItemEntity>(context, R.layout.adapter_tag_filter_item) {
            override fun convert(holder: ViewHolder, entity: FilterLabelItemEntity, position: Int) {
                holder.setText(R.id.tag_filter_item, entity.labelName)
                holder.setChecked(R.id.tag_filter_item, entity.isChecked)
                // position is captured when the row is bound.
                holder.itemView.setOnClickListener {
                    entity.toggle()
                    mLabelAdapter.notifyItemChanged(position)
                    trackFilterItemClick(entity, mLabelKey, mViewType)
                    // Hook that runs after every click; it does nothing here and is meant for
                    // subclasses to override.
                    onSelectionChanged()
                }
            }
        }
        findViewById<RecyclerView>(R.id.search_filter_list)?.adapter = mLabelAdapter
    }

    override fun clearSelection() {
        mSelectData.clear()
        // Only isSelected counts here, so items that were checked but never committed stay out of
        // mSelectData.
        mLabelDatas?.takeIf { it.isNotEmpty() }?.run { mSelectData.addAll(filter { it.isSelected }) }
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun setExpanded(expanded: Boolean) {
        SearchFilterLabelManager.updateItemChecked(mLabelDatas, expanded)
        mLabelAdapter.notifyDataSetChanged()
    }

    open fun onSelectionChanged() {

    }

    fun isSelectionChanged(newSelectedList: List<FilterLabelItemEntity>?): Boolean {
        // Examples: committed [A] and new [A] give false; committed [A] and new [A, B] give true;
        // empty committed and empty new give false. List equality compares the elements one by
        // one, in order.
        return if (mSelectData.isEmpty()) newSelectedList != null && newSelectedList.isNotEmpty()
        else newSelectedList.isNullOrEmpty() || mSelectData != newSelectedList
    }

    fun clearRecyclerPadding() {
        // Removes all padding from the tag grid, including any set by the layout.
        findViewById<ViewGroup>(R.id.search_filter_list)?.setPadding(0, 0, 0, 0)
    }

}
