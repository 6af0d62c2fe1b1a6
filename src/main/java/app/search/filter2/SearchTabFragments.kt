/*
 * Builds the tab-title-to-fragment maps for the search screen and its result screen, picked by a
 * numeric type and, for some types, by the product list configured for the current city. Because
 * mutableMapOf keeps insertion order, the order of the put calls sets the tab order.
 */
package app.search.filter2

import androidx.fragment.app.Fragment
import app.building.config.BuildingConfigStore
import app.city.manager.CityInfoManager.AppCityManager
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.calreria.search.SearchAddressFragment
import com.alrebex.bao.calreria.search.SearchCommunityFragment
import com.alrebex.bao.calreria.search.SearchCommunityResultFragment
import com.alrebex.bao.calreria.search.SearchNewFragment
import com.alrebex.bao.calreria.search.SearchNewResultFragment
import com.alrebex.bao.calreria.search.SearchSecondFragment
import com.alrebex.bao.calreria.search.SearchSecondResultFragment

/**
 * Types 1 to 4 each give one tab, type 100 gives tabs driven by the city's products, and any other
 * type returns an empty map.
 */
internal fun createSearchFragments(type: Int, adInfo: AdInfo?): MutableMap<String, Fragment> {
    val tabs = mutableMapOf<String, Fragment>()
    when (type) {
        1 -> {// 新房
            tabs["新房"] = SearchNewFragment.create(adInfo)
        }
        2 -> {
            tabs["二手房"] = SearchSecondFragment.create()
        }
        3 -> {
            tabs["小区"] = SearchCommunityFragment.newInstance()
        }
        4 -> {
            tabs["通勤时间地址"] = SearchAddressFragment.newInstance()
        }
        100 -> {
            val products =
                BuildingConfigStore.getCityProducts(AppCityManager.getInstance().currentCity.id.toString())
            // With no product config only the 新房 tab is shown, and a config that lists neither
            // product leaves the map empty.
            if (products.isNullOrEmpty()) {
                tabs["新房"] = SearchNewFragment.create(adInfo)
            } else {
                if (products.contains("新房"))
                    tabs["新房"] = SearchNewFragment.create(adInfo)
                if (products.contains("二手房"))
                    tabs["二手房"] = SearchSecondFragment.create()
            }
        }
    }
    return tabs
}

internal fun createSearchResultFragments(
    type: Int,
    searchArg1: String?,
    searchArg2: String?,
): Map<String, Fragment> {
    // This is fetched for every type, though only types 1 and 2 consult it.
    val products =
        BuildingConfigStore.getCityProducts(AppCityManager.getInstance().currentCity.id.toString())
    // Every fragment receives the same searchArg1 and searchArg2.
    return mutableMapOf<String, Fragment>().apply {
        when (type) {
            1 -> {
                put("新房", SearchNewResultFragment.create().apply {
                    setSearchArguments(searchArg1, searchArg2)
                })
                // The 二手房 tab is added after 新房 only when the city config lists it.
                if (!products.isNullOrEmpty()) {
                    if (products.contains("二手房")) {
                        put("二手房", SearchSecondResultFragment.create().apply {
                            setSearchArguments(searchArg1, searchArg2)
                        })
                    }
                }
            }
            // 二手房 always comes first. For example, a city that lists only 新房 gives the tabs 二手房,
            // 新房, then 小区, while a null or empty config skips the 新房 tab.
            2 -> {
                put("二手房", SearchSecondResultFragment.create().apply {
                    setSearchArguments(searchArg1, searchArg2)
                })
                if (!products.isNullOrEmpty()) {
                    if (products.contains("新房")) {
                        put("新房", SearchNewResultFragment.create().apply {
                            setSearchArguments(searchArg1, searchArg2)
                        })
                    }
                }
                put("小区", SearchCommunityResultFragment.newInstance().apply {
                    setSearchArguments(searchArg1, searchArg2)
                })
            }
            3 -> {
                put("小区", SearchCommunityResultFragment.newInstance().apply {
                    setSearchArguments(searchArg1, searchArg2)
                })
            }
            else -> {
                // Unknown types fall back to a single 新房 result tab.
                put("新房", SearchNewResultFragment.create().apply {
                    setSearchArguments(searchArg1, searchArg2)
                })
            }
        }
    }
}
