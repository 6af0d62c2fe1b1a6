package com.alrebex.bao.news.entities

/**
 * @Description: 视频点赞
 */
class GiveLikeResponse {
	var dzFlag:Int = 0  //点赞状态  0 为点赞；1已点赞
	var dzNum:Int = 0
	var sourceId:Long = 0
	/**
	 * Type is inferred as Int from its zero initializer.
	 */
	var sourceType = 0
	var videoId:Long  =0
}
