/*
 * Event carrying an integer source type and an edit flag that defaults to false.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.event

class FindHouseCardEvent
    (
    val fromType: Int, val isEdit: Boolean = false ){
}
