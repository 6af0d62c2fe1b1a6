/*
 * When ARouter injects SearchActivity, copies the launch extras onto it: adInfo from the
 * parcelable under search_building_ad_info and mode from the int under key_search_mode.
 */
package com.alrebex.bao.calreria.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdInfo

class `SearchActivity$$ARouter$$Autowired` : ISyringe {

    // Field autowired
    lateinit var serializationService: SerializationService

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity

        substitute.adInfo = substitute.intent.getParcelableExtra<AdInfo>("search_building_ad_info")
        // Passing the field's current value as the default keeps 100 when the extra is absent.
        substitute.mode = substitute.intent.getIntExtra("key_search_mode", substitute.mode)
    }
}
