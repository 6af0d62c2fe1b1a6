package com.alrebex.bao.customer.bean

/**
 * 今日访客
 */
data class TodayVisitorBean(
    var baseDeatil: String? = "",
    var createStatus: String? = "",
    var createTime: String? = "",
    var createType: String? = "",
    var customerId: String="",
    var customerName: String? = "",
    var deleteFlag: Any? = Any(),
    var fromType: String? = "",
    var fromTypeCode: String? = "",
    var idenNo: String? = "",
    var idenType: String? = "",
    var intendBuildId: String? = "",
    var intendBuildName: String? = "",
    var lastViewInfo: String? = "",
    var lastViewTime: String? = "",
    var lastViewType: String? = "",
    var phoneNo: String? = "",
    var recommendStatus: String? = "",
    var sex: String? = "",
    var updateTime: String? = "",
    var weChatName: Any? = Any(),
    var weChatNo: Any? = Any(),
    var wishType: String? = "",
    var weChatPhoto: String? = ""
)
