/*
 * Helpers that turn numbers, counts, durations and timestamps into display text, read manifest
 * metadata, and make small view tweaks. joinStrings passes its arguments to joinNonEmpty, which
 * appends them through appendVerticalLineInTail and then trims the trailing bar. formatCount
 * builds on formatDecimal, and formatDuration builds on formatDurationParts. The other functions
 * stand alone.
 */
package app.core

import android.content.pm.PackageManager
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import app.context.AppContext
import app.time.DateFormats
import app.time.TimeUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat

fun formatDecimal(d: Double): String {
    val decimalFormat = DecimalFormat()
    // One decimal place, with DecimalFormat's default rounding and default-locale symbols, e.g.
    // 12.34 gives "12.3".
    decimalFormat.applyPattern("0.0")
    return decimalFormat.format(d)
}

fun formatNumber(
    f: Double,
    decimalNumber: Int
): String {
    val decimalFormat = DecimalFormat()
    // Zero decimals selects a thousands-grouping pattern, e.g. 1234567.0 gives "1,234,567". Any
    // other value, even 1 or 5, gives exactly two decimals, e.g. 3.1 gives "3.10".
    val pattern = if (decimalNumber == 0) ",###" else "0.00"
    decimalFormat.applyPattern(pattern)
    return decimalFormat.format(f)
}

fun StringBuilder.appendVerticalLineInTail(
    str: String?
): StringBuilder {
    // Null or blank strings add nothing. Every other string is followed by " | ".
    if (!str.isNullOrBlank()) {
        append("$str | ")
    }
    return this
}

fun joinNonEmpty(list: List<String>?): String {
    // Strings that are blank but not empty pass this filter, but appendVerticalLineInTail then
    // skips them.
    val nonEmpty = list?.filter { !it.isNullOrEmpty() }
    if (nonEmpty.isNullOrEmpty()) {
        return ""
    }
    return StringBuilder().let { sb ->
        nonEmpty.forEach { sb.appendVerticalLineInTail(it) }
        // Trace for ["a", "b"]: the builder holds "a | b | ", trim gives "a | b |", and dropping
        // the bar leaves "a | b " with the space before it kept.
        sb.toString().trim().run {
            if (last() == '|') {
                substring(0, length - 1)
            } else {
                this
            }
        }
    }
}

fun joinStrings(vararg strings: String): String {
    return joinNonEmpty(strings.toList())
}

fun formatCount(count: Int): String {
    // The thresholds are strict. 1000 stays "1000", 1500 gives "1.5K", 10000 gives "10.0K" and
    // 10001 gives "1.0万".
    return when {
        count > 10000 -> {
            formatDecimal(count / 10000.0) + "万"
        }
        count > 1000 -> {
            formatDecimal(count / 1000.0) + "K"
        }
        else -> {
            count.toString()
        }
    }
}

fun getMetaData(metaKey: String): String {
    // Any failure, such as a null context or null metaData, is caught here. That case and a
    // missing key both give "".
    return kotlin.runCatching {
        val context = AppContext.getContext()!!
        context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString(metaKey)
    }.getOrNull() ?: ""
}

fun getPublishChannel(): String = getMetaData("publish_channel")

/**
 * Both strings are parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone. The result is true
 * only if this time is strictly later, so equal times or any unparseable string give false.
 */
fun String.greater(other: String): Boolean = runCatching {
    try {
        val myFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val thisTime = myFormatter.parse(this)
        val otherTime = myFormatter.parse(other)
        val day = thisTime.time - otherTime.time
        day > 0L
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}.getOrDefault(false)

fun String.less(other: String): Boolean {
    // The plain negation of greater, so equal times or a parse failure count as less.
    return !greater(other)
}


fun formatDuration(duration: Int): String {
    // Seconds are dropped, so anything under 60 seconds, or zero or negative, yields empty text
    // and falls back to "1分钟". For example, 3725 gives "1小时2分钟".
    var dur = formatDurationParts(false, duration)
    if (!dur.isNullOrEmpty()) {
        return dur
    }
    return "1分钟"
}


/**
 * duration is in seconds. Zero units are omitted: 90061 gives "1天1小时1分钟", plus "1秒" when
 * showSeconds is set, and 3600 gives just "1小时".
 */
fun formatDurationParts(showSeconds: Boolean, duration: Int): String {
    val day = duration / 86400
    val hour = (duration % 86400 / 3600)
    val minute = (duration % 3600 / 60)
    val second = (duration % 60)

    val strValue = StringBuffer()
    if (day > 0) {
        strValue.append(day.toString() + "天")
    }
    if (hour > 0) {
        strValue.append(hour.toString() + "小时")
    }
    if (minute > 0) {
        strValue.append(minute.toString() + "分钟")
    }
    if (showSeconds && second > 0) {
        strValue.append(second.toString() + "秒")
    }
    return strValue.toString()
}

fun setMaxLength(editText: EditText?, length: Int) {
    // Replaces every existing input filter with this single length filter.
    editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

fun TextView.textColor(colorValue: Long) {
    // toInt keeps the low 32 bits, so a full ARGB literal such as 0xFFFF0000 keeps its alpha byte.
    setTextColor(colorValue.toInt())
}

fun String.showTime(): String {
    return TimeUtils.formatParsed(this, DateFormats.chineseFullDateFormat)
}
