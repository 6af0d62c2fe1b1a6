package com.alrebex.bao.basebusiness.live

/**
 * 直播间基本状态信息
 */
data class LiveBasicInfo(var liveStudioStatus : Int = 0,var liveMode : Int = 2)
