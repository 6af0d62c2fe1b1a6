/*
 * Maps integer search-source codes to display labels in a companion SparseArray filled once at
 * class initialization; labelOf reads it with a fallback to the Int.MAX_VALUE entry.
 */
package app.search.labels

import android.util.SparseArray
import com.alrebex.bao.basebusiness.api.ENV

/**
 * 搜索源
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SearchFromAnnotation {
    companion object {
        val labels: SparseArray<String> = SparseArray<String>()

        init {
            labels.put(Int.MAX_VALUE, "首页")
            // The label for Int.MIN_VALUE is chosen by ENV.isClientC() only once, when the
            // companion initializes.
            labels.put(Int.MIN_VALUE, if (ENV.isClientC()) "看房" else "楼盘模块")
            labels.put(1000, "新房频道页")
            labels.put(2000, "二手房频道页")
            labels.put(9527, "楼盘模块")
            labels.put(3000, "小区频道页")
        }

        // Unknown sources fall back to the home page label
        fun labelOf(type: Int): String {
            var label = labels[type]
            if (label == null) {
                label = labels[Int.MAX_VALUE]
            }
            return label
        }
    }
}
