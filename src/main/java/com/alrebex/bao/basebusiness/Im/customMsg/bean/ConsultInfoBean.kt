package com.alrebex.bao.basebusiness.Im.customMsg.bean

/**
 * 咨询人信息
 * */
data class ConsultInfoBean(
    var areaCompanyName:String?,
    var orgId:String?,
    var orgName:String?,
    var personId:String?,
    var personName:String?,
    var personPhone:String?,
    var personPhoto:String?,//可为空
    var type:Int
)
