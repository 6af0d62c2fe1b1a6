/*
 * Runs the normal, area, price and order label queries concurrently and builds one list of filter
 * columns from them. The list is cached per type with the city code, and the type's callback is
 * notified. Nothing is cached or notified when the normal query yields no list.
 */
package app.search.filter

import android.util.Pair
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** 协程加载楼盘筛选条目：普通标签 + 区/价格/排序 */
internal suspend fun CoroutineScope.loadCommunityFilterLabels(type: Int, cityCode: Long) {
    val mgr = SearchFilterLabelManager
    val deferNormal = async {
        mgr.queryNormalFilterLabel(type, "/backapi/houseapi/appapi/dict/v1/getCourtDictList", cityCode)
    }
    val deferArea = async { mgr.queryAreaLabel4Second(type, cityCode, 0) }
    val deferPrice = async { mgr.queryPriceLabel(type, cityCode, 0) }
    val deferOrder = async { mgr.queryOrderLabel(type, cityCode, 0) }

    val pair = deferNormal.await()
    // The list is copied so that columns can be prepended, and it is null when the pair or its
    // first element is null.
    val list = pair?.first?.toMutableList()

    if (list != null) {
        val consColumn: SearchFilterGroupBean<out FilterLabelItemEntity>? = deferPrice.await()
        if (consColumn != null && !consColumn.isEmpty()) {
            list.add(0, consColumn)
        }
        // Area is inserted at index 0 after price, so normal labels [A, B] become [area, price, A,
        // B]. Null or empty columns are skipped.
        val areaColumn: SearchFilterGroupBean<out FilterLabelItemEntity>? = deferArea.await()
        if (areaColumn != null && !areaColumn.isEmpty()) {
            list.add(0, areaColumn)
        }
    }
    val customNameColumn = deferOrder.await()

    // This is called even when list is null, and the order column is always awaited.
    mgr.addAreaFilterGroup(list, customNameColumn)
    if (list != null) {
        mgr.orderCache.put(type, Pair(cityCode, list))
        mgr.notifyCallback(type, list, null)
    }
}
