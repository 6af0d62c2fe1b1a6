/*
 * Fetches banner ads and building lists from backend endpoints. Each call switches to
 * Dispatchers.IO because buildSync blocks while the request runs. The JSON reply is parsed with
 * Gson through a TypeToken into a BaseResp. A null or unsuccessful response does not throw: it
 * yields a default BannerEntityWrap or a BuildingListState with only isLoading set. Both
 * building-list calls map the response in the same way; they differ in endpoint, and only the
 * recommend call can reset paging to page 1.
 */
package app.showings.repository

import app.city.manager.CityInfoManager
import app.showings.state.BuildingListState
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.consumer.model.entity.BannerEntityWrap
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShowingsRepository {
    /**
     * The city is read on every call, so a change of the current city applies to the next request.
     */
    private fun getRegionId(): String{
         return CityInfoManager.getInstance().currentCity.id.toString()
    }

    suspend fun requestAdBanner(): BannerEntityWrap= withContext(Dispatchers.IO){
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["regionId"] = getRegionId()
        paramMap["adType"] = 0
        paramMap["adPosition"] = 1
        // The release port depends on the client build: 64 when ENV.isClientC() is true, otherwise
        // 1.
        paramMap["releasePort"] = if (ENV.isClientC()) 64 else 1

        val jsonData = BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v2/ad/appList", false).addBodyMap(paramMap)
            .buildSync()

        val baseResp: BaseResp<BannerEntityWrap>? =
            GsonUtil.jsonToObject<BaseResp<BannerEntityWrap>>(
                jsonData.response,
                object : TypeToken<BaseResp<BannerEntityWrap?>?>() {
                }.type
            )

        // A fresh wrapper is always returned. On failure its fields keep their defaults, and on
        // success a missing rotationTime becomes 0L.
        return@withContext BannerEntityWrap().apply {
            if (baseResp != null && baseResp.isSuccessful) {
                appList = baseResp.data?.appList
                rotationTime = baseResp.data?.rotationTime ?: 0L
            }
        }
    }

    /**
     * 按条件筛选楼盘列表
     */
    suspend fun requestFilterBuildingList(searchRequest: SearchRequest): BuildingListState= withContext(Dispatchers.IO){
        val baseBaoBuilder = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryAppProductListByParam")
        baseBaoBuilder.addBodyObj(searchRequest)
            .buildSync().let {

                val baseResp: BaseResp<BaseListResponse<BuildingEntity>>? = GsonUtil.jsonToObject<BaseResp<BaseListResponse<BuildingEntity>>>(
                    it.response, object : TypeToken<BaseResp<BaseListResponse<BuildingEntity?>?>?>() {}.type
                )


                BuildingListState().also {
                    // isLoading is true exactly when the request is for page 1, whether or not the
                    // call succeeded.
                    it.isLoading = searchRequest.current==1L
                    if(baseResp!=null && baseResp.isSuccessful){
                        it.hasFilterResult = true
                        it.buildings = baseResp.data?.records ?: arrayListOf()
                        // With size 20, a page of 20 records sets hasMorePages true, while 12
                        // records or an empty page sets it false. On failure the flag keeps its
                        // default.
                        it.hasMorePages = !(it.buildings.isNullOrEmpty() || it.buildings.size < searchRequest.size)
                    }
                }
            }
    }

    suspend fun requestRecommendBuildingList(isRefresh:Boolean,searchRequest: SearchRequest):BuildingListState {
        // This changes the caller's SearchRequest itself, so current stays at 1 after the call
        // returns.
        if(isRefresh){
            searchRequest.current = 1
        }
        return withContext(Dispatchers.IO) {
            val baseBaoBuilder = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/recommendBuilding")
            baseBaoBuilder.addBodyObj(searchRequest)
                .buildSync().let {
                    val baseResp: BaseResp<BaseListResponse<BuildingEntity>>? =
                        GsonUtil.jsonToObject<BaseResp<BaseListResponse<BuildingEntity>>>(
                            it.response,
                            object :
                                TypeToken<BaseResp<BaseListResponse<BuildingEntity?>?>?>() {}.type
                        )

                    BuildingListState().also {
                        // This follows the same page-1 rule and hasMorePages calculation as
                        // requestFilterBuildingList.
                        it.isLoading = searchRequest.current == 1L
                        if (baseResp != null && baseResp.isSuccessful) {
                            it.hasFilterResult = true
                            it.buildings = baseResp.data?.records ?: arrayListOf()
                            it.hasMorePages =
                                !(it.buildings.isNullOrEmpty() || it.buildings.size < searchRequest.size)
                        }
                    }
                }
        }

    }
}
