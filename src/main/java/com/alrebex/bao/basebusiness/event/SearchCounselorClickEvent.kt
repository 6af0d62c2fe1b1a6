package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity

/**
 * 搜索页点击顾问卡片
 */
data class SearchCounselorClickEvent(val houseItemEntity: HouseItemEntity?,val clickLocation : String?)
