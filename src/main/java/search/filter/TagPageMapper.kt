/*
 * Maps a search source code to the page label used in tracking, and to a product-line name.
 */
package search.filter

import app.search.labels.SearchFromAnnotation

/**
 * Tracking names for the page a search or tag click comes from (the SearchFromAnnotation sources).
 */
object TagPageMapper {
    fun tagPage(source: Int): String = SearchFromAnnotation.labelOf(source)

    /** The product line of the source page: 2000 second-hand, 3000 community, otherwise new house. */
    fun productType(source: Int): String = when (source) {
        // Any source other than 2000 and 3000, unknown codes included, falls through to the else
        // branch.
        2000 -> "二手房"
        3000 -> "小区"
        else -> "新房"
    }
}
