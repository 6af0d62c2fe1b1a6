/*
 * Holds one hot news article's text, metadata, counters and cover image URLs; being Serializable
 * lets it pass through Java serialization, and its string fields default to empty.
 */
package com.alrebex.bao.calreria.home.bean

import java.io.Serializable

class HotNewsItemEntity : Serializable {
    var content: String? = ""
    var firstReleaseTime: String? = ""
    var informationId: Long = 0
    var informationStyle: Int = 0
    var informationType: Int = 0
    var informationUrl: String? = ""
    var isRecommend: Int = 0
    var isTop: Int = 0
    var pvNum: Int = 0
    var source: String? = ""
    var status: Int = 0
    var title: String? = ""
    var coverUrlList: List<String>? = null
}
