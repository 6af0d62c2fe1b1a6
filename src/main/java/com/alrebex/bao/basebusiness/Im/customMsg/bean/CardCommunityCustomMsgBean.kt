/*
 * Carries community card data as a Serializable CustomMsgBean subtype.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

import java.io.Serializable

/**
 * Only communityName is non-null; every other field may be null but defaults to an empty string.
 */
data class CardCommunityCustomMsgBean(
    var communityId: String? = "",
    var communityName: String = "",
    var communityAddr: String? = "",
    var communitySellHouse: String? = "",
    var communityImgUrl: String? = "",
    var communityBrokerId: String? = "",
    var selfId: String? = ""
) : CustomMsgBean(), Serializable
