/*
 * Maps the tick index from the countdown timer to the remaining time as four zero-padded strings
 * for days, hours, minutes and seconds.
 */
package com.alrebex.bao.housedetail.view.delegate

import io.reactivex.functions.Function

/**
 * 将已经过的秒数转换为剩余时间的 [天, 时, 分, 秒]，不足两位时补 0
 */
class CountDownFormatter(private val duration: Long) : Function<Long, Array<String>> {
        override fun apply(count: Long): Array<String> {
            // Each tick removes one second; a duration of 90061000 at tick 1 leaves 90060000,
            // giving 01, 01, 01, 00.
            val dur = duration - 1000 * count
            val dd = dur / CountDownDelegate.T_DAY
            val hh = dur % CountDownDelegate.T_DAY / CountDownDelegate.T_HOUR
            val mm = dur % CountDownDelegate.T_HOUR / CountDownDelegate.T_MINUTE
            val ss = dur % CountDownDelegate.T_MINUTE / CountDownDelegate.T_SECONDS
            var time = arrayOf<String>()
            time += (if (dd < 10) "0$dd" else "$dd")
            time += (if (hh < 10) "0$hh" else "$hh")
            time += (if (mm < 10) "0$mm" else "$mm")
            time += (if (ss < 10) "0$ss" else "$ss")
            return time
        }
    }
