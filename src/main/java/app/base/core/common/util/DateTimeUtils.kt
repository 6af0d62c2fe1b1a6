/*
 * Each call parses with a fresh SimpleDateFormat, so no formatter is shared between threads. Empty
 * or unparseable text becomes null: the comparisons then answer false, and formatTime shows the
 * text unchanged.
 */
package app.base.core.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Compares and formats server times of the form "yyyy-MM-dd HH:mm:ss".
 */
object DateTimeUtils {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    private fun parse(time: String?): Date? = try {
        if (time.isNullOrEmpty()) null else SimpleDateFormat(PATTERN, Locale.CHINA).parse(time)
    } catch (e: Exception) {
        null
    }

    /** True when [time] is strictly later than [other]; false when either does not parse. */
    fun isAfter(time: String?, other: String?): Boolean {
        val a = parse(time) ?: return false
        val b = parse(other) ?: return false
        // Compares epoch milliseconds. Equal times give false here, and also in isBefore through
        // its swapped call.
        return a.time > b.time
    }

    /** True when [time] is strictly earlier than [other]; false when either does not parse. */
    fun isBefore(time: String?, other: String?): Boolean = isAfter(other, time)

    /** "2024-05-01 10:00:00" -> "2024.05.01 10:00"; text that does not parse is shown as is. */
    fun formatTime(time: String?): String {
        val date = parse(time) ?: return time ?: ""
        return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(date)
    }
}
