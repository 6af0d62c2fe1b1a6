/*
 * Pairs agentId with pics; both default to empty strings, never null.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class AgentInfo(
  var agentId: String="",
  var pics:String=""

)
