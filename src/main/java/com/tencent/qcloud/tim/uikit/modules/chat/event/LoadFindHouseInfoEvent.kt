/*
 * Marker event with no data, told apart from others only by its type.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.event

class LoadFindHouseInfoEvent {

}
