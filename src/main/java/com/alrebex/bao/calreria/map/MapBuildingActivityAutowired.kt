/*
 * Fills MapBuildingActivity's three routed fields from its intent extras when ARouter inject runs.
 * The current mHasDataModel is the fallback for a missing extra, so a null there fails on !!.
 */
package com.alrebex.bao.calreria.map

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapBuildingActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        val mapBuildingActivity = target as MapBuildingActivity
        mapBuildingActivity.mCityInfo = mapBuildingActivity.intent.getParcelableExtra("map_city_info")
        mapBuildingActivity.mSourceFrom = mapBuildingActivity.intent.getStringExtra("map_building_from")
        mapBuildingActivity.mHasDataModel = mapBuildingActivity.intent.getIntExtra("MAP_HAS_DATA_MODEL",
                mapBuildingActivity.mHasDataModel!!)
    }
}
