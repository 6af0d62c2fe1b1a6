/*
 * Fills the activity's injected field: it fetches the router's serialization service, then reads
 * the CommutingTimeAddrBean parcelable under key_commuting_time from the activity's intent,
 * leaving null when absent.
 */
package com.alrebex.bao.calreria.map

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapCommutingTimeDetailActivity$$ARouter$$Autowired`: ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // Any target other than this activity throws ClassCastException here.
        val substitute = target as MapCommutingTimeDetailActivity
        
        substitute.mCommutingTimeAddrBean = substitute.intent.getParcelableExtra("key_commuting_time")
    }
}
