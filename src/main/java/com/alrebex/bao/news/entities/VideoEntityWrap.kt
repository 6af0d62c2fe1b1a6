/*
 * One page of video items with its paging counters.
 */
package com.alrebex.bao.news.entities

class VideoEntityWrap {

    var current :Int=0
    var pages = 0
    var size = 0
    var total = 0
    var records :List<VideoItemEntity>? = null

}
