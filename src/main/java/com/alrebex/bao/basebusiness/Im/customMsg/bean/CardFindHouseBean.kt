/*
 * Carries a find-house card: a phone string, an optional FindHouseCardItem list and an Int type
 * code.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

import com.tencent.qcloud.tim.uikit.component.fragment.data.FindHouseCardItem
import java.io.Serializable

/**
 * findHouseItemList defaults to null, so readers must handle its absence.
 */
data class CardFindHouseBean(
    var phone: String = "13888888888",
    var findHouseItemList: List<FindHouseCardItem>? = null,
    var type: Int? = 0
) : CustomMsgBean(), Serializable
