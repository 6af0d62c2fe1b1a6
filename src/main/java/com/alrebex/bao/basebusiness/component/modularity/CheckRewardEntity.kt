/*
 * Message and status must be passed; reward name, reference id and succFirst default to null.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class CheckRewardEntity(
  var message: String?, var status: Int?,

  var rewardName: String? = null,
  var rewardRefId: String? = null,
  var succFirst: Boolean? = null
)
