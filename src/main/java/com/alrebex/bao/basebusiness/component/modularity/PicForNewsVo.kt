/*
 * Mutable holder for one item of the opening-reminder, carousel and discovery lists; every
 * property starts null except videoId.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * @function: 开盘提醒和轮播列表   发现列表 数据实体
 */
class PicForNewsVo {
    var clientType: List<Int?>? = null
    var clientTypeList: String? = null
    var createBy: String? = null
    var createDate: String? = null
    /**
     * Typed as Any?, so whatever value arrives is kept without a fixed type and callers must check
     * it before use.
     */
    var hftId: Any? = null
    var isDeleted: Int? = null
    var isSmallShow: Int? = null
    var lastUpdateBy: String? = null
    var lastUpdateDate: String? = null
    var name: String? = null
    var picUrl: String? = null
    var pos: Int? = null
    var prodId: String? = null
    var status: Int? = null
    var subType: Any? = null
    var type: Int? = null
    var url: String? = null
    /**
     * Non-null Long that starts at 0, so an absent video id reads as 0 rather than null.
     */
    var videoId: Long = 0
}
