/*
 * ARouter provider that initialises and runs keyword POI searches around a Baidu LatLng.
 */
package com.alrebex.bao.basebusiness.component.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.baidu.mapapi.model.LatLng

interface IPOIHelperProvider : IProvider {

    fun init()

    fun startSearchByWord(keyword: String, latLng: LatLng)
}
