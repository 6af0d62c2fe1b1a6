/*
 * Receives the start, progress, completion (with the saved file) and failure of a package
 * download.
 */
package com.alrebex.lib.update.interfaces

import java.io.File

interface IUpdateDownloadListener {

    fun onStarted()

    fun onCompleted(apkFile: File)

    fun onFailed()

    fun onProgressChanged(progress: Int)
}
