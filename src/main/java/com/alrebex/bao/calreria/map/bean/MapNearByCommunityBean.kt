/*
 * Carries one nearby community from a listing: code, name, on-sale count, cover image, latitude
 * and longitude as Doubles, and display text for distance, prices, area, completion year and
 * business area. The text fields are nullable but default to empty strings.
 */
package com.alrebex.bao.calreria.map.bean

data class MapNearByCommunityBean(
    /**
     * 小区编码
     */
    var gardenCode: String = "",
    /**
     * 小区名称
     */
    var gardenName: String = "",
    /**
     * 在售数量
     */
    var onSaleNum: Int = 0,
    /**
     * 小区图片
     */
    var coverImage: String = "",
    /**
     * 小区纬度
     */
    var lat: Double = 0.0,
    /**
     * 小区经度
     */
    var lon: Double = 0.0,

    /**
     * 距小区距离
     */
    var distance: String? = "",
    /**
     * 均价
     */
    var averagePrice: String? = "",
    /**
     * 参考价格
     */
    var referencePrice: String? = "",
    /**
     * 区域
     */
    var areaName: String? = "",
    /**
     * 竣工时间
     */
    var completionYear: String? = "",
    /**
     * 商圈
     */
    var businessAreaName: String? = ""


)
