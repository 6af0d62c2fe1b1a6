/*
 * Sends custom IM messages one to one to a consultant through the Tencent TIM UIKit C2C chat kit.
 * Both sendCustomMessage overloads end in the full one. The overload that takes only an id wraps
 * it in a ConsultEntity. The full overload first builds a C2C ChatInfo. That ChatInfo carries a
 * ChatParamBean filled from the logged-in user's token and the consultant entity, and it becomes
 * the kit-wide current chat. Only then is the bean serialized to JSON, wrapped as a custom message
 * and sent.
 */
package com.alrebex.bao.basebusiness.Im

import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

/**
 * 发消息统一Util
 */
object IMSendMessageUtil {
    /**
     * 构造聊天对象
     *
     * @param entity 营销顾问实体信息
     * @return 聊天对象
     */
    private fun createChatInfo(entity: ConsultEntity, showLocation: Int, showLocationPage: Int): ChatInfo {
        val chatInfo = ChatInfo()
        chatInfo.type = TIMConversationType.C2C
        // zygwId serves as the C2C peer id here and again as consultantId in the param bean.
        chatInfo.id = entity.zygwId
        chatInfo.param = createChatParamBean(entity, showLocation, showLocationPage)

        // This replaces the chat info held by the shared singleton kit, not a local copy, so it
        // affects whatever else reads the current chat.
        C2CChatManagerKit.getInstance().currentChatInfo = chatInfo
        return chatInfo
    }

    /**
     * 创建聊天参数实体
     *
     * @param entity 营销顾问实体信息
     * @return chatParamBean
     */
    private fun createChatParamBean(entity: ConsultEntity, showLocation: Int, showLocationPage: Int): ChatParamBean {
        val paramBean = ChatParamBean()
        // The login service is found through the ARouter path and cast to ILoginProvider, and its
        // tokenInfo supplies the sender's id and phone.
        val serviceProvider = ARouter
            .getInstance()
            .build("/login/service")
            .navigation() as ILoginProvider
        val userInfo = serviceProvider.tokenInfo
        paramBean.selfId = userInfo.customerId
        paramBean.customerPhone = userInfo.phoneNumber
        paramBean.consultantId = entity.zygwId
        paramBean.brokerType = entity.type
        paramBean.showLocation = showLocation
        paramBean.showLocationPage = showLocationPage
        return paramBean
    }

    /**
     * 发送自定义消息IM  -- 外部调用
     *
     * @param consultId    2C营销顾问id
     * @param customMsgBean 自定义消息实体类
     */
    fun sendCustomMessage(consultId: String, customMsgBean: CustomMsgBean) {
        // Only zygwId is set, so brokerType in the param bean takes whatever default ConsultEntity
        // gives type.
        val entity = ConsultEntity()
        entity.zygwId = consultId
        sendCustomMessage(entity, customMsgBean)
    }

    /**
     * 发送自定义消息IM  -- 内部调用
     *
     * @param consult               营销顾问实体类
     * @param customMsgBean         自定义消息实体类
     * @param showLocation          新版测点触发 -- 入口
     * @param showLocationPage      新版测点触发 -- 页面
     */
    fun sendCustomMessage(
        consult: ConsultEntity,
        customMsgBean: CustomMsgBean,
        showLocation: Int = 0,
        showLocationPage: Int = 0
    ) {
        // The returned ChatInfo is ignored; sendMessage below takes no recipient, so this call
        // must come first to point the kit's current chat at this consultant.
        createChatInfo(consult, showLocation, showLocationPage)
        //实例化消息
        val info = MessageInfoUtil.buildCustomMessage(GsonUtil.toJson(customMsgBean))
        // 自定义消息类型
        info.msgType = 128
        // With a null callback, the caller never learns whether sending worked.
        C2CChatManagerKit.getInstance().sendMessage(info, false, null)
    }
}
