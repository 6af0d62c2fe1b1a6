/*
 * Fetches splash-screen data: the newest privacy text, which goes to the view, and the ad list,
 * which is cached in shared preferences. Both methods launch in mMainScope, which comes from
 * BasePresenter.
 */
package com.alrebex.bao.consumer.module.splash

import app.log.Logger
import app.storage.SPUtils
import app.city.manager.CityInfoManager
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.repository.AdRepository
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashPresenter : BasePresenter<SplashPresenter.ISplashView>() {

    interface ISplashView : IBaseView {
        fun showGuide()

        fun onPrivacySuccess(privacy: String?)
    }

    fun requestPrivacyData() {
        mMainScope.launch {
            // buildSync blocks, so it runs on the IO dispatcher, and the result returns to the
            // main thread before the view is called.
            val response = withContext(Dispatchers.IO) {
                val responseData = BaseBaoBuilder<String>("/backapi/dictionary/appapi/operlog/v1/privacy/newest").buildSync()
                val response: BaseResp<String>? =
                    GsonUtil.jsonToObject(responseData.response, object : TypeToken<BaseResp<String>>() {}.type)
                response?.takeIf { it.isSuccessful }?.data
            }
            mView?.onPrivacySuccess(response)
        }
    }

    fun requestAdData() {
        mMainScope.launch {
            val adRequest =
                AdRequest(CityInfoManager.instance.currentCity.id, 2, 0)
            val responseData = AdRepository.requestAdList(adRequest)
            if (responseData.isSuccess) {
                Logger.debug("onBusinessSuccess: splash ad data = ${responseData.appList}")
                // The whole response is stored, but only on success. On failure nothing is
                // written, so any earlier value under this key stays.
                SPUtils.putObject("sp_advertisement_entity_list", responseData)
            }

        }
    }
}
