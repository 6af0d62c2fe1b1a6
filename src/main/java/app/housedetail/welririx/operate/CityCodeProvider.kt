/*
 * Formats estate date and location strings for list rows and decides whether a reminder can still
 * be set. Raw dates use '-' separators, and a subscription value may hold several dates joined by
 * '|'. The display helpers turn '-' into '.', while the helpers feeding canSetRemind turn it into
 * '/' to match the yyyy/MM/dd parse pattern. Missing values become the 待定 placeholder throughout.
 */
package app.housedetail.welririx.operate

import android.text.TextUtils
import app.city.manager.CityInfoManager
import app.log.Logger
import app.time.TimeUtils
import com.alrebex.lib.commonkit.utils.StringUtils
import java.util.Date

object CityCodeProvider {

    fun canSetRemind(originSubTime: String?, originOpenTime: String?): Boolean {
        Logger.debug("WelriRixOperateLocal", "canSetRemind originSubTime:$originSubTime,originOpenTime:$originOpenTime")
        val subscriptionStartTime = getEstateSubscriptionStartTime(originSubTime)
        val estateOpenTime = getEstateOpenTime(originOpenTime)

        // A placeholder on either side means the date is unknown, so a reminder is allowed without
        // parsing.
        return if ("待定" == subscriptionStartTime
                || "待定" == estateOpenTime) {
            true
        }else {
            val subDate = TimeUtils.parseDate(subscriptionStartTime, "yyyy/MM/dd")
            val openDate = TimeUtils.parseDate(estateOpenTime, "yyyy/MM/dd")
            val today = Date()
            // The result is false only when the current moment is after both parsed dates; if
            // either date is later than now, a reminder is still allowed.
            !(today > subDate && today > openDate)
        }
    }

    fun getOpenTimeText(originOpenTime: String?, distinguishDateTypes: Int): String {
        if (originOpenTime == null) return "待定"

        // Trim surrounding whitespace to check for a blank value
        var newStart = 0
        // The loop skips characters up to ' ' from the front, then from the back. For an all-blank
        // value of two spaces, newStart ends at 2 and newLength at 1, so the slice is empty.
        var newLength = originOpenTime.length - 1
        var needTrim = true
        while (newStart <= newLength) {
            val charAtStart = originOpenTime[if (needTrim) newStart else newLength]
            val existBlank = charAtStart <= ' '
            if (needTrim) {
                if (existBlank) {
                    newStart++
                }else {
                    needTrim = false
                }
            }else {
                if (!existBlank) {
                    break
                }else {
                    newLength--
                }
            }
        }
        val openTime = originOpenTime.subSequence(newStart, newLength+1).toString()
        if (TextUtils.isEmpty(openTime)) return "待定"

        // The trimmed value only decides emptiness; the untrimmed original is what gets returned
        // or reformatted.
        return if (!originOpenTime.contains("-")) {
            originOpenTime
        }else {
            var result = originOpenTime.replace("-", ".")
            // With distinguishDateTypes 1, only the first seven characters are kept, so yyyy.MM.dd
            // shrinks to yyyy.MM wrapped in the prefix and suffix. Strings shorter than seven
            // characters keep the full converted value.
            if (distinguishDateTypes == 1 && result.length >= 7) {
                result = "预计" + result.substring(startIndex = 0, endIndex = 7) + "开盘"
            }
            result
        }
    }

    fun getEstateOpenTime(openTime:String?):String?{
        Logger.debug("WelriRixOperateLocal", "getEstateOpenTime openTime:$openTime")
        return if (!StringUtils.isEmpty(openTime)) {
            openTime?.replace("-", "/")
        } else {
            "待定"
        }
    }

    fun getEstateSubscriptionTime(subscriptionTime: String?): String {
        Logger.debug("WelriRixOperateLocal", "getEstateSubscriptionTime subscriptionTime:$subscriptionTime")
        if (!StringUtils.isEmpty(subscriptionTime)) {
            // In each '|'-separated piece, '-' becomes '.', and the pieces are joined with '-'.
            // For example, yyyy-MM-dd|yyyy-MM-dd becomes yyyy.MM.dd-yyyy.MM.dd, and a single piece
            // gets no trailing dash.
            val subTimeArray = subscriptionTime?.split("|")?.toTypedArray() ?: arrayOf()
            val result = StringBuilder()
            for (i in subTimeArray.indices) {
                result.append(subTimeArray[i].replace("-", "."))
                if (i != (subTimeArray.size - 1)) {
                    result.append("-")
                }
            }
            return result.toString()
        }
        return "待定"
    }

    fun getEstateSubscriptionStartTime(subscriptionTime: String?): String? {
        Logger.debug("WelriRixOperateLocal", "getEstateSubscriptionStartTime subscriptionTime:$subscriptionTime")
        if (!StringUtils.isEmpty(subscriptionTime)) {
            val subTimeArray = subscriptionTime?.split("|")?.toTypedArray()
            // Only the first piece counts as the start date, written with '/' separators for
            // canSetRemind.
            return subTimeArray?.get(0)?.replace("-", "/")
        }
        return "待定"
    }

    fun getLocation(originProvinceName: String, originCityName: String): String {
        Logger.debug("WelriRixOperateLocal", "getLocation originProvinceName:$originProvinceName,originCityName:$originCityName")
        var provinceName = originProvinceName
        var cityName = originCityName
        if (!StringUtils.isEmpty(provinceName)) {
            // replace removes every occurrence of the character, not just a trailing one.
            provinceName = provinceName.replace("省", "")
        }
        if (!StringUtils.isEmpty(cityName)) {
            cityName = cityName.replace("市", "")
        }
        return if (StringUtils.isEmpty(provinceName)) {
            cityName
        } else {
            // Municipalities show only the city name
            if (provinceName.startsWith("北京") || provinceName.startsWith("天津") || provinceName.startsWith("重庆") || provinceName.startsWith("上海")) {
                cityName
            } else {
                // When stripping leaves the province and city equal, the name is shown once
                // instead of twice.
                if (TextUtils.equals(provinceName, cityName)) {
                    provinceName
                } else {
                    String.format("%s %s", provinceName, cityName)
                }
            }
        }
    }

    fun getCurrentCityId(): String {
        Logger.debug("WelriRixOperateLocal", "getCurrentCityId")
        val currentCity = CityInfoManager.AppCityManager.getInstance().currentCity
        // Reads the city manager's current city and returns its id as text.
        return currentCity.id.toString()
    }

}
