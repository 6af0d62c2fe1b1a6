/*
 * Holds shared helpers for live broadcasts: a status table, common request parameters, a time
 * formatter and three network fetches. The two user-data fetches send the same token request with
 * hd_src_id set to APP and parse the body as BaseResp<LiveUserData>. One runs on the IO
 * dispatcher; the other runs on whatever thread calls it. Both fall back to LiveUserData.create()
 * when parsing fails or the response is unsuccessful, while getOnLineLiveInfo yields null in those
 * cases.
 */
package com.alrebex.bao.basebusiness.live

import app.log.Logger
import app.core.lib.util.time.TimeConstant
import app.time.TimeUtils
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ApiConfigManger
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LiveUtils {
    /**
     * Filled in init with keys 1, 2 and 3, each entry's last argument equal to its key; any other
     * code looks up as null. The map is public and mutable, so callers can change it.
     */
    val liveStatusMap: MutableMap<Int, LiveStatusInfo> = HashMap()
    init {
        liveStatusMap[1] = LiveStatusInfo("直播预告", R.mipmap.live_pre, 1)
        liveStatusMap[2] = LiveStatusInfo("直播中", R.drawable.status_living, 2)
        liveStatusMap[3] = LiveStatusInfo("直播回顾", R.mipmap.live_review, 3)
    }

    fun getCommonParams(): Map<String, String> {
        val temp = HashMap<String, String>(2)
        // Only hd_app_id varies, chosen by ENV.isClientC(); a fresh map is built on each call, so
        // callers may add to it.
        temp["hd_app_id"] = if(ENV.isClientC()) "FCB-C" else "HDB"
        temp["hd_src_id"] = "APP"
        return temp
    }

    fun getLivePreviewTime(originTime: String): String {
        Logger.debug("getLivePreviewTime: originTime $originTime")
        // The output pattern is TimeConstant.DATEFORMATER3; TimeUtils.formatParsed does the
        // parsing of originTime.
        return TimeUtils.formatParsed(originTime, TimeConstant.DATEFORMATER3)
    }

    suspend fun getLiveUserData(): LiveUserData = withContext(Dispatchers.IO) {
        val response = BaseBaoBuilder<Any>(ApiConfigManger.getLiveTokenApi(), true)
            .addBody("hd_src_id", "APP")
            .buildSync()
        var resp = GsonUtil.jsonToObject<BaseResp<LiveUserData>>(
            response.response,
            object : TypeToken<BaseResp<LiveUserData>?>() {}.type
        )
        // An unsuccessful response is treated like an unparsable one, so its data is never
        // returned.
        resp = if(resp != null && resp.isSuccessful) resp else null
        // Never returns null: a failed or unparsable response yields LiveUserData.create(), so
        // callers must check for an empty value.
        return@withContext resp?.data ?: LiveUserData.create()
    }

    /**
     * Sends the same request and applies the same fallback as getLiveUserData, but stays on the
     * caller's thread instead of switching dispatcher.
     */
    fun getLiveUserDataSync(): LiveUserData {
        val response = BaseBaoBuilder<Any>(ApiConfigManger.getLiveTokenApi(), true)
            .addBody("hd_src_id", "APP")
            .buildSync()
        var resp = GsonUtil.jsonToObject<BaseResp<LiveUserData>>(
            response.response,
            object : TypeToken<BaseResp<LiveUserData>?>() {}.type
        )
        resp = if(resp != null && resp.isSuccessful) resp else null
        return resp?.data ?: LiveUserData.create()
    }

    /**
     * 给定直播id获取直播详情
     */
    suspend fun getOnLineLiveInfo(liveId: String) = withContext(Dispatchers.IO) {
        // The result is a nullable LiveBasicInfo: unlike the user-data fetches, a failed,
        // unparsable or unsuccessful response gives null, so callers must handle it.
        val response= BaseBaoBuilder<Any>("/backapi/liveapi/building/v1/queryBuildingLiveById")
            .addBody("id", liveId)
            .buildSync()
        var resp = GsonUtil.jsonToObject<BaseResp<LiveBasicInfo>>(
            response.response,
            object : TypeToken<BaseResp<LiveBasicInfo>?>() {}.type
        )
        resp = if(resp != null && resp.isSuccessful) resp else null
        resp?.data
    }
}
