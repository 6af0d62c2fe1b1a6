/*
 * Provides the suspend network calls shared across business screens: the hidden-number switch and
 * number lookup, business-opportunity creation from chat, building collection status, add and
 * remove, complaints, consultant and broker details, phone-authorization status, and find-house
 * cards. Every method moves to Dispatchers.IO, builds a request with BaseBaoBuilder, runs it
 * blocking through buildSync, and parses the raw response text with GsonUtil into a BaseResp. Each
 * parse uses an anonymous TypeToken so the generic data type survives erasure. Depending on the
 * method, callers get the whole BaseResp, only its data on success, a Boolean, or a success/code
 * pair.
 */
package com.alrebex.bao.basebusiness.model

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CommonCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultDetailBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultInfoBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.api.ApiConfigManger
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumBean
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumValue
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.response.AuthAgreeResponse
import com.alrebex.bao.basebusiness.push.info.IJumpInfo
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tim.uikit.component.fragment.data.FindHouseCardBean
import app.core.CacheStore
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state, so the calls can run in any order; the constants below are the only
 * shared values.
 */
object PublicRepository {


    /**
     * requestPhoneStyle compares these against buildType as strings: NEW_SOURCE_TYPE as "1" and
     * SECOND_HAND_HOUSE_SOURCE_TYPE as "2".
     */
    const val NEW_SOURCE_TYPE = 1
    const val SECOND_HAND_HOUSE_SOURCE_TYPE = 2
    const val COMMUNITY_SOURCE_TYPE = 3
    const val OTHER_SOURCE_TYPE = 4
    /**
     * requestPhoneStyle compares these against the productValue returned by the dictionary config.
     */
    const val EXPLICIT_ALL = 0 // 显示；
    const val HIDDEN_HENGDA = 1 //认筹后隐藏自有线路；
    const val HIDDEN_THIRD = 2 // 认筹后隐藏三方线路；
    const val HIDDEN_ALL = 3 // 认筹后隐藏自有和三方线路

    //根据隐号开关配置判断
    suspend fun requestPhoneStyle(buildType: String): Boolean {
        // The Boolean comes from the first config entry's productValue combined with buildType; no
        // other input affects it.
        return withContext(Dispatchers.IO) {
            // Starts as HIDDEN_ALL, so a failed request, an unparsable body or an empty list all
            // end up returning true for any buildType.
            var result = HIDDEN_ALL
            //client_type=B 对应的key是Hide_phonenum_switch_B
            val productType = if (ENV.isClientB()) "Hide_phonenum_switch_B" else "Hide_phonenum_switch"
            val restResponse = BaseBaoBuilder<List<PrivateNumValue>>("/backapi/dictionary/appapi/sysconfig/v1/selectProductByType")
                .addBody("productType", productType)
                .buildSync()
            val baseResp: BaseResp<List<PrivateNumValue>>? =
                GsonUtil.jsonToObject<BaseResp<List<PrivateNumValue>>>(
                    restResponse.response,
                    object : TypeToken<BaseResp<List<PrivateNumValue>>?>() {}.type
                )
            if (baseResp != null && baseResp.isSuccessful) {
                val dataList = baseResp.data
                if (dataList != null && dataList.isNotEmpty()) {
                    // Only the first entry is read. Worked cases: value 0 gives false for every
                    // buildType; value 1 gives false for "2" and true for "1"; value 2 gives false
                    // for "1" and true for "2"; value 3 gives true for every buildType.
                    result = dataList[0].productValue
                }
            }
            // 0-all：正常显示隐号
            // 1-own：只列出三方线路隐号；
            // 2-third：只列出自有隐号；
            // 3-none：全部查得到，但无按钮
            result != EXPLICIT_ALL && !("${SECOND_HAND_HOUSE_SOURCE_TYPE}" == buildType && result == HIDDEN_HENGDA) &&
                    !("${NEW_SOURCE_TYPE}" == buildType && result == HIDDEN_THIRD)

        }
    }


