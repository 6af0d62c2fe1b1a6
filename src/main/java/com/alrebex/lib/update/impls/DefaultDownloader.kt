/*
 * Downloads an update package through the shared DownloadManager, passes its callbacks on to an
 * update listener, and retries on the main thread when a download fails. Each download call stores
 * its url, path and listener, so RetryHandler can call download again with the same arguments. An
 * error posts a retry after two seconds. Completion, or running out of retries, posts a reset of
 * the retry count. Once the retries are used up, the listener's onFailed is called.
 */
package com.alrebex.lib.update.impls

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.download.DownloadManager
import app.download.callback.DownloadCallback
import app.log.Logger
import com.alrebex.lib.update.interfaces.INewPackageDownloader
import com.alrebex.lib.update.interfaces.IUpdateDownloadListener
import java.io.File

class DefaultDownloader : INewPackageDownloader {

    /**
     * Bound to the main looper, so retry and reset messages run one at a time on the main thread,
     * in the order they are due.
     */
    private var retryHandler = RetryHandler(Looper.getMainLooper())

    /**
     * These three fields always hold the latest request. If download is called again, any pending
     * retry uses the new values.
     */
    private var currentUrl = ""
    private var currentPatch = ""
    private var currentListener: IUpdateDownloadListener? = null

    override fun download(url: String, path: String, listener: IUpdateDownloadListener?) {
        Logger.debug("download: track download listener = $listener")
        currentListener = listener
        currentUrl = url
        currentPatch = path

        val downloadManager = DownloadManager.getInstance()
        val apkFile = File(path)
        apkFile?.run {
            // Creates the parent directory if it is missing. mkdir creates only the last level of
            // the path.
            if (parentFile == null || !parentFile.exists()) {
                val dir = File(apkFile.parent)
                dir.mkdir()
            }
        }
        // With a null listener no callback is passed, so errors post no retries and completion
        // posts no reset.
        downloadManager.startDownload(
                url,
                apkFile.name,
                apkFile.parent,
                if (listener != null) convertCallback(listener, path) as DownloadCallback<String>? else null
        )
    }

    override fun convertCallback(listener: IUpdateDownloadListener?, path: String): DownloadCallback<*> {
        return object : DownloadCallback<Any>() {
            override fun onSuccess(result: Any?) {
            }

            override fun onComplete(code: Int, message: String) {
                if (listener != null) {
                    listener.onCompleted(File(path))
                }
                // Resets the count so the next download starts with the full number of retries.
                retryHandler.sendEmptyMessage(MSG_RESET)
            }

            override fun onError(code: Int, message: String?) { // the observer passes the throwable's message, which may be null
                Logger.debug("onError: track error = $message")
                retryHandler.sendEmptyMessageDelayed(MSG_RETRY, 2 * 1000)
            }

            override fun onStart() {
                if (listener != null) {
                    listener.onStarted()
                }
            }

            override fun onProgress(percent: Int) {
                if (listener != null) {
                    listener.onProgressChanged(percent)
                }
            }
        }
    }

    // Restarts a failed download until MAX_RETRY_COUNT attempts are used up, then reports failure
    inner class RetryHandler(looper: Looper) : Handler(looper) {

        private var retryCount = 0

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_RETRY -> {
                    Logger.debug("handleMessage: track retry count = $retryCount")
                    // The count is incremented before the check. Errors 1 to 9 each restart the
                    // download; the 10th error fails, so there are ten attempts in all.
                    if (++retryCount < MAX_RETRY_COUNT) {
                        download(currentUrl, currentPatch, currentListener)
                    } else {
                        if (currentListener != null) {
                            currentListener!!.onFailed()
                        }
                        sendEmptyMessage(MSG_RESET)
                    }
                }
                MSG_RESET -> {
                    retryCount = 0
                }
            }
        }
    }

    companion object {

        const val MSG_RETRY = 1
        const val MSG_RESET = 2

        const val MAX_RETRY_COUNT = 10
    }
}
