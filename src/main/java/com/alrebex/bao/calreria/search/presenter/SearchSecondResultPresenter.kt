/*
 * Runs a keyword search for second-hand houses and falls back to a recommendation list when the
 * first page comes back empty. It also fetches a traffic recommendation block, and that block's
 * flag decides which extra requests are made. Network calls go through BaseBaoBuilder, either
 * synchronously inside coroutines on Dispatchers.IO or through async callbacks, and the results
 * are pushed to the attached SearchSecondView. The agent item built for flags 1 and 3 is kept so
 * that a login, reported through the listener registered in onAttachView and removed in
 * onDetachView, can refresh its collected status.
 */
package com.alrebex.bao.calreria.search.presenter

import app.city.manager.CityInfoManager.AppCityManager
import peldafen.model.PeldaFenModel
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.BusinessCallback
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.SearchTrafficBean
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchSecondResultPresenter : AbsSearchResultPresenter<SearchSecondResultPresenter.SearchSecondView>() {
    
    /**
     * Resolved from the router in onAttachView. It stays null if the navigation result is not an
     * ILoginProvider, and then no login listener is registered.
     */
    private var loginService: ILoginProvider? = null
    private var loginListener: ILoginListener? = null
    
    /**
     * Set only by the flag 1 or 3 branch of searchRecommendTraffic. Until then it is null, and a
     * login does nothing.
     */
    private var agentEntity: HouseItemEntity? = null
    
    interface SearchSecondView : ISearchView {
        /**
         * flag is the traffic bean's flag. Flags 1 and 3 can send both items, 2 and 4 only the
         * agent, and 5 only the price. Any item may still be null when its request yields nothing.
         */
        fun onPeldaFenSuccess(flag: Int, agent: HouseItemEntity?, price: HouseItemEntity?)
        fun notifyAgentDataChanged()
        /**
         * loadRecomment is true only when the records come from the recommendation fallback rather
         * than the keyword search.
         */
        fun onSearchSecondSuccess(records: List<HouseItemEntity>?, loadRecomment: Boolean)
    }
    
    override fun onAttachView(view: SearchSecondView) {
        super.onAttachView(view)
        val login = ARouter.getInstance().build("/login/service").navigation()
        this.loginService = login as? ILoginProvider
        this.loginListener = object : ILoginListener {
            override fun onLoginSuccess(info: TokenInfo) {
                // Only login success is handled. The collected status is queried again after a
                // login, and the other two callbacks do nothing.
                agentEntity?.let { refreshCollectionStatus(it) }
            }
            
            override fun onLoginFailed(errorCode: String, errorMsg: String) {
            }
            
            override fun onLogout(flag: Boolean) {
            }
        }
        if (loginService != null) {
            loginService!!.registerLoginListener(loginListener);
        }
    }
    
    override fun onDetachView() {
        super.onDetachView()
        loginService?.unRegisterLoginListener(loginListener);
    }
    
    /**
     * Skips a null or empty houseId, which here holds the traffic area code set by
     * createdHouseItem. The entity is mutated in place and the view is then told to redraw it.
     */
    fun refreshCollectionStatus(entity: HouseItemEntity) {
        entity.houseId?.takeIf {
            it.isNotEmpty()
        }?.let { houseId ->
            mMainScope.launch {
                entity.setCollected(getCollectionStatus(houseId))
                mView.notifyAgentDataChanged()
            }
        }
    }
    
    
    /**
     * Returns null when the bean is null or has no price chart entries, so the view receives a
     * null price item.
     */
    private fun createdHouseItem(tag: Int, bean: PriceWeeklyBean?): HouseItemEntity? {
        if (bean != null && !bean.priceCharts.isNullOrEmpty()) {
            return HouseItemEntity(5).apply {
                entity = bean
                this.tag = tag
            }
        }
        return null
    }
    
    /**
     * Copies the traffic bean's name, prices, area code and city code onto a new item. It returns
     * null whenever the consultant entity is null, even though the traffic data exists.
     */
    private fun createdHouseItem(tag: Int, entity: ConsultEntity?, elements: SearchTrafficBean, source: Int, isCollection: Boolean = false): HouseItemEntity? {
        if (entity != null) {
            return HouseItemEntity(source).apply {
                setCollected(isCollection)
                referencePrice = elements.referencePrice
                sellPrice = elements.averagePrice
                prodName = elements.name
                houseId = elements.areaCode
                cityCode = elements.cityCode
                this.entity = entity
                this.tag = tag
            }
        }
        return null
    }
    
    
    /**
     * Yields true only when the parsed response's data equals 0. A response that fails to parse, a
     * null data field, or any other value such as 1 all give false.
     */
    suspend fun getCollectionStatus(houseId: String): Boolean = withContext(Dispatchers.IO) {
        val buildSync = BaseBaoBuilder<Any>("/appapi/customer/personal/area/v1/getCollectionStatus").addBody("relationId", houseId).buildSync()
        val toJavaBean = GsonUtil.jsonToObject<BaseResp<Int>>(buildSync.response, object : TypeToken<BaseResp<Int>>() {}.type)
        return@withContext toJavaBean?.data == 0
    }
    
    /**
     * Returns the consultant only when the response parses and reports success. Every other case
     * returns null.
     */
    suspend fun requestHrRandomCounselor(areaCode: String?, areaType: String?, showLocation: Int): ConsultEntity? = withContext(Dispatchers.IO) {
        val buildSync = BaseBaoBuilder<Any>("/appapi/customer/traffic/advisor/v1/getHousingDistributionBroker", false).addBody("areaCode", areaCode).addBody("areaType", areaType).addBody("showLocation", showLocation).buildSync()
        val toJavaBean = GsonUtil.jsonToObject<BaseResp<ConsultEntity>>(buildSync.response, object : TypeToken<BaseResp<ConsultEntity>>() {}.type)
        if (toJavaBean != null && toJavaBean.isSuccessful) {
            return@withContext toJavaBean.data
        }
        return@withContext null
    }
    
    /**
     * Uses the current city's id as the city code. It returns null when parsing fails, which makes
     * searchRecommendTraffic stop without telling the view.
     */
    suspend fun searchTrafficRecommend(request: SearchRequest): SearchTrafficBean? = withContext(Dispatchers.IO) {
        val buildSync = BaseBaoBuilder<Any>("/backapi/houseapi/appapi/houseAppEs/v1/recommend", false).addBody("keywords", request.keyword).addBody("cityCode", AppCityManager.getInstance().currentCity.id.toString()).buildSync()
        
        val toJavaBean = GsonUtil.jsonToObject<BaseResp<SearchTrafficBean>>(buildSync.response, object : TypeToken<BaseResp<SearchTrafficBean>>() {}.type)
        return@withContext toJavaBean?.data
    }
    
    /**
     * 搜索到交通栏目
     */
    fun searchRecommendTraffic(request: SearchRequest) {
        mMainScope.launch {
            // A null result ends the coroutine quietly, with no failure reported to the view.
            val trafficBean = searchTrafficRecommend(request) ?: return@launch
            // Flags outside 1 to 5 fall through every branch, so no view callback is made.
            when (trafficBean.flag) {
                1, 3 -> {
                    // The consultant, collection and price requests start together. The consultant
                    // and collection results are awaited before the price result.
                    val requestRandomCounselor = async {
                        requestHrRandomCounselor(trafficBean.areaCode, trafficBean.areaType, trafficBean.showLocation)
                    }
                    //收藏状态
                    val collect = async {
                        getCollectionStatus(trafficBean.areaCode)
                    }
                    //价格接口
                    val requestPeldaFen = async {
                        PeldaFenModel.requestPeldaFen(trafficBean.communityId, 0, trafficBean.cityCode)
                    }
                    val randomCounselor = requestRandomCounselor.await()
                    // Stored so the login listener can refresh it later. It is null when no
                    // consultant was returned.
                    agentEntity = createdHouseItem(trafficBean.flag, randomCounselor, trafficBean, 3, collect.await())
                    val peldaFen = requestPeldaFen.await()
                    mView.onPeldaFenSuccess(trafficBean.flag, agentEntity, createdHouseItem(trafficBean.flag, peldaFen))
                }
                2, 4 -> {
                    // Only the consultant is requested here, and the item is built with source 4
                    // and not collected.
                    val randomCounselor = requestHrRandomCounselor(trafficBean.areaCode, trafficBean.areaType, trafficBean.showLocation)
                    mView.onPeldaFenSuccess(trafficBean.flag, createdHouseItem(trafficBean.flag, randomCounselor, trafficBean, 4), null)
                }
                5 -> {
                    // Only the price data is requested, so the agent argument is null.
                    val requestPeldaFen = PeldaFenModel.requestPeldaFen(trafficBean.communityId, 1, trafficBean.cityCode)
                    mView.onPeldaFenSuccess(trafficBean.flag, null, createdHouseItem(trafficBean.flag, requestPeldaFen))
                }
            }
        }
    }
    
    fun searchSecondHouse(argSearchRequest: SearchRequest) {
        // The size is set on the caller's request before cloning, so the caller's object changes
        // too. The recommendation fallback clones it later and overrides the size to 5.
        argSearchRequest.size = 10
        val searchRequest = argSearchRequest.clone()
        searchRequest.cityCode = AppCityManager.getInstance().currentCity.id.toString()
        // The copy sends the text under keywords, and keyword is cleared.
        searchRequest.keywords = searchRequest.keyword
        searchRequest.keyword = null
        searchRequest.removeFilterLabelTags()
        BaseBaoBuilder<BaseResp<BaseListResponse<HouseItemEntity>>>("/backapi/houseapi/appapi/houseAppEs/v1/queryHouseList", false).addBodyObj(searchRequest).buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<HouseItemEntity>>>() {
            override fun onError(errorCode: String, errorMsg: String) {
                mView.hideLoadingDialog()
                mView.onSearchFail(errorCode, errorMsg)
            }
            
            override fun onBusinessSuccess(t: BaseResp<BaseListResponse<HouseItemEntity>>?) {
                //分页的时候一定不在 其他地方搜索
                if (argSearchRequest.current == 1L) {
                    // On page 1 with no records, the fallback request runs instead. The loading
                    // dialog stays up until the fallback's callback hides it.
                    if (t?.data?.records.isNullOrEmpty()) {
                        //加载推荐
                        searchSecondHouseRecommend(argSearchRequest)
                    } else {
                        mView.hideLoadingDialog()
                        mView.onSearchSecondSuccess(t?.data?.records, false)
                    }
                } else {
                    mView.hideLoadingDialog()
                    mView.onSearchSecondSuccess(t?.data?.records, false)
                }
                // Tracked on every success, including when the fallback was triggered. The empty
                // flag reflects the original keyword result.
                trackSearchSuccessEvent("esfSearchSuccess", argSearchRequest, t?.data?.records.isNullOrEmpty(), true)
            }
        })
    }
    
    fun searchSecondHouseRecommend(request: SearchRequest) {
        // Works on a clone so that clearing the keyword, filters and current city code leaves the
        // caller's request untouched.
        val searchRequest = request.clone()
        searchRequest.size = 5
        searchRequest.keyword = null
        searchRequest.keywords = null
        searchRequest.filterLabels = null
        searchRequest.currentCityCode = null
        searchRequest.cityCode = AppCityManager.getInstance().currentCity.id.toString()
        searchRequest.areaCode = AppCityManager.getInstance().currentCity.adCode
        BaseBaoBuilder<BaseResp<BaseListResponse<HouseItemEntity>>>("/backapi/houseapi/appapi/secondHandRoomList/v1/querySecondHandRoomList", false).addBodyObj(searchRequest).buildAsync(object : BusinessCallback<BaseResp<BaseListResponse<HouseItemEntity>>>() {
            override fun onError(errorCode: String, errorMsg: String) {
                mView.hideLoadingDialog()
                mView.onSearchFail(errorCode, errorMsg)
            }
            
            override fun onBusinessSuccess(t: BaseResp<BaseListResponse<HouseItemEntity>>?) {
                mView.hideLoadingDialog()
                // At most five records reach the view, even if the server returns more. Null
                // records pass through as null.
                mView.onSearchSecondSuccess(t?.data?.records?.take(5)?.toList(), true)
            
            }
        })
    }
    
}
