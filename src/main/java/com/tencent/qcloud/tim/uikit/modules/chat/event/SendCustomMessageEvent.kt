/*
 * Event wrapping one non-null FindHouseCardBean as the payload to send.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.event

import com.tencent.qcloud.tim.uikit.component.fragment.data.FindHouseCardBean

class SendCustomMessageEvent(val customMsgBean: FindHouseCardBean) {
}
