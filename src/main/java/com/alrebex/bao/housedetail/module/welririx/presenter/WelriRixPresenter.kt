/*
 * Drives a list screen that fetches an ad banner, pages of items and subscribe or unsubscribe
 * actions, and reports each outcome to the attached view. Every action launches a coroutine on
 * mMainScope. Only the banner fetch is moved to Dispatchers.IO. Subscribe and unsubscribe update
 * each WelriRixItem's isSubscribe and isRequesting flags from the repository's reply before the
 * view redraws that row by position.
 */
package com.alrebex.bao.housedetail.module.welririx.presenter

import com.alrebex.bao.basebusiness.ad.AdModel
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixEntity
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixItem
import app.analytics.BuildingTracker
import app.welririx.repository.WelriRixRepositoryLocal
import app.city.manager.CityInfoManager
import app.log.Logger
import app.push.PushBusinessManager
import app.housedetail.welririx.operate.CityCodeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 建议宣告展示图列表 P
 */
class WelriRixPresenter :
    BaseWelriRixPresenter<WelriRixPresenter.IWelriRixView<WelriRixItem>, WelriRixItem>() {

    companion object {
        const val TAG = "WelriRixPresenterLocal"
    }

    fun loadBannerData() {
        Logger.debug(TAG, "loadBannerData")
        // The ad request uses the current city's id with the fixed arguments 0 and 2. The fetch
        // runs on Dispatchers.IO, and refreshBanner is called back in the launching scope's
        // context once the fetch returns.
        mMainScope.launch {
            // 当前城市ID
            var cityCode = CityInfoManager.AppCityManager.getInstance().currentCity.id
            // 异步请求广告数据，返回结果
            val resp = withContext(Dispatchers.IO) { AdModel.getAdData(AdRequest(cityCode, 0, 2)) }

            mView.refreshBanner(resp)
        }
    }

    /**
     * This only triggers initNewProdCity on the city manager, and nothing is sent to the view from
     * here.
     */
    fun loadNewCities() {
        Logger.debug(TAG, "loadNewCities")
        CityInfoManager.AppCityManager.getInstance().initNewProdCity()
    }

    /**
     * The caller's SearchRequest is changed in place before every request: its city code, page
     * number and page size are overwritten, replacing any values set earlier. For example,
     * pageIndex 3 gives current = 3 and size = 10.
     */
    fun loadNewEstateData(pageIndex: Int, mRequest: SearchRequest) {
        Logger.debug(TAG, "loadNewEstateData pageIndex:$pageIndex")
        mMainScope.launch {

            // 实例化实体
            val entity = WelriRixEntity()
            // 添加请求参数
            mRequest.currentCityCode = CityCodeProvider.getCurrentCityId()
            mRequest.current = pageIndex.toLong()
            mRequest.size = 10L
            // 请求数据
            val result = WelriRixRepositoryLocal.loadNewEstateData(mRequest, entity)
            // pageIndex goes to both callbacks, so the view can match the reply to the page it
            // requested.
            if (result.isSuccess) {
                mView.loadNewEstateDataSuccess(result, pageIndex)
            } else {
                mView.loadNewEstateDataFail(pageIndex)
            }
        }
    }

    /**
     * 订阅房源数据
     */
    fun subscribeEstateRemind(entity: WelriRixItem, position: Int) {
        Logger.debug(TAG, "subscribeEstateRemind entity:$entity,position:$position")
        mMainScope.launch {
            // On success, isSubscribe is set before subscribeSuccess, so the view sees the new
            // state when it redraws the row. The id is reported under tag code 1. isRequesting is
            // cleared on both paths.
            val result = WelriRixRepositoryLocal.subscribeBuildEvent(entity.id)

            if (!result) {
                mView.showFailMsg("订阅失败！")
            } else {
                // 订阅成功后调用PB的接口
                PushBusinessManager.getInstance().reportPbTag(1, entity.id)

                // 重置状态
                entity.isSubscribe = true
                // 渲染UI
                mView.subscribeSuccess(position)
            }

            // 更新状态
            entity.isRequesting = false
        }
    }

    /**
     * 取消订阅房源数据
     */
    fun unsubscribeEstateRemind(entity: WelriRixItem, position: Int) {
        Logger.debug(TAG, "unsubscribeEstateRemind entity:$entity,position:$position")
        mMainScope.launch {
            // This mirrors subscribe, using tag code 3 and setting isSubscribe to false. The view
            // receives only the position, not the item.
            val result = WelriRixRepositoryLocal.unsubscribeBuildEvent(entity.id)
            if (!result) {
                mView.showFailMsg("取消订阅失败！")
            } else {
                // 取消订阅成功后调用PB的接口
                PushBusinessManager.getInstance()
                    .reportPbTag(3, entity.id)

                // 重置状态
                entity.isSubscribe = false
                // 渲染UI
                mView.unsubscribeSuccess(position)
            }
            // 更新状态
            entity.isRequesting = false
        }
    }

    override fun onAttachView(view: IWelriRixView<WelriRixItem>) {
        super.onAttachView(view)
        BuildingTracker.trackNewLpPageView(CityInfoManager.AppCityManager.getInstance().currentCity.cityName)
    }

    /**
     * The T parameter is not used, because every member is fixed to WelriRixItem.
     */
    interface IWelriRixView<in T>: IBaseWelriRixView<WelriRixItem>{
        fun loadNewEstateDataSuccess(entity: WelriRixEntity, pageIndex: Int)
        fun loadNewEstateDataFail(pageIndex: Int)
        fun subscribeSuccess(position: Int)
        fun unsubscribeSuccess(position: Int)
        fun refreshBanner(resp: AdResponse)
    }
}