    /**
     * 请求隐号
     **/
    suspend fun requestPrivateNum(bean: PrivateNumBean): String? {
        // Yields the privacy number string from data when the response is successful, and null for
        // a failed call or an unparsable body.
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, Any?>()
            map["requestType"] = bean.type
            map["phoneNumber"] = bean.phone
            map["phoneNumberB"] = bean.userPhone
            map["prodId"] = bean.id
            // The consultant fields are put in the body only when consultEntity is non-null;
            // otherwise the request carries just the phone, product and source fields.
            bean.consultEntity?.let {
                map["zygwId"] = it.zygwId
                map["zygwName"] = it.zygwName
                map["zygwType"] = it.type
                map["showLocation"] = it.showLocation
                map["showLocationPage"] = it.showLocationPage
                // 特定来源与页面时附带商机状态
                if (bean.sourceType == CallPhoneUtil.SOURCE_BUSINESS && it.showLocation == 501 && it.showLocationPage == 21) {
                    map["opportunityStatus"] = 0
                }
            }
            // sourceType and inletSource are sent whether or not a consultant entity is present.
            map["sourceType"] = bean.sourceType
            map["inletSource"] = bean.inletSource
            val response =
                BaseBaoBuilder<String>("/backapi/prod/privacyNumber/v2/queryPrivacyNumber")
                    .addBodyMap(map)
                    .buildSync()
            val result: BaseResp<String>? =
                GsonUtil.jsonToObject<BaseResp<String>>(response.response, object : TypeToken<BaseResp<String>?>() {}.type)
            if (result != null && result.isSuccessful) {
                result.data
            } else {
                null
            }
        }
    }

    /**
     * ChatParamBean = {
     * consultantId = 顾问id，
     * type = 顾问类型,
     * showLocation = 来源,
     * showLocationPage = 页面,
     * selfId = 用户id
     * customerPhone = 用户手机号
     * }
     **/
    /**
     * 接口地址：/appapi/customer/traffic/biz/v2/createBusinessOpportunity
     * 业务参数：
     * {
     * "buildingId": 2,
     * "eventSource": 1,
     * "type": 1,
     * "zygwId": "顾问id",
     * "showLocation": 来源,
     * "showLocationPage": 页面,
     * "userId": "用户唯一身份标识",
     * "userPhone": "用户手机号",
     * "msgKey": "即时通讯系统返回的消息key",
     * "inletSource": 来源
     * }
     **/

    suspend fun requestOpportunities(
        msgKey: String?,
        chatParamBean: ChatParamBean,
        customMsgBean: CustomMsgBean?
    ): BaseResp<*>? {
        // Returns the parsed BaseResp without checking isSuccessful, so the caller has to inspect
        // the code itself; it is null only when parsing fails.
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, Any?>()
            Logger.debug("dispatch_data", "ChatParamBean = $chatParamBean")
            map["zygwId"] = chatParamBean.consultantId
            map["type"] = chatParamBean.brokerType
            map["showLocation"] = chatParamBean.showLocation
            map["eventSource"] = 1 //1C端、2B端
            map["userId"] = chatParamBean.selfId
            map["userPhone"] = chatParamBean.customerPhone
            map["msgKey"] = msgKey
            // inletSource is read from CacheStore rather than from chatParamBean, and it falls
            // back to 0 when nothing was cached.
            map["inletSource"] = CacheStore.getIntOrDefault("inletSource", 0)
            map["showLocationPage"] = chatParamBean.showLocationPage

            // buildingId comes from getDetail_id() for a building card and from communityId for a
            // community card. A CommonCustomMsgBean, any other type or null sends no buildingId.
            if (customMsgBean is BuildingCustomMsgBean) {
                Logger.debug("dispatch_data", "BuildingCustomMsgBean = $customMsgBean")
                map["buildingId"] = customMsgBean.getDetail_id()
            } else if (customMsgBean is CardCommunityCustomMsgBean) {
                Logger.debug("dispatch_data", "CardCommunityCustomMsgBean = $customMsgBean")
                map["buildingId"] = customMsgBean.communityId
            } else if (customMsgBean is CommonCustomMsgBean) {
                Logger.debug("dispatch_data", "NoCardCustomMsgBean = $customMsgBean")
            }

            // msgKey is sent as given, so a null key from the messaging system goes into the body
            // as a null value.
            val response =
                BaseBaoBuilder<Long>("/appapi/customer/traffic/biz/v2/createBusinessOpportunity")
                    .addBodyMap(map)
                    .buildSync()
            val result: BaseResp<Long>? =
                GsonUtil.jsonToObject<BaseResp<Long>>(response.response, object : TypeToken<BaseResp<Long>?>() {}.type)
            result
        }
    }

    /**
     * 判断是否收藏了楼盘
     **/
    suspend fun getCollectionStatus(prodId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = BaseBaoBuilder<Boolean>(ApiConfigManger.getBuildingCollectionStatusAPi())
                .addBody("relationId", prodId).buildSync()
            // Parsed with a wildcard type, so data is whatever Gson produced; the comparison needs
            // it to be exactly Boolean true.
            val result: BaseResp<*>? =
                GsonUtil.jsonToObject<BaseResp<*>>(
                    response.response,
                    object : TypeToken<BaseResp<*>?>() {}.type
                )
            // The answer's data tells whether the building is collected.
            result != null && result.isSuccessful && result.data == true
        }
    }

    /**
     * 添加收藏
     **/
    suspend fun addCollection(prodId: String): Pair<Boolean, String?> {
        // The pair is (true, "") on success and (false, code as text) otherwise.
        return withContext(Dispatchers.IO) {
            val response =
                BaseBaoBuilder<Boolean>(ApiConfigManger.getBuildingCollectionAddApi())
                    .addBody("relationId", prodId)
                    .buildSync()

            val result: BaseResp<*>? =
                GsonUtil.jsonToObject<BaseResp<*>>(
                    response.response,
                    object : TypeToken<BaseResp<*>?>() {}.type
                )
            if (result != null && result.isSuccessful) {
                return@withContext Pair(true, "")
            } else {
                // When parsing fails, result?.code is null and toString() turns it into the text
                // "null", so the second value is never Kotlin null.
                return@withContext Pair(false, result?.code.toString())
            }
        }
    }

    /**
     * 取消收藏
     **/
    suspend fun delCollection(prodId: String): Pair<Boolean, String?> {
        // Follows the same contract as addCollection, including the "null" text when the body
        // cannot be parsed.
        return withContext(Dispatchers.IO) {
            val response =
                BaseBaoBuilder<Boolean>(ApiConfigManger.getBuildingCollectionCancelApi())
                    .addBody("relationId", prodId).buildSync()

            val result: BaseResp<*>? =
                GsonUtil.jsonToObject<BaseResp<*>>(
                    response.response,
                    object : TypeToken<BaseResp<*>?>() {}.type
                )

            if (result != null && result.isSuccessful) {
                Pair(true, "")
            } else {
                Pair(false, result?.code.toString())
            }
        }
    }

    /**
     * 提交投诉
     */
    suspend fun uploadComplain(
        type: Int,
        tips: String?,
        advisorId: String?,
        buildingId: String?,
        advisorType: Int,
        showLocation: Int
    ): BaseResp<*>? {
        return withContext(Dispatchers.IO) {
            // The C client posts to the customer complaint path and every other client type posts
            // to the broker path; the body fields are identical.
            val addressUrl =
                if (ENV.isClientC()) "/appapi/customer/personal/complain/v1/add"
                else "/appapi/broker/personal/complain/v1/add"
            // The request is built and executed inline inside the parse call. The whole BaseResp
            // is returned unchecked, and it is null only on a parse failure.
            val result: BaseResp<*>? =
                GsonUtil.jsonToObject<BaseResp<*>>(
                    BaseBaoBuilder<Any>(addressUrl)
                        .addBody("advisorId", advisorId)
                        .addBody("advisorType", advisorType)
                        .addBody("showLocation", showLocation)
                        .addBody("buildingId", buildingId)
                        .addBody("complainType", type)
                        .addBody("complainContent", tips)
                        .buildSync().response,
                    object : TypeToken<BaseResp<*>?>() {}.type
                )
            result
        }
    }


    /**
     * 请求顾问详情
     *
     * @param zygwId
     */
    suspend fun requestConsultDetail(zygwId: String?): ConsultDetailBean? {
        // Yields data only when the response is successful, otherwise null; zygwId is passed to
        // addBody even when it is null.
        return withContext(Dispatchers.IO) {
            val response = BaseBaoBuilder<ConsultDetailBean>("/backapi/prod/prod/v1/zygwDetail")
                .addBody("zygwId", zygwId)
                .buildSync()
            val result: BaseResp<ConsultDetailBean>? =
                GsonUtil.jsonToObject<BaseResp<ConsultDetailBean>>(
                    response.response,
                    object : TypeToken<BaseResp<ConsultDetailBean>?>() {}.type
                )
            if (result != null && result.isSuccessful) {
                result.data
            } else {
                null
            }
        }
    }

    /**
     * 请求顾问信息
     *
     * @param brokerId
     */
    suspend fun requestBrokerDetail(brokerId: String): ConsultInfoBean? {
        return withContext(Dispatchers.IO) {
            // The broker id goes in the body under the key personId.
            val response = BaseBaoBuilder<ConsultInfoBean>("/appapi/customer/traffic/advisor/v1/getBrokerInfo")
                .addBody("personId", brokerId)
                .buildSync()
            val result: BaseResp<ConsultInfoBean>? =
                GsonUtil.jsonToObject<BaseResp<ConsultInfoBean>>(
                    response.response,
                    object : TypeToken<BaseResp<ConsultInfoBean>?>() {}.type
                )
            if (result != null && result.isSuccessful) {
                result.data
            } else {
                null
            }
        }
    }

    /**
     * 更新authstatus
     */
    suspend fun authorizeAgree(
        jumpInfo: IJumpInfo,
        userPhone: String,
        authstatus: Int
    ): BaseResp<AuthAgreeResponse?>? {

        // The map is typed HashMap<String, Any>, so every value put into it must be non-null.
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["brokerId"] = jumpInfo.brokerId
            map["status"] = authstatus
            map["userPhone"] = userPhone
            map["msgBodyId"] = jumpInfo.pushId//推送id或业务id 用户认证
            // The source type is fixed to "PUSH", the same value getAuthStatus sends, and
            // msgBodyId carries the push id.
            map["optSourceType"] = "PUSH"

            val response =
                BaseBaoBuilder<AuthAgreeResponse?>("/appapi/customer/traffic/biz/v1/authAgree", true)
                    .addBodyMap(map)
                    .buildSync()
            // Returns the parsed response as is; success must be checked by the caller.
            val result:BaseResp<AuthAgreeResponse?>? = GsonUtil.jsonToObject<BaseResp<AuthAgreeResponse?>>(
                response.response,
                object : TypeToken<BaseResp<AuthAgreeResponse?>?>() {}.type
            );
            result;
        }
    }

    /**
     * 查询用户手机号授权状态
     */
    suspend fun getAuthStatus(msgBodyId: String, brokerId: String): BaseResp<AuthAgreeResponse?>? {
        // msgBodyId and brokerId fill the same keys that authorizeAgree sends as pushId and
        // brokerId.
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["msgBodyId"] = msgBodyId
            map["optSourceType"] = "PUSH"
            map["brokerId"] = brokerId
            val response =
                BaseBaoBuilder<AuthAgreeResponse?>("/appapi/customer/traffic/biz/v1/getAuthStatus")
                    .addBodyMap(map).buildSync()
            // The parse result is the block's value, so a null here means the body could not be
            // parsed.
            GsonUtil.jsonToObject<BaseResp<AuthAgreeResponse?>>(
                response.response,
                object : TypeToken<BaseResp<AuthAgreeResponse?>?>() {}.type
            )
        }
    }

    /**
     * 找房卡片
     **/
    suspend fun requestFindHouseCardInfo(): List<FindHouseCardBean>? {
        return withContext(Dispatchers.IO) {
            // The provider is looked up through ARouter on each call, and the cast is unchecked,
            // so navigation must return an ICityInfoProvider.
            val cityProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
            val cityInfo = cityProvider.getCurrentCity()
            val response =
                BaseBaoBuilder<List<FindHouseCardBean>>("/appapi/customer/personal/findHouseCard/v1/gets")
                    .addBody("lbsCityCode", cityInfo.id.toString())
                    .buildSync()
            val result: BaseResp<List<FindHouseCardBean>>? =
                GsonUtil.jsonToObject<BaseResp<List<FindHouseCardBean>>>(
                    response.response,
                    object : TypeToken<BaseResp<List<FindHouseCardBean>>?>() {}.type
                )

            // There are three outcomes. A failed parse logs the HTTP code and raw body through
            // Logger and returns null. A successful response returns data, which can itself be
            // null. A parsed failure logs the server code and message through android Log and
            // returns null.
            when {
                result == null                   -> {
                    Logger.error("find_house", "找房卡为空:errorCode = ${response.code} && errorMsg = ${response.response}")
                    null
                }
                // An empty list in data is passed through unchanged, so callers must handle an
                // empty result separately from null.
                result.isSuccessful              -> {
                    result.data
                }
                else -> {
                    Log.e(
                        "find_house",
                        "PublicRepository|requestFindHouseCardInfo:errorCode = ${result.code} && errorMsg = ${result.message}"
                    )
                    Log.e(
                        "find_house",
                        "PublicRepository|requestFindHouseCardInfo:---找房卡信息为空！"
                    )
                    null

                }
            }


        }
    }
}
