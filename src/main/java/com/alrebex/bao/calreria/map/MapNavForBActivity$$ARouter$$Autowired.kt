/*
 * Fills the intent-backed fields of MapNavForBActivity when ARouter injects it. It first fetches
 * the serialization service through ARouter navigation, then casts the target and copies each
 * extra under its key. Any target that is not a MapNavForBActivity makes the cast throw, and an
 * absent extra leaves its field null.
 */
package com.alrebex.bao.calreria.map

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo

class `MapNavForBActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MapNavForBActivity
        substitute.mBuildingName = substitute.intent.getStringExtra("map_navi_building_name")
        substitute.mBuildingAddress = substitute.intent.getStringExtra("map_navi_building_address")
        substitute.mBuildingCity = substitute.intent.getParcelableExtra<CityInfo>("map_city_info")
        substitute.mJson = substitute.intent.getStringExtra("MAP_BUILDING_BEAN_STRING")
        substitute.mFrom = substitute.intent.getStringExtra("MAP_FROM_STRING")
    }
}
