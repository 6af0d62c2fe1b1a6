/*
 * Holds a video's cover, introduction text and file, each defaulting to empty; toString prints all
 * three.
 */
package com.alrebex.bao.news.entities

/**
 * @Description: 视频的对象
 */
class NewsVideoEntity {

    var videoCover:String = ""
    var videoIntroduction:String = ""
    var videoFile:String = ""

    override fun toString(): String {
        return "NewsVideoEntity(videoCover='$videoCover', videoIntroduction='$videoIntroduction', videoFile='$videoFile')"
    }
}
