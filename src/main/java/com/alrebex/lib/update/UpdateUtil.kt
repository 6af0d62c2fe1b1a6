/*
 * Checks for a new app version and keeps downloaded APKs in a version folder under the app's files
 * directory, one file per version name. preDownloadInWifi fetches an APK in the background, but
 * only over Wi-Fi. upgrade reuses a complete cached APK or downloads one with a listener. Both
 * decide reuse through isApkComplete. clearCacheFile wipes the folder along with two stored
 * reminder preferences. Version checks and downloads are delegated to the default checker and
 * downloader.
 */
package com.alrebex.lib.update

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.alrebex.lib.commonkit.utils.ThreadCenter
import com.alrebex.lib.update.entities.UpdateEntity
import com.alrebex.lib.update.impls.DefaultDownloader
import com.alrebex.lib.update.impls.DefaultVersionChecker
import com.alrebex.lib.update.interfaces.INewPackageDownloader
import com.alrebex.lib.update.interfaces.IUpdateDownloadListener
import com.alrebex.lib.update.interfaces.IVersionChecker

import app.log.Logger
import app.context.AppContext
import app.storage.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

object UpdateUtil {
    const val TAG = "UpgradeUtil"

    const val UPGRADE_PLATFORM_ANDROID = "1"


    //表示“永不提醒”选项
    private const val UPDATE_NEVER_REMIND = "update_never_remind"
    private const val PRE_SHOW_UPDATE_TIME = "pre_show_update_time"

    private const val FILE_PRE = "version_"
    private const val FILE_END = ".apk"
    private val SAVE_DIR = "${AppContext.getContext().filesDir.path}/version"

    private val versionChecker: IVersionChecker = DefaultVersionChecker()
    private val downloader: INewPackageDownloader = DefaultDownloader()

    /**
     * For version "2.1", the path is the save folder followed by version_2.1.apk.
     */
    private fun getVersionFile(version: String): File {
        val path = "$SAVE_DIR${File.separator}${FILE_PRE}$version${FILE_END}"
        return File(path)
    }

    /**
     * A missing file, or a name not ending in .apk, gives false. Otherwise the result is whether
     * getPackageArchiveInfo returns non-null, so a file the package manager cannot parse counts as
     * incomplete.
     */
    private fun isApkComplete(file: File?): Boolean {
        file?.takeIf { it.exists() }?.apply {
            if (!name.endsWith(FILE_END)) {
                return false
            }
            val packageManager = AppContext.getContext().packageManager
            val packageArchiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            return packageArchiveInfo != null
        }
        return false
    }

    private fun isWifiConnected(): Boolean {
        val version = Build.VERSION.SDK_INT
        val conn = AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 29, the Wi-Fi network info is queried directly. From API 29 on, the active
        // network must use Wi-Fi transport and have internet capability that the system has
        // validated; null capabilities count as not connected.
        if (version < 29) {
            val networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return networkInfo != null && networkInfo.isConnected
        } else {
            val activeNetwork = conn.activeNetwork
            val networkCapabilities = conn.getNetworkCapabilities(activeNetwork)
            return (networkCapabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }) ?: false
        }
    }

    fun checkUpdate(url: String): UpdateEntity? {
        return versionChecker.checkUpdate(url)
    }

    fun clearCacheFile() {
        ThreadCenter.excuteTask {
            SPUtils.remove(UPDATE_NEVER_REMIND)
            SPUtils.remove(PRE_SHOW_UPDATE_TIME)
            //清空缓存文件
            File(SAVE_DIR).takeIf { it.exists() }?.apply {
                Logger.debug("clearCacheFile: track delete file")
                // Deletes each direct child of the folder but keeps the folder itself.
                listFiles().forEach { it.delete() }
            }
        }

    }

    fun preDownloadInWifi(url: String, versionName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val isConnected = isWifiConnected()
            Logger.debug("preDownloadInWifi: isConnected = $isConnected")
            if (!isConnected) {
                return@launch
            }
            // Creates the save folder if it is missing, so the downloader has a directory to write
            // into.
            File(SAVE_DIR).takeIf { !it.exists() }?.mkdir()
            val updateApk = getVersionFile(versionName)
            // An existing complete APK ends the job. A file that fails the check is deleted first,
            // so the downloader writes a fresh one.
            if (updateApk.exists()) {
                //已经下载过了，并且apk文件完好
                if (isApkComplete(updateApk)) {
                    return@launch
                } else {
                    updateApk.delete()
                }
            }
            // Passes no listener, so nothing is told about this background download's progress or
            // completion.
            downloader.download(url, updateApk.path, null)
        }
    }

    fun upgrade(downloadUrl: String, version: String, listener: IUpdateDownloadListener) {
        val versionFile = getVersionFile(version)
        // A complete cached file goes straight to onCompleted with no download. Otherwise the
        // downloader writes to the same path and reports through the listener; unlike
        // preDownloadInWifi, an existing incomplete file is not deleted first.
        if (versionFile.exists() && isApkComplete(versionFile)) {
            listener.onCompleted(getVersionFile(version))
            return
        }
        //新下载
        downloader.download(downloadUrl, versionFile.path, listener)
    }
}
