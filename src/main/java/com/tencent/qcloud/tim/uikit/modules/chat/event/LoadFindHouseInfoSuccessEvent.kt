/*
 * Event carrying a nullable, mutable list of find-house cards that is readable only within this
 * module.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.event

import com.tencent.qcloud.tim.uikit.component.fragment.data.FindHouseCardBean

class LoadFindHouseInfoSuccessEvent(
    internal val cardInfoList: MutableList<FindHouseCardBean>?
) {

}
