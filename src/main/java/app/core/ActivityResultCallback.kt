/*
 * Single-method callback receiving a request code, a result code and an optional result intent.
 */
package app.core

import android.content.Intent

/**
 * ActivityResult的回调，在Activity中回调
 */
fun interface ActivityResultCallback {
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
