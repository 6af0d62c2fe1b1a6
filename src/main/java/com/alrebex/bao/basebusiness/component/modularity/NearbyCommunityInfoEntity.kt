/*
 * Carries the listing fields of one nearby project as strings, used for display and for lookup by
 * its city, area and project codes.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * Every property has an empty-string default, so the class also gets a no-argument constructor and
 * can be filled field by field.
 */
data class NearbyCommunityInfoEntity(
        /**项目名称*/
        var name: String = "",
        /**项目区属*/
        var areaName: String = "",
        /**首开时间*/
        var beginBuildTime: String = "",
        /**均价*/
        var averagePrice: String = "",
        /**参考价*/
        var referencePrice: String = "",
        /** 城市code */
        var cityCode: String = "",
        /** 区属code*/
        var areaCode: String = "",
        /** 项目code */
        var gardenCode: String = "",
        /** 封面图片 */
        var surfacePicUrl: String = "",
        var businessAreaId: String = "",
        var businessAreaName: String = "",
)
