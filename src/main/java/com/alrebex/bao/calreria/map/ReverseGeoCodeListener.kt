/*
 * Receives geocoder callbacks: a non-null reverse-geocode result without error passes its address
 * to IMapShareConsultProvider.setLabel, while failed results and forward-geocode results are
 * ignored. MapNearByPoiActivity registers it in initGeoCoder.
 */
package com.alrebex.bao.calreria.map

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.alrebex.bao.calreria.map.provider.IMapShareConsultProvider

class ReverseGeoCodeListener() : OnGetGeoCoderResultListener {
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            IMapShareConsultProvider.setLabel(result.address)
        }
    }

    override fun onGetGeoCodeResult(result: GeoCodeResult?) {

    }
}
