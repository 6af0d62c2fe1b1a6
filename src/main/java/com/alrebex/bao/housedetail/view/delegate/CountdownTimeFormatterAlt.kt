/*
 * Computes the same zero-padded day, hour, minute and second array as CountdownTimeFormatter, from
 * duration in milliseconds minus 1000 ms per tick; the delegate's failure-time countdown maps its
 * ticks through it.
 */
package com.alrebex.bao.housedetail.view.delegate

class CountdownTimeFormatterAlt(private val duration: Long) : io.reactivex.functions.Function<Long, Array<String>> {
    override fun apply(t: Long): Array<String> {
        // At t = 0 the full duration is shown; with 59,000 ms left the result is [00, 00, 00, 59].
        val duration1 = duration - t * 1000
        val day = duration1 / SelectBuildCountdownDelegate.T_DAY
        val hour = duration1 % SelectBuildCountdownDelegate.T_DAY / SelectBuildCountdownDelegate.T_HOUR
        val minute = duration1 % SelectBuildCountdownDelegate.T_HOUR / SelectBuildCountdownDelegate.T_MINUTE
        val second = duration1 % SelectBuildCountdownDelegate.T_MINUTE  / SelectBuildCountdownDelegate.T_SECONDS

        val day1 = if(day<10) "0$day" else "$day"
        val hour1 = if(hour<10) "0$hour" else "$hour"
        val minute1 = if(minute<10) "0$minute" else "$minute"
        val second1 = if(second<10) "0$second" else "$second"
        return arrayOf(day1,hour1,minute1,second1)
    }
}
