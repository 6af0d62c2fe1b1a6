/*
 * Draws custom chat messages. The custom element is decoded into a generic bean, whose hdb_msgType
 * picks a card view. The raw JSON is then parsed again into the matching typed bean before the
 * view is attached to the parent row. Parse failures are logged. For most types the view is still
 * drawn with the generic bean, but a failed house-detail parse draws nothing. Phone-success
 * messages and unknown types are never drawn.
 */
package com.alrebex.bao.basebusiness.Im.customMsg

import com.alrebex.bao.basebusiness.Im.ChatActivity
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardFindHouseBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardVRBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.GetPhoneCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.view.AbsIMCustomView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMBuildingDetailDispatchView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMBuildingDetailView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMCommunityView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMFindHouseCardView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMPhoneAuthView
import com.alrebex.bao.basebusiness.Im.customMsg.view.IMVRView
import com.google.gson.Gson
import com.tencent.imsdk.TIMCustomElem
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import app.log.Logger

/**
 * Every card view it creates receives this activity.
 */
class CustomMessageDraw(
    val mChatActivity: ChatActivity<*, *>
) : IOnCustomMessageDrawListener {

    companion object {
        val TAG = CustomMessageDraw::class.java.simpleName
    }


    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo) {
        // The check makes the cast on the next line always succeed.
        if (info.element !is TIMCustomElem) return

        val customElem = info.element as TIMCustomElem
        // A null result from the helper is logged and ends drawing.
        var customMsgBean: CustomMsgBean = ChatLayoutHelper.convertToCustomBean(info)
                ?: return Logger.error(TAG, "No Custom Data: ")

        var absView: AbsIMCustomView? = null

        // customMsgBean keeps the generic bean unless the type-specific parse below succeeds and
        // replaces it.
        when (customMsgBean.hdb_msgType) {

            CustomMsgBean.MESSAGE_TYPE_HOUSES_DETAIL -> {
                // The view is chosen inside the try. If the JSON fails to parse, absView stays
                // null and the attach at the end is skipped.
                try {
                    // Kotlin's String(ByteArray) decodes the element's bytes as UTF-8.
                    val buildingCustomMsgBean = Gson().fromJson(
                            String(customElem.data), BuildingCustomMsgBean::class.java
                    )
                    customMsgBean = buildingCustomMsgBean
                    //分销则加载该页面
                    absView = if(buildingCustomMsgBean.fromType == BuildingCustomMsgBean.DATA_DISPATCH){
                        IMBuildingDetailDispatchView(mChatActivity)
                    }else {
                        IMBuildingDetailView(mChatActivity)
                    }

                } catch (e: Exception) {
                    Logger.error(TAG, "invalid json: ${String(customElem.data)} ${e.message}")
                }
            }

            CustomMsgBean.MESSAGE_TYPE_GET_PHONE -> {
                try {
                    customMsgBean = Gson().fromJson(
                            String(customElem.data), GetPhoneCustomMsgBean::class.java
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, "invalid json: ${String(customElem.data)} ${e.message}")
                }
                // The view is built outside the try, so it is shown even when parsing failed,
                // carrying the generic bean.
                val phoneAuthView = IMPhoneAuthView(mChatActivity)
                absView = phoneAuthView
                // Unlike the other cards, this view also gets the whole MessageInfo.
                phoneAuthView.mMessageInfo = info
            }

            //小区卡片
            CustomMsgBean.MESSAGE_TYPE_COMMUNITY -> {
                try {
                    customMsgBean = Gson().fromJson(
                             String(customElem.data),CardCommunityCustomMsgBean::class.java
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, "invalid json: ${String(customElem.data)} ${e.message}")
                }
                //加载该页面
                absView = IMCommunityView(mChatActivity)
            }

            //推荐房源卡片
            CustomMsgBean.MESSAGE_TYPE_FIND_HOUSE -> {
                try {
                    customMsgBean = Gson().fromJson(
                        String(customElem.data), CardFindHouseBean::class.java
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, "invalid json: ${String(customElem.data)} ${e.message}")
                }
                // As with the community card, a failed parse still shows this view with the
                // generic bean.
                absView = IMFindHouseCardView(mChatActivity)
            }

           //VR卡片
            CustomMsgBean.MESSAGE_TYPE_VR -> {
                try {
                    customMsgBean = Gson().fromJson(
                        String(customElem.data), CardVRBean::class.java
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, "invalid json: ${String(customElem.data)} ${e.message}")
                }
                absView = IMVRView(mChatActivity)
            }


            //空消息
            CustomMsgBean.MESSAGE_TYPE_GET_PHONE_SUCCESS -> {
                // This type is logged and left undrawn.
                Logger.error(TAG, "invalid json: ${String(customElem.data)}" +
                        "-----------没有过滤多余的空消息")
                return
            }
            else -> return
        }

        // absView is null here only when the house-detail parse failed. Every other branch that
        // reaches this point assigns a view.
        if(absView!=null){
            absView.attachView(parent, customMsgBean)
        }

    }

}
