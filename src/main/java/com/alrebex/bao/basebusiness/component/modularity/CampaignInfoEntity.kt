/*
 * Campaign record with an active period, a separate reward window and nested ExtData, all
 * nullable.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class CampaignInfoEntity (
  var id:String?,
  var title:String?,
  var status:Int?,
  var startTime:String?,
  var endTime:String?,
  var extData:ExtData?,
  var rewardTimeStart:String?,
  var rewardTimeEnd:String?
)
