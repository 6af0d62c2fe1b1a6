/*
 * Carries a message with two IDs and buildingType as a Serializable CustomMsgBean; every field is
 * nullable and defaults to an empty string.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

import java.io.Serializable

data class CommonCustomMsgBean(
    var selfId: String? = "",
    var communityBrokerId: String? = "",
    var message: String?="",
    var buildingType: String? = ""
) : CustomMsgBean(),Serializable
