/*
 * Runs the server and call work behind a VR web view. Each request launches on a main-thread
 * scope, makes a blocking call on Dispatchers.IO, parses a BaseResp and keeps its data only when
 * isSuccessful() holds. A found broker gets a VR building card over IM, and a fetched token opens
 * a TrtcRoom that is held until exitTrtcRoom. destroy cancels the scope, which ends pending work.
 */
package com.alrebex.bao.basebusiness.ui.webview

import android.content.Context
import com.alrebex.bao.basebusiness.Im.IMSendMessageUtil
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardVRBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.webview.bean.BuildBean
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import app.trtc.TrtcRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VrWebViewPresenter(view:IVrView) {
    /**
     * VR通话
     */
    private var avCall: TrtcRoom? = null


    /**
     * 协程依附的scope
     */
    private val scope: CoroutineScope by lazy {
        // MainScope uses a SupervisorJob on the main dispatcher, so code after each withContext
        // runs on the main thread and one failed launch does not cancel the others.
        MainScope()
    }

    /**
     * @Description:查询抢单的经纪人，并向其发送VR楼盘卡片消息
     */
    fun checkAgentEnterRoom(req: BrokerScrambleReq, buildBean : BuildBean?, vrLink : String?){
        scope.launch {
            // Yields null when the response cannot be parsed or is not successful, and then no
            // card is sent.
            val brokerScambleResp = withContext(Dispatchers.IO){
                val result = BaseBaoBuilder<Any>(
                    "/appapi/customer/traffic/biz/v1/vrBrokerScrambleOrdersQuery"
                ).addBodyObj(req).buildSync()
                GsonUtil.jsonToObject<BaseResp<BrokerScrambleResp>>(
                    result.response,
                    object : TypeToken<BaseResp<BrokerScrambleResp>>() {}.type
                )?.takeIf { it.isSuccessful()}?.data
            }
            brokerScambleResp?.let {
                // Each building field falls back to an empty string when buildBean or that value
                // is null, so the card still carries the message type, building type and link.
                val card = CardVRBean("")
                card.hdb_msgType = CustomMsgBean.MESSAGE_TYPE_VR
                card.detail_id = buildBean?.prodId ?: ""
                card.detail_img = buildBean?.buildCoverUrl ?: ""
                card.detail_name = buildBean?.buildName ?: ""
                card.detail_price = buildBean?.buildPrice ?: ""
                card.detail_tag = buildBean?.buildAddr ?: ""
                card.buildAddrList = buildBean?.buildAddrList ?: ""
                card.lp_type = buildBean?.buildDevTypeName ?: ""
                card.buildDevName = buildBean?.buildDevName ?: ""
                card.buildingType = "1"
                card.areaScope = buildBean?.buildAreaScope ?: ""
                card.detail_link = vrLink ?: ""
                // The card goes to the broker whose personId the query returned.
                IMSendMessageUtil.sendCustomMessage(brokerScambleResp.personId, card)
            }
        }
    }


    /**
     * 取消协程
     */
    fun destroy() {
        // Since the scope is lazy, calling this before any request creates it and cancels it at
        // once; any launch after this never runs.
        scope.cancel()
    }

    /**
     * @Description:进入网络通话
     */
    fun enterTrtcRoom(context: Context, strRoomId: String){
        scope.launch {
            // The token request has no body, and a null result leaves the room unentered without
            // any signal.
            val tokenInfo = withContext(Dispatchers.IO){
                val result = BaseBaoBuilder<Any>(
                "/appapi/customer/member/v1/getTrtcToken"
                ).buildSync()
                GsonUtil.jsonToObject<BaseResp<TrtcTokenInfo>>(result.response,
                    object : TypeToken<BaseResp<TrtcTokenInfo>>() { }.type)?.takeIf { it.isSuccessful()}?.data
            }

            tokenInfo?.let { tokenInfo->
                val av = TrtcRoom.Builder()
                av.setRoomId(strRoomId)
                av.setSdkAppId(ENV.TX_TRTC_APP_ID)
                av.setUserId( tokenInfo.trtcAccount)
                av.setUserSig(tokenInfo.trtcSig)
                // The server's account and signature become the room's user id and signature.
                avCall = av.build(context)
                avCall?.enter()


            }
        }
    }

    /**
     * @Description:退出网络通话
     */
    fun exitTrtcRoom(){
        avCall?.exit()
        // Clearing the reference makes repeated exits do nothing.
        avCall = null
    }

    /**
     * @Description:发送VR随行请求
     */
    fun sendVrGuideReq(req: VrGuideReq){
        scope.launch {
            val result = withContext(Dispatchers.IO){
                BaseBaoBuilder<Any>(
                    "/appapi/customer/traffic/biz/v1/vrBrokerScrambleOrders"
                ).addBodyObj(req).buildSync().let {
                    GsonUtil.jsonToObject<BaseResp<Int>>(it.response,object :
                        TypeToken<BaseResp<Int>>() { }.type)
                        ?.takeIf { it.isSuccessful()}?.data
                }
            }
        }
    }



    /**
     * VrView
     */
    interface IVrView {

    }
}
