/*
 * Starts the X5 (TBS) web engine through QbSdk and records whether it is ready. initTbs allows
 * downloads off Wi-Fi, then hands initialization to TbsPreInitCallback, registers
 * TbsDownloadListener and logs the engine state. tbsReady changes only through setTbsReady, which
 * TbsPreInitCallback calls once the core is initialized.
 */
package app.core

import android.util.Log
import app.context.AppContext
import com.tencent.smtt.sdk.QbSdk

object AppConfig {
    var tbsReady = false
        private set

    fun initTbs() {
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(AppContext.getContext(), TbsPreInitCallback())
        QbSdk.setTbsListener(TbsDownloadListener())
        Log.d(
            "TbsSdkManager",
            "initTbsSdk canLoadX5=" + QbSdk.canLoadX5(AppContext.getContext()) + ",canOpenWebPlus=" + QbSdk.canOpenWebPlus(
                AppContext.getContext()
            ) + ",isTbsCoreInited=" + QbSdk.isTbsCoreInited()
        )
    }

    fun setTbsReady(b: Boolean) {
        tbsReady = b
    }
}
