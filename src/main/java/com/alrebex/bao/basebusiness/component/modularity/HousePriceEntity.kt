package com.alrebex.bao.basebusiness.component.modularity

/**
 * 房价走势：楼盘列表与区域列表
 */
data class HousePriceEntity(var projectList: MutableList<PriceTrend>?, //楼盘列表
                            var regionList: MutableList<PriceTrend>?, //区域列表
                            var flag: Int = 0)
