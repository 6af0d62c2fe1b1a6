/*
 * Turns each tick index of a one-second Rx interval into the time left as zero-padded day, hour,
 * minute and second strings, starting from duration in milliseconds.
 */
package com.alrebex.bao.housedetail.view.delegate

class CountdownTimeFormatter(private val duration : Long) : io.reactivex.functions.Function<Long, Array<String>> {

    override fun apply(t: Long): Array<String> {
        // Each tick removes 1000 ms, so duration 90,061,000 with t = 1 leaves 90,060,000: 1 day,
        // then 3,660,000 gives 1 hour, 60,000 gives 1 minute and 0 seconds, so the result is [01,
        // 01, 01, 00].
        val mDuration = duration - t * 1000
        val mDay = mDuration / SelectBuildCountdownDelegate.T_DAY
        val mHour = mDuration % SelectBuildCountdownDelegate.T_DAY / SelectBuildCountdownDelegate.T_HOUR
        val mMinute = mDuration % SelectBuildCountdownDelegate.T_HOUR / SelectBuildCountdownDelegate.T_MINUTE
        val mSeconds = mDuration % SelectBuildCountdownDelegate.T_MINUTE / SelectBuildCountdownDelegate.T_SECONDS

        // Only one zero is added, so a day count of 123 stays "123".
        val day = if (mDay < 10) {
            "0$mDay"
        } else {
            "$mDay"
        }
        val hour = if (mHour < 10) {
            "0$mHour"
        } else {
            "$mHour"
        }
        val minute = if (mMinute < 10) {
            "0$mMinute"
        } else {
            "$mMinute"
        }
        val seconds = if (mSeconds < 10) {
            "0$mSeconds"
        } else {
            "$mSeconds"
        }
        return arrayOf(day,hour,minute,seconds)
    }
}
