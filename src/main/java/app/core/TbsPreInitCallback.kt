/*
 * Receives QbSdk initialization callbacks registered by AppConfig.initTbs. When view
 * initialization finishes and the core reports itself initialized, it marks AppConfig ready and
 * posts a TBSCoreEvent on the default EventBus for subscribers. Otherwise it only logs the engine
 * state.
 */
package app.core

import android.util.Log
import app.context.AppContext
import com.alrebex.bao.basebusiness.event.TBSCoreEvent
import com.tencent.smtt.sdk.QbSdk
import org.greenrobot.eventbus.EventBus

class TbsPreInitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        // Core init only logs here. Readiness is decided in onViewInitFinished.
        Log.d("TbsSdkManager", " onCoreInitFinished  ")
    }

    override fun onViewInitFinished(isX5: Boolean) {
        // Readiness comes from isTbsCoreInited rather than isX5. Otherwise tbsReady stays false
        // and no TBSCoreEvent is posted.
        if (QbSdk.isTbsCoreInited()) {
            AppConfig.setTbsReady(true)
            EventBus.getDefault().post(TBSCoreEvent())
        }
        Log.d(
            "TbsSdkManager", " onViewInitFinished 初始化 is " + isX5 + ",isTbsCoreInited=" + QbSdk.isTbsCoreInited() + ",canOpenWebPlus=" + QbSdk.canOpenWebPlus(
                AppContext.getContext()
            )
        )
    }
}
