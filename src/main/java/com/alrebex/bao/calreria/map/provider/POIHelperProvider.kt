/*
 * Serves the ARouter path "/calreria/helper" by running nearby POI keyword searches through a
 * PoiSearcher. Its found and not-found callbacks are forwarded to a MapDataListener. The
 * no-argument init() must run before startSearchByWord, since only it assigns the lateinit
 * mPOIHelper. The Context overload does nothing.
 */
package com.alrebex.bao.calreria.map.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.alrebex.bao.basebusiness.component.provider.IPOIHelperProvider
import app.map.search2.PoiSearcher

@Route(path = "/calreria/helper", name = "百度地图数据")
class POIHelperProvider : IPOIHelperProvider {

    private lateinit var mIMapData: MapDataListener
    private lateinit var mPOIHelper: PoiSearcher

    override fun init(context: Context?) {
    }

    override fun init() {
        mPOIHelper = PoiSearcher().apply {
            setResultListener(object : PoiSearcher.PoiResultListener {
                override fun onPoiFound(list: List<PoiInfo>) {
                    // Results go to mIMapData, which nothing in this class assigns; a result
                    // arriving while it is unset is dropped.
                    if (::mIMapData.isInitialized) mIMapData.onPoiResult(list)
                }

                override fun onPoiNotFound() {
                    // A failed search is reported as null rather than as an empty list, so
                    // listeners must handle both.
                    if (::mIMapData.isInitialized) mIMapData.onPoiResult(null)
                }
            })
        }
    }

    override fun startSearchByWord(sw: String, latLng: LatLng) {
        // Throws UninitializedPropertyAccessException if init() has not run first.
        mPOIHelper.searchNearby(sw, latLng)
    }
    interface MapDataListener {
        fun onPoiResult(poiList: List<PoiInfo>?)
    }
}
