/*
 * Contract for downloading a new package to a file path and for turning an update listener into a
 * download-library callback.
 */
package com.alrebex.lib.update.interfaces

import app.download.callback.DownloadCallback

interface INewPackageDownloader {

    fun download(url: String, path: String, listener: IUpdateDownloadListener?)
    fun convertCallback(listener: IUpdateDownloadListener?, path: String): DownloadCallback<*>
}
