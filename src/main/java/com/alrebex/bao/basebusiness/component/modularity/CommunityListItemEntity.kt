/*
 * Holds one community list entry: the constructor sets only itemType, default 6, and gardenName,
 * and @JvmOverloads gives Java callers shorter constructors; all other fields are assigned
 * afterwards.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * 楼盘(新自然小区)列表item对应实体
 */
class CommunityListItemEntity @JvmOverloads constructor(var itemType: Int = 6, var gardenName: String? = null) {
  /**
   * Defaults to an empty string, not null, unlike the other string fields.
   */
  var id:String = ""

  var areaCode: String? = null
  var areaName: String? = null
  var businessAreaId: String? = null
  var businessAreaName: String? = null
  var cityCode: String? = null
  var gardenCode: String? = null
  var coverImage: String? = null
  var propertyType: String? = null
  var status: Int = 1
  var referencePrice: String? = null
  var averagePrice: String? = null
  var bussinessArea: String? = null
  var distanceFilter: String? = null
  var gardenLabels: MutableList<String>? = null
  var onSaleNum: String? = null
  var completionYear: String? = null

  var isShowDividerLine: Boolean = false       //是否显示分割线

}
