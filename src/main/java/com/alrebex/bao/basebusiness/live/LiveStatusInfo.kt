package com.alrebex.bao.basebusiness.live

/**
 * 千帆接口返回的直播状态
 */
data class LiveStatusInfo(var statusName: String,var iconSrc : Int,var status : Int){

}
