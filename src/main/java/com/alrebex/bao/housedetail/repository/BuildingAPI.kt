/*
 * Wraps the backend calls behind a building detail screen as suspend functions that run on the IO
 * dispatcher. Each call names one endpoint path in BaseBaoBuilder, adds its body fields, runs it
 * with buildSync, and parses the response string with GsonUtil into a BaseResp typed by one of the
 * private TypeToken subclasses at the bottom. Most methods hand back the data only when the parse
 * gives a BaseResp and isSuccessful() holds, and null otherwise. The class keeps no state, so
 * calls need no order and don't affect each other.
 */
package com.alrebex.bao.housedetail.repository

import com.alrebex.bao.basebusiness.component.modularity.BubbleWeChatEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentDataList
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentStatus
import com.alrebex.bao.housedetail.domain.entity.SalesBuildingEntity
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Path for the building base-info request, read by getBuildingInfoRequest.
 */
private const val HOUSE_DETAIL_GUEST_BUILDING_INFO_REQUEST = "/backapi/prod/prod/v1/details/baseInfo"

class BuildingAPI {

    /**
     * Unlike most methods here, this one does not check isSuccessful(). It returns data whenever
     * the parse gives a BaseResp, and null only when parsing yields null.
     */
    suspend fun requestRandomCounselor(requestMap: Map<String, Any>?) : ConsultEntity? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/appapi/customer/traffic/biz/v1/getOnlineAdvisor")
            .addBodyMap(requestMap)
            .buildSync()
        val baseResp : BaseResp<ConsultEntity>? = GsonUtil.jsonToObject(baseBaoEntity.response, RandomCounselorToken().type)
        baseResp?.data
    }

    /**
     * Returns the response's raw code string instead of data, so the caller decides what counts as
     * a successful cancellation.
     */
    suspend fun requestBuildMomentCancelSubscription(id: String) : String = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/appapi/broker/personal/subscription/v1/cancelBuildingMoment")
            .addBody("id", id)
            .buildSync()
        // Typed with a star projection because only the code is read from this response.
        val baseResp : BaseResp<*> = GsonUtil.jsonToObject(baseBaoEntity.response, CancelMomentSubscriptionToken().type)
        baseResp.code
    }

    suspend fun requestSaleHouse(prodId : String) : SalesBuildingEntity? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/details/discount")
            .addBody("prodId", prodId)
            .buildSync()
        val baseResp : BaseResp<SalesBuildingEntity>? = GsonUtil.jsonToObject(baseBaoEntity.response, SaleHouseToken().type)
        // A parsed response with a failing code gives null even when data is present.
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    /**
     * The parsed list is returned as is. Its order is whatever the server sent.
     */
    suspend fun requestBuildMomentData(prodId : String) : List<BuildingMomentDataList>? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/buildingMoment")
            .addBody("prodId", prodId)
            .buildSync()
        val baseResp : BaseResp<List<BuildingMomentDataList>>? = GsonUtil.jsonToObject(baseBaoEntity.response, BuildMomentDataToken().type)
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    /***
     * Falls back to 1 when the request fails
     * */
    suspend fun requestBuildMomentStatus(id : String?) : Int = withContext(Dispatchers.IO) {
        // The id may be null and is still passed under the "id" key.
        val baseBaoEntity = BaseBaoBuilder<Any>("/appapi/broker/personal/subscription/v1/getBuildingMomentStatus")
            .addBody("id", id)
            .buildSync()
        val baseResp : BaseResp<BuildingMomentStatus>? = GsonUtil.jsonToObject(baseBaoEntity.response, BuildMomentStatusToken().type)
        // On success the state comes from the BuildingMomentStatus payload. Because the failure
        // path also returns 1, a caller sees the same value for a failed request and for a
        // reported state of 1.
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data.state else {
            1
        }
    }

    /**
     * Sends prodId and returns the parsed customer list on success, otherwise null.
     */
    suspend fun requestServingCustomerList(prodId : String) : List<ServingCustomerEntity>? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/appapi/broker/customer/v1/getBuildingCustomers")
            .addBody("prodId", prodId)
            .buildSync()
        val baseResp : BaseResp<List<ServingCustomerEntity>>? = GsonUtil.jsonToObject(baseBaoEntity.response, ServingCustomerListToken().type)
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    suspend fun requestSupposeList(requestMap: Map<String, Any>?) : List<BuildingEntity>? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/guessBuilding")
            .addBodyMap(requestMap)
            .buildSync()
        val baseResp : BaseResp<BaseListResponse<BuildingEntity>>? = GsonUtil.jsonToObject(baseBaoEntity.response, SupposeListToken().type)
        // Unwraps the records from the paged BaseListResponse and drops the wrapper's other
        // fields. A successful response with null data also yields null.
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data?.records else null
    }

    /**
     * Sends no body fields; the request is just the path.
     */
    suspend fun requestBuildShareList() : List<BubbleWeChatEntity>? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/appapi/broker/uucas/v1/getRandomBubbleCopy")
            .buildSync()
        val baseResp : BaseResp<List<BubbleWeChatEntity>>? = GsonUtil.jsonToObject(baseBaoEntity.response, BuildShareListToken().type)
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    /**
     * Looks up the online opening detail for prodId and returns it only on a successful response.
     */
    suspend fun selectBuildOpen(prodId: String) : SelectBuildOpenEntity? = withContext(Dispatchers.IO) {
        val baseBaoEntity = BaseBaoBuilder<Any>("/backapi/prod/onlineOpening/v1/app/detail")
            .addBody("prodId", prodId)
            .buildSync()
        val baseResp : BaseResp<SelectBuildOpenEntity>? = GsonUtil.jsonToObject(baseBaoEntity.response, SelectBuildOpenToken().type)
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    /***
     * 获取楼盘信息
     */
    suspend fun getBuildingInfoRequest(buildingId :String?) : BuildingInfoEntity? = withContext(Dispatchers.IO) {
        // Sends buildingId, which may be null, to the base-info path held in the file-level
        // constant.
        val baseBaoEntity = BaseBaoBuilder<Any>(HOUSE_DETAIL_GUEST_BUILDING_INFO_REQUEST)
            .addBody("buildingId", buildingId)
            .buildSync()
        val baseResp : BaseResp<BuildingInfoEntity>? = GsonUtil.jsonToObject(baseBaoEntity.response, BuildingInfoToken().type)
        if (baseResp != null && baseResp.isSuccessful()) baseResp.data else null
    }

    /**
     * Each token is an anonymous-style subclass so that Gson's TypeToken can capture the full
     * generic type, which plain class literals lose to erasure. The methods create a fresh token
     * on each call just to read its type.
     */
    private class RandomCounselorToken : TypeToken<BaseResp<ConsultEntity>>(){}

    private class CancelMomentSubscriptionToken : TypeToken<BaseResp<*>>(){}

    private class SaleHouseToken : TypeToken<BaseResp<SalesBuildingEntity>>(){}

    private class BuildMomentDataToken : TypeToken<BaseResp<List<BuildingMomentDataList>>>(){}

    private class BuildMomentStatusToken : TypeToken<BaseResp<BuildingMomentStatus>>(){}

    private class ServingCustomerListToken : TypeToken<BaseResp<List<ServingCustomerEntity>>>(){}

    /**
     * The nested generic describes a BaseResp whose data is a BaseListResponse holding
     * BuildingEntity records.
     */
    private class SupposeListToken : TypeToken<BaseResp<BaseListResponse<BuildingEntity>>>(){}

    private class BuildShareListToken : TypeToken<BaseResp<List<BubbleWeChatEntity>>>(){}

    private class SelectBuildOpenToken : TypeToken<BaseResp<SelectBuildOpenEntity>>(){}

    /**
     * Matches getBuildingInfoRequest, which parses the base-info response into BuildingInfoEntity.
     */
    private class BuildingInfoToken : TypeToken<BaseResp<BuildingInfoEntity>>(){}

}
