/*
 * Looks up address suggestions for a keyword through the Baidu SuggestionSearch SDK, limited to
 * the current city, and hands the view a list of CommutingTimeAddrBean. The flow runs from
 * onPoiSearchResult to suggestionSearch to the SDK, which calls back onGetSuggestionResult, which
 * then calls mView.onPoiSearchResultList. A separate path fills a bean with the current city
 * through wrapCommutingTimeAddrBean and posts it to the add-address endpoint on the IO dispatcher.
 */
package com.alrebex.bao.calreria.search.presenter

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SearchAddressPresenter : SearchPresenter<SearchAddressPresenter.ISearchAddressView>(), OnGetSuggestionResultListener {

    val TAG = "SearchAddressPresenter"
    var mSuggestionSearch: SuggestionSearch? = null;

    /**
     * The listener is registered at construction, so every requestSuggestion result arrives in
     * onGetSuggestionResult.
     */
    init {
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(this);
    }

    private fun suggestionSearch(city: String?, keyword: String?) {
        // citylimit(true) keeps suggestions inside the given city.
        mSuggestionSearch?.requestSuggestion(SuggestionSearchOption()
                    .keyword(keyword)
                    .city(city)
                    .citylimit(true))
    }

    /**
     * The safe cast means a route that yields nothing, or an object of another type, gives false.
     */
    fun isLogin(): Boolean {
        val loginProvider = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        return loginProvider?.isLogin ?: false
    }

    override fun onGetSuggestionResult(result: SuggestionResult?) {
        // A not-found result returns without calling the view, so the view keeps its previous
        // list. A null result falls through and the view gets an empty list.
        if (result?.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return
        }
        val resultList = ArrayList<CommutingTimeAddrBean>()
        // Suggestions without a point are dropped, because the bean takes pt as its endLating
        // coordinates.
        result?.allSuggestions?.filter {
            it.pt != null
        }?.forEach {
            val commutingTimeAddrBean = CommutingTimeAddrBean(it.key, endLating = it.pt)
            // The tag "T" with the address "A" gives "T-A". With an empty address, city "C" and
            // district "D", the result is "T-C-D". Without a tag, these give "A" and "C-D".
            var addressPrefix = if (!it.tag.isNullOrEmpty()) it.tag + "-" else ""
            if (it.address.isNotEmpty()) {
                commutingTimeAddrBean.addressDetails =  addressPrefix + it.address
            } else {
                addressPrefix += if (!it.city.isNullOrEmpty()) it.city + "-" else ""
                commutingTimeAddrBean.addressDetails =  addressPrefix + it.district
            }
            resultList.add(commutingTimeAddrBean)
            Logger.info(TAG, "onGetSuggestionResult: $it")
        }
        mView.onPoiSearchResultList(resultList)
    }

    /**
     * No request is sent when there is no current city or its name is null or empty. In that case
     * the view gets no callback.
     */
    fun onPoiSearchResult(keyword: String?) {
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        var city = cityInfoProvider.currentCity
        city?.cityName?.let {
            if (!TextUtils.isEmpty(city.cityName)) {
                suggestionSearch(city.cityName, keyword)
            }
        }
    }

    /**
     * A null bean sends an empty parameter map. buildSync blocks, so it runs inside
     * withContext(Dispatchers.IO). The result is true only when the response parses to a BaseResp
     * that is successful and has non-null data.
     */
    suspend fun requestAddAddress(bean: CommutingTimeAddrBean?): Boolean {
        val params = HashMap<String, Any?>()
        bean?.apply {
            params["cityCode"] = cityCode
            params["cityName"] = cityName
            params["lat"] = endLating.latitude
            params["lng"] = endLating.longitude
            params["name"] = endAddrName
        }
        return withContext(Dispatchers.IO) {
            val response = BaseBaoBuilder<Any>("/appapi/customer/personal/office/address/v1/add")
                .addBodyMap(params)
                .buildSync()
            return@withContext (GsonUtil.jsonToObject(response.response, object : TypeToken<BaseResp<Any>>() {}.type) as BaseResp<*>?).let {
                it != null && it.isSuccessful && it.data != null
            }
        }
    }

    /**
     * Launches requestAddAddress in mMainScope. The network call itself is moved to the IO
     * dispatcher inside it.
     */
    fun uploadOfficeAddress(bean: CommutingTimeAddrBean?) {
        mMainScope.launch {
            val uploadResult = requestAddAddress(bean)
        }
    }

    /**
     * Fills the cityCode and cityName that requestAddAddress sends, using the current city's id as
     * a string. The bean is returned unchanged when there is no current city or its name is empty.
     * A null bean comes back as null.
     */
    fun wrapCommutingTimeAddrBean(bean: CommutingTimeAddrBean?): CommutingTimeAddrBean? {
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        cityInfoProvider.currentCity?.apply {
            val city = cityInfoProvider.currentCity
            city.cityName?.let {
                if (!TextUtils.isEmpty(city.cityName)) {
                    bean?.apply {
                        cityCode = cityInfoProvider.currentCity.id.toString()
                        cityName = cityInfoProvider.currentCity.cityName
                    }
                }
            }
        }
        return bean
    }

    /**
     * Returns a key of its own, so address search history is kept apart from other searches.
     */
    override fun getHistoryCacheKey(): String {
        return SEARCH_ADDRESS_HISTORY_CACHE_KEY
    }

    interface ISearchAddressView: SearchPresenter.ISearchView {
        fun onPoiSearchResultList(list: List<CommutingTimeAddrBean>?)
    }

    companion object {
        const val SEARCH_ADDRESS_HISTORY_CACHE_KEY = "search_address_history"
    }
}
