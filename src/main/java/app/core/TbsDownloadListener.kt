/*
 * Logs the X5 core download progress and install results reported through TbsListener under the
 * "TbsSdkManager" tag. AppConfig.initTbs registers it, and it changes no state.
 */
package app.core

import android.util.Log
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener

class TbsDownloadListener : TbsListener {
    override fun onDownloadFinish(resultCode: Int) {
        Log.d("TbsSdkManager", "tbs内核下载完成 onDownloadFinish is $resultCode")
    }

    override fun onInstallFinish(resultCode: Int) {
        Log.d("TbsSdkManager", "tbs内核安装完成 onInstallFinish is $resultCode")
    }

    override fun onDownloadProgress(progress: Int) {
        Log.d(
            "TbsSdkManager",
            "tbs内核下载进度 onDownloadProgress is $progress" + " ,isDownloading=" + TbsDownloader.isDownloading()
        )
    }
}
