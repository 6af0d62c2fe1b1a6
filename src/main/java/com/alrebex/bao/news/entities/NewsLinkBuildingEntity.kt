/*
 * Links a video to a building by prodId and buildCode, both defaulting to empty.
 */
package com.alrebex.bao.news.entities

/**
 * @Description: 视频中关联楼盘的对象
 */
class NewsLinkBuildingEntity {

    var prodId:String = ""
    var buildCode:String = ""

    override fun toString(): String {
        return "NewsLinkBuildingEntity(prodId='$prodId', buildCode='$buildCode')"
    }


}
