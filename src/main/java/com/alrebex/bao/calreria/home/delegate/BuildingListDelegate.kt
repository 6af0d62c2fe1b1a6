/*
 * Presents a paged list of building projects, keeping the page number between calls and asking a
 * shared SearchFilterBuilder for each request. firstLoadBuilding shows the cached list for the
 * current city and then the first network page, refreshBuildingList skips the cache, and
 * loadBuildingMore fetches the next page. All three go through loadBuildingList, which sets the
 * page, marks the end of data, advances the page only on success and writes a successful first
 * page back to the cache.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.home.bean.EstateProjectEntity

import app.city.manager.CityInfoManager
import app.home.data.HomeLocalRepository
import app.home.data.RemoteHomeDataSource
import app.home.data.cache.EstateProjectConverter
import app.search.filter.SearchFilterBuilder

import kotlinx.coroutines.launch

class BuildingListDelegate : BasePresenter<BuildingListDelegate.ImplView>() {
    companion object {
        /**
         * A page shorter than this marks the end of data: 7 items set noMore, while 10 items do
         * not.
         */
        const val PAGE_SIZE = 10L

        val TAG:String = BuildingListDelegate::class.java.simpleName
    }

    interface ImplView : IView {
        fun onRefreshBuildingListSuccess(entity: EstateProjectEntity)

        fun onLoadBuildingMoreSuccess(entity: EstateProjectEntity)
    }

    val mRequestManager = SearchFilterBuilder()

    /**
     * Next page to request; firstLoadBuilding and refreshBuildingList reset it to 1.
     */
    private var mPageIndex = 1L

    fun firstLoadBuilding() {
        mPageIndex = 1L
        mMainScope.launch {
            val cityId = CityInfoManager.getInstance().currentCity.id.toString()

            // When a cached list exists, the view receives onRefreshBuildingListSuccess twice,
            // first with cached data and then with remote data.
            val entityLocal = HomeLocalRepository.loadLocalBuildingList(cityId)
            entityLocal?.let {
                mView.onRefreshBuildingListSuccess(it)
            }

            // Load from network
            val entityRemote = loadBuildingList(true)
            mView.onRefreshBuildingListSuccess(entityRemote)
        }
    }

    /**
     * A failed response is still returned with the page index unchanged, so a later call requests
     * the same page again.
     */
    suspend fun loadBuildingList(isFirstLoad: Boolean): EstateProjectEntity {
        mRequestManager.setCurrentPage(mPageIndex)

        val req = mRequestManager.getRequest()

        val entity = RemoteHomeDataSource.requestBuildingList(req)
        if (entity.isSuccess()) {
            entity.isFirstLoad = isFirstLoad
            entity.noMore = (entity.getItems().isNullOrEmpty() || entity.items.size < PAGE_SIZE)
            mPageIndex++
        }

        if (isFirstLoad && entity.isSuccess()) {
            // Runs only when the request succeeded, so a failed response leaves the cache as it was.
            EstateProjectConverter.saveEstates(entity.items, mRequestManager.getRequest().currentCityCode)
        }
        return entity
    }

    fun loadBuildingMore() {
        mMainScope.launch {
            val entity = loadBuildingList(false)
            mView.onLoadBuildingMoreSuccess(entity)
        }
    }

    fun refreshBuildingList() {
        mPageIndex = 1L

        mMainScope.launch {
            val entity = loadBuildingList(true)
            mView.onRefreshBuildingListSuccess(entity)
        }
    }
}
