/*
 * Adds one required areaScope string, with no default, to BuildingCustomMsgBean.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

data class CardVRBean(
    var areaScope: String
) : BuildingCustomMsgBean()
