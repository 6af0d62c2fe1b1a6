/*
 * Holds one fixed list of sort choices, shared through defaultOrder.
 */
package search.filter

import android.util.SparseArray

/**
 * The sort choices of a result list: order id -> name, in display order (the first is the default).
 */
class SortOrder private constructor(private val options: SparseArray<String>) {

    /**
     * Returns the shared SparseArray itself, so a put or remove by any caller changes the options
     * for every user of defaultOrder.
     */
    fun getSortOptions(): SparseArray<String> = options

    companion object {
        val defaultOrder = SortOrder(SparseArray<String>().apply {
            put(0, "默认排序")
            put(1, "均价从低到高")
            put(2, "均价从高到低")
            put(3, "开盘时间从近到远")
            put(4, "距离从近到远")
        })
    }
}
