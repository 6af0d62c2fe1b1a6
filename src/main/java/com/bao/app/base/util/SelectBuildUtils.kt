/*
 * Judges expiry by the server's clock, not the device's, by ordering the two strings with
 * DateTimeUtils.isAfter.
 */
package com.bao.app.base.util

import app.base.core.common.util.DateTimeUtils

object SelectBuildUtils {
    /** True once the server time has passed [endTime] (both "yyyy-MM-dd HH:mm:ss"). */
    fun isExpired(endTime: String?, serverTime: String?): Boolean = DateTimeUtils.isAfter(serverTime, endTime)
}
