package com.alrebex.bao.basebusiness.component.modularity

/**
 * Each field starts as an empty string or 0 rather than null, so an unset value cannot be told
 * apart from a chosen empty one.
 */
class SearchAgentEntity {
    var searchWords_var: String? = ""//搜索词
    var searchType_var: String? = ""//搜索类别
    var choiceCity_var: Int? = 0//选择城市
    var selectTipName_var: String? = ""//选择提示名字
    var selectTipID_var: String? = ""//选择提示ID
    var agentCardType_var: String? = ""//经纪人卡片类型
    var areaName: String? = ""//区域名称
    var areaID: String? = ""//区域ID
    var clickLocation: String? = ""//点击位置
}
