/*
 * Extends SearchFilterView by keeping, per filter type, the group list and fast-label list from
 * each label load, after the base class has handled them. Two SparseArrays keyed by type hold the
 * lists. A later load for the same type overwrites the earlier entry, and null lists are stored as
 * given.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 可更改的筛选面板
 */
class SearchFilterChangeableView : SearchFilterView {

    /**
     * Both arrays are created on first use.
     */
    private val mFilterGroupLabelArray by lazy { SparseArray<List<SearchFilterGroupBean<out FilterLabelItemEntity>>>() }
    private val mFilterFastLabelArray by lazy { SparseArray<List<FilterFastLabelEntity>>() }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
            defStyleAttr)

    override fun onLabelsLoaded(
        type: Int, groupList: List<SearchFilterGroupBean<out FilterLabelItemEntity>>?,
        fastLabelList: List<FilterFastLabelEntity>?
    ) {
        // The base handling runs before the lists are cached.
        super.onLabelsLoaded(type, groupList, fastLabelList)
        mFilterGroupLabelArray.put(type,groupList)
        mFilterFastLabelArray.put(type,fastLabelList)
    }



}
