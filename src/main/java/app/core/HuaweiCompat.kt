/*
 * Detects Huawei devices by brand or manufacturer, ignoring case, and tries to null a Huawei-only
 * OverScroller field through reflection. Any reflection failure is caught and printed, so nothing
 * is thrown to callers.
 */
package app.core

import android.os.Build

fun isHuawei(): Boolean {
    return "huawei".equals(Build.BRAND, true) || "huawei".equals(Build.MANUFACTURER, true)
}

// Clears the Huawei-specific smart slide field on OverScroller through reflection
fun disableSmartSlide() {

    try {
        val instance = Class.forName("android.widget.OverScroller").getDeclaredConstructor()
            .newInstance()
        val declaredField = instance.javaClass.getDeclaredField("mHwSmartSlideOptimize")
        declaredField.isAccessible = true
        declaredField[instance] = null
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
