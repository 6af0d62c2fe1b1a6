/*
 * Maps search-type codes 1 to 5 to display labels in a companion SparseArray filled at class
 * initialization. labelOf never returns null as long as key 3 stays in the array.
 */
package app.search.labels

import android.util.SparseArray

/**
 * 搜索类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SearchTypeAnnotation {
    companion object {
        val labels: SparseArray<String> = SparseArray<String>()

        init {
            labels.put(1, "历史搜索")
            labels.put(2, "热门搜索")
            labels.put(3, "主动搜索")
            labels.put(4, "搜索关键字快捷搜索")
            labels.put(5, "城市楼盘搜索")
        }

        // Unknown types fall back to the label for type 3
        fun labelOf(type: Int): String {
            var label = labels[type]
            if (label == null) {
                label = labels[3]
            }
            return label
        }
    }
}
