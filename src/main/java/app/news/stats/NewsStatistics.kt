package app.news.stats

import app.analytics.Analytics

/**
 * Statistics of the news search: each result page reports the keyword and the number of hits.
 */
object NewsStatistics {
    fun report(keyword: String, total: Int) {
        Analytics.trackEventWithMap("zxSearchResult", mapOf("keyword_var" to keyword, "resultNum_var" to total))
    }
}
