/*
 * Wraps several backend endpoints as suspend calls that can be awaited from any coroutine. Each
 * call builds a body map, runs a blocking `buildSync` request on the IO dispatcher, and parses the
 * JSON text into a `BaseResp` of the expected type with Gson. It then reduces that envelope to a
 * plain result. The object holds no state, so the calls are independent and can run in any order.
 * Failure handling differs per method: the ad list returns an empty response, a click returns
 * false, server time uses the local clock, and the activity lookups return null.
 */
package com.alrebex.bao.basebusiness.ad.repository

import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.component.modularity.CampaignInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.CheckRewardEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

object AdRepository {

    suspend fun requestAdList(request: AdRequest, prodId: String = ""): AdResponse {
        return withContext(Dispatchers.IO) {
            val map2Post: MutableMap<String, Any> = HashMap()
            map2Post["regionId"] = request.regionId
            map2Post["adType"] = request.adType
            map2Post["adPosition"] = request.adPosition
            map2Post["releasePort"] = request.releasePort
            // prodId is a non-null String, so this only checks for blank; the default "" leaves
            // releaseProjectId out of the body.
            if (!prodId.isNullOrBlank()) {
                map2Post["releaseProjectId"] = prodId
            }
            var adResponse =
                BaseBaoBuilder<String>("/backapi/banner/appapi/banner/v2/ad/appList").addBodyMap(
                    map2Post
                ).buildSync()
            val notNullResp: BaseResp<AdResponse>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<AdResponse>>() {}.type)
            var temp: AdResponse? = notNullResp?.let {
                if (!it.isSuccessful()) {
                    null
                } else {
                    it.data
                }
            }
            // Always returns a new object, never null. appList starts empty so callers can iterate
            // even after a parse failure or unsuccessful reply. Only a non-null payload sets
            // isSuccess to true and copies appList and rotationTime.
            AdResponse().apply {
                appList = mutableListOf()
                if (temp != null) {
                    isSuccess = true
                    appList = temp.appList
                    rotationTime = temp.rotationTime
                }
            }
        }
    }

    suspend fun requestAdClick(adId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val map2Post: MutableMap<String, Any> = HashMap()
            map2Post["adId"] = adId
            var adResponse =
                BaseBaoBuilder<String>("/backapi/banner/appapi/banner/v1/ad/addPv").addBodyMap(
                    map2Post
                ).buildSync()
            val notNullResp: BaseResp<String>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<String>>() {}.type)
            // True only when the body parsed and reports success; the data field is ignored.
            notNullResp != null && notNullResp.isSuccessful()
        }
    }

    // Falls back to the local clock when the server time is missing or zero
    suspend fun requestServerTime(): Long {
        return withContext(Dispatchers.IO) {
            val adResponse = BaseBaoBuilder<String>("/backapi/marketing/appapi/coupon/v1/getSystemTime").buildSync()
            val baseResp: BaseResp<Long>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<Long>>() {}.type)
            // Traced cases: unsuccessful reply gives the local clock here; success with data 0 is
            // replaced by the local clock below; a null envelope or null data falls through to the
            // elvis fallback; success with a nonzero value returns it as is.
            val tempLong = baseResp
                ?.let {
                    if (it.isSuccessful()) {
                        it.data
                    } else {
                        System.currentTimeMillis()
                    }
                }
            tempLong?.let {
                if (it == 0L) System.currentTimeMillis() else it
            } ?: System.currentTimeMillis()
        }
    }

    //获取活动信息
    suspend fun requestCampaignInfo(actId: String) : CampaignInfoEntity? {
        return withContext(Dispatchers.IO) {
            val map2Post: MutableMap<String, Any> = HashMap()
            map2Post["actId"] = actId
            val adResponse =
                BaseBaoBuilder<String>("/backapi/activity/appapi/v1/activity/common/info").addBodyMap(
                    map2Post
                ).buildSync()
            val notNullResp: BaseResp<CampaignInfoEntity>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<CampaignInfoEntity>>() {}.type)
            val temp: CampaignInfoEntity? = notNullResp?.let {
                if (!it.isSuccessful()) {
                    null
                } else {
                    it.data
                }
            }
            // Null when the body failed to parse, the reply was unsuccessful, or data was absent.
            return@withContext temp
        }
    }

    //奖励是否发放
    suspend fun requestRewardState(actId: String) : CheckRewardEntity? {
        return withContext(Dispatchers.IO) {
            val map2Post: MutableMap<String, Any> = HashMap()
            map2Post["actId"] = actId
            val adResponse =
                BaseBaoBuilder<String>("/backapi/activity/appapi/v1/activity/common/processInfo").addBodyMap(
                    map2Post
                ).buildSync()
            val notNullResp: BaseResp<CheckRewardEntity>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<CheckRewardEntity>>() {}.type)
            // Same reduction as requestCampaignInfo: null unless the envelope parsed and reports
            // success.
            val temp: CheckRewardEntity? = notNullResp?.let {
                if (!it.isSuccessful()) {
                    null
                } else {
                    it.data
                }
            }
            return@withContext temp
        }
    }

    //签到信息
    suspend fun getSignInfo(eventCode:Int, rewardTarget:Int): CampaignInfoEntity? {
        // The body is built before switching to IO. It posts eventCode and rewardTarget instead of
        // actId to the same info endpoint used by requestCampaignInfo.
        val map: MutableMap<String, Any> = HashMap()
        map["eventCode"] = eventCode
        map["rewardTarget"] = rewardTarget
        return withContext(Dispatchers.IO){
            val adResponse = BaseBaoBuilder<String>("/backapi/activity/appapi/v1/activity/common/info")
                .addBodyMap(map).buildSync()
            val baseResp: BaseResp<CampaignInfoEntity>? =
                GsonUtil.jsonToObject(adResponse.response, object : TypeToken<BaseResp<CampaignInfoEntity>>() {}.type)
            // If baseResp is null, the let block is skipped and the lambda yields null.
            baseResp?.let {
                if(it.isSuccessful())
                    return@withContext it.data
                else
                    return@withContext null
            }
        }
    }
}
