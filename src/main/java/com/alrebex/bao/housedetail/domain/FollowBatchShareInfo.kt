/*
 * Share payload whose strings all default to empty except category, which defaults to "esf". Only
 * shareCode is nullable.
 */
package com.alrebex.bao.housedetail.domain

data class FollowBatchShareInfo(
    var shareCode: String? = "",
    var category: String = "esf",
    var hasMark: String = "",
    var title: String = "",
    var thumbUrl: String = "",
    var id: String = "",
    var description: String = "",
    var unionid: String = ""
)
