/*
 * Each call returns a new SearchRequest set to page 1 with page size 10.
 */
package app.search.filter

import com.alrebex.bao.calreria.search.bean.SearchRequest

object DefaultSearchRequestSupplier : () -> SearchRequest {
    override fun invoke(): SearchRequest {
        return SearchRequest().apply {
            current = 1L
            size = 10L
        }
    }
}
