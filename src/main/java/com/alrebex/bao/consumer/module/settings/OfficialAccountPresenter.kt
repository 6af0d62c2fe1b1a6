/*
 * Writes a QR code bitmap to officialAccount.jpg in the app's external pictures directory off the
 * main thread, hands that file to GalleryImageSaver, then reports the returned flag to the view on
 * the main thread.
 */
package com.alrebex.bao.consumer.module.settings

import android.graphics.Bitmap
import android.os.Environment

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView

import app.core.GalleryImageSaver
import app.context.AppContext
import app.image.ImageUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfficialAccountPresenter : BasePresenter<OfficialAccountPresenter.IOfficialAccountView>() {
    fun saveQrCode(bitmap: Bitmap) {
        GlobalScope.launch(Dispatchers.Main) {
            val flag = withContext(Dispatchers.IO) {
                val cacheFile = File(
                    AppContext.getContext()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "officialAccount.jpg"
                )
                // Removes any file left by an earlier save so each call starts from a fresh file.
                if (cacheFile.exists()) cacheFile.delete()
                ImageUtils.compressBitmapToFile(bitmap, cacheFile, false)
                // The bitmap is recycled here, so callers must not draw or reuse it after calling
                // saveQrCode.
                bitmap.recycle()
                return@withContext GalleryImageSaver.saveImageToGallery(cacheFile)
            }
            // A null mView silently drops the result.
            mView?.onSaveQRCodeComplete(flag)
        }
    }


    interface IOfficialAccountView : IView {
        fun onGetQRCodeSuccess(bitmap: Bitmap)
        fun onSaveQRCodeComplete(isSuccess: Boolean)
    }
}
