/*
 * Each call returns a new empty SparseArray whose int-keyed entries pair a Long with a mutable
 * list of filter groups.
 */
package app.search.filter

import android.util.Pair
import android.util.SparseArray
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean

/**
 * 筛选缓存提供者，提供默认的空缓存
 */
object FilterCacheSupplier : () -> SparseArray<Pair<Long, MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>>> {
    override fun invoke(): SparseArray<Pair<Long, MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>>> {
        // A fresh instance per call keeps separate callers from sharing one cache.
        return SparseArray<Pair<Long, MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>>>()
    }
}
