/*
 * Presenter helper for the ad dialog, doing two fire-and-forget jobs: reporting an ad click to the
 * repository on the IO dispatcher, and announcing a dismissal on the EventBus.
 */
package com.alrebex.bao.calreria.ad.dialog

import app.ads.util.AdHelper
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.repository.AdRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Describe: 广告delegate
 */
class AdDelegate : BasePresenter<IView>() {
    /**
     * 上传广告点击
     */
    fun postAdClick(info: AdInfo?) {
        GlobalScope.launch(Dispatchers.IO) {
            // No request is made when info or its adId is null.
            info?.adId?.let {
                AdRepository.requestAdClick(it.toInt())
            }
        }
    }

    /**
     * 推送关闭消息
     */
    fun postDismissMsg() {
        // Waits 800 ms on the main thread, then posts a fresh AdHelper event to the default
        // EventBus, so subscribers learn of the close after that delay.
        CoroutineScope(Dispatchers.Main).launch {
            delay(800)
            EventBus.getDefault().post(AdHelper())
        }
    }

    companion object {
        private val TAG = AdDelegate::class.java.simpleName
    }
}
