package com.alrebex.bao.basebusiness.event

import android.content.Intent

/**
 * An activity result passed on through the event bus to whoever started the request.
 */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
