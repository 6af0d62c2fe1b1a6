/*
 * Copies the key_build_type int extra from the activity's intent into mBuildType when ARouter
 * inject is called; the cast throws for any target that is not a BuildingListActivity.
 */
package com.alrebex.bao.consumer.module.showings.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired fields of [BuildingListActivity]; ARouter finds this class by its name.
 */
class `BuildingListActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetTemp = target as BuildingListActivity
        // With no such extra the field's current value is passed as the default, so mBuildType
        // stays 1.
        targetTemp.mBuildType = targetTemp.intent.getIntExtra("key_build_type", targetTemp.mBuildType)
    }
}
