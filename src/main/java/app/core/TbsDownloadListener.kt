package app.core

import android.util.Log
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener

/**
 * Only logs download and install progress. None of these callbacks change tbsReady.
 */
class TbsDownloadListener : TbsListener {
    override fun onDownloadFinish(p0: Int) {
        Log.d("TbsSdkManager", "tbs内核下载完成 onDownloadFinish is $p0")
    }

    override fun onInstallFinish(p0: Int) {
        Log.d("TbsSdkManager", "tbs内核安装完成 onInstallFinish is $p0")
    }

    override fun onDownloadProgress(p0: Int) {
        Log.d(
            "TbsSdkManager",
            "tbs内核下载进度 onDownloadProgress is $p0" + " ,isDownloading=" + TbsDownloader.isDownloading()
        )
    }
}
