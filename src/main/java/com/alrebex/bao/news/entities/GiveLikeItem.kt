package com.alrebex.bao.news.entities

/**
 * @Description: 视频点赞入参
 */
/**
 * sourceType 来源类型 1 发现频道视频
 * sourceId 源id
 */
class GiveLikeItem(
        var videoId: Long,
        var sourceType:Int,
        var sourceId:Long
)
