/*
 * Converts between date strings, Date objects and epoch milliseconds, and renders timestamps as
 * Chinese relative labels (today, yesterday, weekday) or as duration text. Overloads funnel into
 * one worker per direction: string2timestamp parses, and date2String and timestamp2String format.
 * Overloads taking a pattern string build a new default-locale SimpleDateFormat per call, while
 * those with no pattern use the shared TXTimeConstant.DEFAULT_SDF. The formatDateTime family runs
 * isToday, isYesterday, isDayBeforeYesterday, isInWeek and isInYear in a fixed order, and the
 * first match picks which TXTimeConstant formatter renders the value. Day boundaries come from the
 * default time zone, through Calendar, getTimesmorning or a DATEFORMATER2 format-and-parse round
 * trip.
 */
package com.tencent.qcloud.tim.uikit.utils.times;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Module: TXTimeUtils Java 时间工具类
 * Function: 日期格式化工具类
 * 支持相对时间显示（今天、昨天、日期分隔）
 * 支持时长格式化显示
 *
 */
public class TXTimeUtils {
    public static final String TAG = "TXTimeUtils";

    /**
     * Pattern of a four-digit year followed by two digits each for month, day, hour, minute and
     * second, with no separators, giving 14 characters.
     */
    public static final String DATEFORMATER12 = "yyyyMMddHHmmss";
    public static final String df3 = "MM/dd HH:mm";


    /**
     * @param dateString 时间字符串
     * @return Date对象
     */
    public static Date string2Date(String dateString, SimpleDateFormat format) {
        // string2timestamp returns -1 on a parse failure, so a bad string yields a Date one
        // millisecond before the epoch rather than null.
        return new Date(string2timestamp(dateString, format));
    }

    /**
     * @param date 时间字符串
     * @return Date对象
     */
    public static Date string2Date(String date, String format) {
        // A new formatter is built on each call, and an invalid pattern throws
        // IllegalArgumentException from the constructor, which is not caught.
        return string2Date(date, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * @param date 默认日期格式的时间字符串
     * @return Date对象
     */
    public static Date string2Date(String date) {
        return string2Date(date, TXTimeConstant.DEFAULT_SDF);
    }

    /**
     * @param dateString 字符串时间
     * @return 时间戳毫秒单位，解析失败返回-1
     */
    public static long string2timestamp(String dateString, SimpleDateFormat format) {
        try {
            // Only ParseException is caught here, so any other exception thrown by parse
            // propagates to the caller.
            Date date = format.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            // -1 is also the timestamp of a real instant, so callers cannot tell it apart from a
            // failure by value alone.
            return -1;
        }
    }
    /**
     * @param date 字符串时间
     * @return 时间戳毫秒单位
     */
    public static long string2timestamp(String date, String format) {
        return string2timestamp(date, new SimpleDateFormat(format, Locale.getDefault()));
    }
    /**
     * @param date 字符串时间
     * @return 时间戳毫秒单位，空字符串返回0
     */
    public static long string2timestamp(String date) {
        // Null or empty input returns 0 before any parsing, while the two-argument overloads turn
        // an empty string into a ParseException and return -1.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        return string2timestamp(date, TXTimeConstant.DEFAULT_SDF);
    }
    /**
     *
     * 获取两个时间之间相差的毫秒数
     * @param time1
     * @param time2
     * @return long 解析失败返回0
     */
    public static long getRemainder(String time1, String time2) {
        // Returns time1 minus time2, with both strings in "yyyy-MM-dd HH:mm:ss" in the default
        // zone. For example, time1 one hour after time2 gives 3,600,000, and the reverse gives
        // -3,600,000. Any exception, including null input, returns 0, the same value as equal
        // times.
        Date now = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = sdf.parse(time2);
            Date date = sdf.parse(time1);
            return date.getTime() - now.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True only when time1 is strictly later than time2. Equal times and unparseable strings both
     * give false.
     */
    public static boolean hasRemainder(String time1, String time2) {
        Date now = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = sdf.parse(time2);
            Date date = sdf.parse(time1);
            return date.getTime() - now.getTime() > 0;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * @param date date对象
     * @return 字符串时间
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }


    /**
     * @param date date对象
     * @return 字符串时间
     */
    public static String date2String(Date date, String format) {
        return date2String(date, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * @param date date对象
     * @return 字符串时间
     */
    public static String date2String(Date date) {
        return date2String(date, TXTimeConstant.DEFAULT_SDF);
    }

    /**
     *
     * 获取当前格式化字符时间的表达式
     * @return String
     */
    public static String formatTodayCalendar() {
        // Eight-digit year-month-day of the current moment, formatted in the default locale and
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar myCalendar = Calendar.getInstance();
        String todayStr = "";
        try {
            todayStr = sdf.format(myCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayStr;
    }
    /**
     * @return 时间戳毫秒单位
     */
    public static long date2Timestamp(Date date) {
        // A null date throws NullPointerException here.
        return date.getTime();
    }
    /**
     *
     * 判断给定时间是否晚于当前时间
     * @return boolean
     */
    public static boolean hasRemainder(String time2) {
        // True only when the parsed time is strictly after the clock reading. Equal times and
        // parse failures both fall through to false.
        Date now = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = sdf.parse(time2);
            long millis = System.currentTimeMillis();
            if (now.getTime() - millis > 0) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }
    /**
     *
     * 获取给定时间距当前时间的毫秒数
     * @return long 解析失败返回0
     */
    public static long getRemainder(String time2) {
        // The clock is read before parsing, and a future time gives a positive result. For
        // example, 90 seconds ahead gives 90,000. A failure returns 0, the same as "now".
        Date now = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long millis = System.currentTimeMillis();
            now = sdf.parse(time2);
            return now.getTime() - millis;
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * 当前系统timestamp
     */
    public static long getCurTimestamp() {
        return System.currentTimeMillis();
    }

    public static Date timestamp2Date(long timestamp) {
        return new Date(timestamp);
    }

    /**
     * 当前系统时间String
     */
    public static String getCurTimeString(String format) {
        return date2String(new Date(), format);
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return date2String(new Date(), format);
    }

    public static String getCurTimeString() {
        return date2String(new Date());
    }

    /**
     * 获取当前时间的Date
     */
    public static Date getCurTimeDate() {
        return new Date();
    }

    /**
     * @param timestamp 毫秒
     * @return
     */
    public static String timestamp2String(long timestamp, DateFormat format) {
        // DateFormat.format is applied to a Date built from the millisecond value, in the
        // formatter's own time zone.
        return format.format(new Date(timestamp));
    }

    /**
     * @param timestamp 毫秒
     * @return
     */
    public static String timestamp2String(long timestamp) {
        return timestamp2String(timestamp, TXTimeConstant.DEFAULT_SDF);
    }

    /**
     * @param timestamp 毫秒
     * @return
     */
    public static String timestamp2String(long timestamp, String format) {
        return timestamp2String(timestamp, new SimpleDateFormat(format, Locale.getDefault()));
    }

    /**
     * Parses with DEFAULT_SDF, then reformats with the given pattern. An unparseable date does not
     * reach the catch: string2Date returns the instant at -1 ms, and that instant is formatted.
     * Only exceptions such as an invalid pattern end in "".
     */
    public static String formatTime(String date, String format) {
        try {
            return date2String(string2Date(date), format);
        }catch (Exception e){}
        return "";
    }

    /**
     * Needs the DATEFORMATER2 output to contain at least two hyphens. With fewer, split[1] or
     * split[2] throws ArrayIndexOutOfBoundsException. The first three fields fill the year, month
     * and day slots in that order.
     */
    public static final String getChineseDateFormatString(long millis) {
        String dateStr = timestamp2String(millis, TXTimeConstant.DATEFORMATER2);
        String[] split = dateStr.split("-");
        return String.format("%s年%s月%s日", split[0], split[1], split[2]);
    }

    public static boolean isLeapYear(int year) {
        // && binds tighter than ||, so year 100 gives false (divisible by 100 but not by 400) and
        // year 400 gives true through the last term.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }


    /**
     * 将毫秒数转换为指定单位：1秒 2分钟 3小时 4天，其他返回-1
     */
    public static long milliseconds2Unit(long milliseconds, int unit) {
        // Division truncates toward zero. For example, 119,999 ms with unit 2 gives 1, and -1,500
        // ms with unit 1 gives -1. An unknown unit also returns -1, which is indistinguishable
        // from that real result.
        switch (unit) {
            case 1:
                return milliseconds / 1000;
            case 2:
                return milliseconds / (60 * 1000);
            case 3:
                return milliseconds / (60 * 60 * 1000);
            case 4:
                return milliseconds / (24 * 60 * 60 * 1000);
        }
        return -1;
    }
    /**
     * @param millis       毫秒时长
     * @param precision    获取最小时间单位的大小
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String millis2FitTimeSpan(long millis, int precision) {
        // Non-positive input returns null, not an empty string.
        if (millis <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // precision caps how many units are considered, from days downward, not how many are
        // printed. Units with a zero count are skipped. For example, 3,723,000 ms with precision 3
        // gives "1小时2分钟": days are skipped, and seconds are never reached. 500 ms with precision 3
        // gives "", not null.
        precision = Math.min(precision, 5);
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Two instants count as the same day when they format to the same DATEFORMATER2 string, in
     * that formatter's time zone.
     */
    public static boolean isToday(long when) {
        Date date = new Date(System.currentTimeMillis());
        String day1 = TXTimeConstant.DATEFORMATER2.format(date);
        Date date2 = timestamp2Date(when);
        String day2 = TXTimeConstant.DATEFORMATER2.format(date2);
        return day2.equals(day1);
    }


    /**
     * Compares Calendar.YEAR in the default zone. The current year comes from a separate
     * Calendar.getInstance call.
     */
    public static boolean isInYear(long when) {
        int year = getCurrentYear();
        Date date = new Date(when);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int yearTear = calendar.get(Calendar.YEAR);
        return year == (yearTear);
    }

    public static int getCurrentYear() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return year;
    }

    public static boolean isYesterday(long when) {
        boolean ret = false;
        try {
            // Formatting now and parsing it back drops any fields DATEFORMATER2 leaves out. The
            // window is then the exclusive span from 24 hours before that value up to it.
            Date today = TXTimeConstant.DATEFORMATER2.parse(TXTimeConstant.DATEFORMATER2.format(new Date()));
            long l = today.getTime() - 24 * 60 * 60 * 1000;
            // Both bounds are strict, so an instant exactly 24 hours before the truncated value is
            // not counted. On days with a daylight-saving change, a fixed 24-hour span differs
            // from a calendar day.
            if ((when < today.getTime()) && (when > l)) {
                ret = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param when
     * @return 是否为前天
     */
    public static boolean isDayBeforeYesterday(long when) {
        boolean ret = false;
        try {
            Date today = TXTimeConstant.DATEFORMATER2.parse(TXTimeConstant.DATEFORMATER2.format(new Date()));
            // Here year holds the truncated today minus 24 hours. The match window is the
            // exclusive span between 48 and 24 hours before the truncated today.
            long year = today.getTime() - 24 * 60 * 60 * 1000;
            long theDayBeforeYesterday = today.getTime() - 24 * 60 * 60 * 1000*2;
            if ((when < year) && (when > theDayBeforeYesterday)) {
                ret = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断给定时间戳是否在当前星期内，星期一作为一周的开始
     *
     * @param timeStamp
     * @return
     */
    public static boolean isInWeek(long timeStamp) {
        Boolean currentWeek = false;//默认不在同一星期内
        long timeStampSm = System.currentTimeMillis();
        // Counts whole days by shifting each epoch value by the default time zone offset and
        // truncating it to 86,400,000 ms units, so the split falls at local midnight. For example,
        // a timestamp three such units back gives day = 3.
        long day = (timeStampSm + TimeZone.getDefault().getOffset(timeStampSm)) / (24 * 3600 * 1000)
                - (timeStamp + TimeZone.getDefault().getOffset(timeStamp)) / (24 * 3600 * 1000);
        Calendar calendar = Calendar.getInstance();
        //获得当前日期是一个星期的第几天
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Sunday is remapped to 7 so that Monday starts the week.
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        // day must be at least 2, so today, yesterday and future timestamps (negative day) give
        // false. The second test keeps day within the days elapsed since Monday. For example, on
        // Thursday (4), three days back gives 4-3=1 and true, while four days back gives 0 and
        // false.
        if (day > 1 && (dayOfWeek - day >= 1)) {
            //如果相差一天认为是两天，不在同一天
            currentWeek = true;//在同一星期内
        }
        return currentWeek;
    }
    /**
     * @param when
     * @return 今天 xx:xx 星期xx xx:xx HH:mm  xx/xx xx:xx xxxx/xx/xx
     */
    public static String formatDateTime(long when) {
        // Order matters: the first true check wins, and isInWeek is reached only for days not
        // already labelled today, yesterday or the day before. Passing a long to
        // DateFormat.format(Object) is accepted because a Number is read as epoch milliseconds.
        if (isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER7.format(when);
        } else if (isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER7.format(when);
        } else if (isDayBeforeYesterday(when)) {
            return "前天 " + TXTimeConstant.DATEFORMATER7.format(when);
        } else if (isInWeek(when)) {//一周内周一到周日
            // Any "周" is removed from the DATEFORMATER10 text before "星期" is prefixed.
            String wk = TXTimeConstant.DATEFORMATER10.format(when).replace("周", "");
            return "星期" + wk;
        } else if (isInYear(when)) {// 今年
            return TXTimeConstant.DATEFORMATER8.format(when);
        }
        return TXTimeConstant.DATEFORMATER9.format(when);
    }

    /**
     * @param when
     * @return 今天 xx:xx 昨天 xx:xx 具体日期2018-01-01 xx:xx
     */
    public static String formatDateTime2(long when) {
        // Only today and yesterday get labels. Every other instant, past or future, falls to
        // DATEFORMATER1.
        if (TXTimeUtils.isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        return TXTimeConstant.DATEFORMATER1.format(when);
    }

    /**
     * @param when
     * @return 今天 10:23  星期2 10:23 HH:mm   xx/xx xx:xx
     */
    public static String formatDateTimeA(long when) {
        if (TXTimeUtils.isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        // Reached only after today and yesterday are ruled out, matching isInWeek's own
        // requirement that day is at least 2.
        if (TXTimeUtils.isInWeek(when)) {
            return TXTimeConstant.DATEFORMATER6.format(when);
        }
        return TXTimeConstant.DATEFORMATER2.format(when);
    }


    /**
     * @param when
     * @return 今天 10:23  星期2 10:23 HH:mm   xx/xx xx:xx
     */
    public static String formatDateTimeB(long when) {
        if (TXTimeUtils.isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isInWeek(when)) {
            return TXTimeConstant.DATEFORMATER6.format(when);
        }
        return TXTimeConstant.DATEFORMATER1.format(when);
    }

    /**
     * @param when
     * @return 今天 10:23  昨天 10:23   前天 10:23   xx/xx xx:xx(年-月-日)
     */
    public static String formatDateTimeC(long when) {
        // Same as formatDateTimeD, plus a "前天" label for the window between 48 and 24 hours before
        // the truncated today.
        if (TXTimeUtils.isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isDayBeforeYesterday(when)) {
            return "前天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        return TXTimeConstant.DATEFORMATER2.format(when);
    }


    /**
     * @param when
     * @return 今天 10:23  昨天 10:23   (年-月-日)
     */
    public static String formatDateTimeD(long when) {
        if (TXTimeUtils.isToday(when)) {
            return "今天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        if (TXTimeUtils.isYesterday(when)) {
            return "昨天 " + TXTimeConstant.DATEFORMATER5.format(when);
        }
        return TXTimeConstant.DATEFORMATER2.format(when);
    }

    /**
     * @param when
     * @return
     * 1.小于1秒显示"刚刚"
     * 2.小于1分钟显示"%d秒前"
     * 3.小于1小时显示"%d分钟前"
     * 4.大于今天显示 "今天 10:23"
     * 5.大于昨天显示 "昨天 10:23"
     * 6.超过指定日期显示yyyy-MM-dd
     */
    public static String formatDateTimeE(long when) {
        // i is the age in milliseconds. A future time (negative i) is shown in full with %tc,
        // using the default format locale.
        final long i = System.currentTimeMillis() -when;
        if (i < 0){
            return String.format("%tc", when);
        }
        // Thresholds are exclusive upper bounds. For example, 999 ms gives "刚刚", 59,999 gives
        // "59秒前", and 3,599,999 gives "59分钟前".
        if (i < 1000){
            return "刚刚";
        }
        if (i < 60*1000){
            return String.format(Locale.getDefault(), "%d秒前", i/1000);
        }
        if (i < 60*60*1000){
            return String.format(Locale.getDefault(),"%d分钟前", i/(60*1000));
        }
        // Beyond an hour, the time is compared with today's local midnight, and %tR prints a
        // 24-hour HH:MM.
        final long today = TXTimeUtils.getTimesmorning();
        if (when >= today){
            return String.format("今天%tR", when);
        }
        // The yesterday window starts exactly 24 hours before midnight, inclusive. Anything older
        // prints as %tF, that is year-month-day.
        if (when >= today  - 24 * 60 * 60 * 1000L){
            return String.format("昨天%tR", when);
        }
        return String.format("%tF", when);
    }
    /**
     * @param when
     * @return 按指定格式格式化后的时间
     */
    public static String formatTime(long when, String pattern) {
        // Builds a new SimpleDateFormat in the default locale, and the long is formatted as an
        // epoch millisecond value.
        return new SimpleDateFormat(pattern).format(when);
    }

    /**
     * @param when
     * @return 按DATEFORMATER1格式化后的时间
     */
    public static String formatDateTimeWithoutSecond(long when) {
        return TXTimeConstant.DATEFORMATER1.format(when);
    }

    /**
     * 当前时间是几时几分
     */
    public static int getCurrentHour() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.MINUTE);
    }

    public static int getCurrentDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonth() {
        Calendar now = Calendar.getInstance();
        // 月从0开始，所以要加1
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return currentMonth;
    }

    /**
     * @param when
     * @return 将时间段转化为字符串
     * 转换格式：日/时/分/秒
     */
    public static String formatDuring(long when) {
        // The int constants reach 86,400,000 at most and are widened against the long input. For
        // example, 90,061,000 ms gives "1 天 1 小时 1 分钟 1 秒 ".
        long days = when / (1000 * 60 * 60 * 24);
        long hours = (when % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (when % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (when % (1000 * 60)) / 1000;

        StringBuffer durationSb = new StringBuffer();
        if (days > 0) {
            String s = days + " 天 ";
            durationSb.append(s);
        }
        if (hours > 0) {
            String s = hours + " 小时 ";
            durationSb.append(s);
        }
        if (minutes > 0) {
            String s = minutes + " 分钟 ";
            durationSb.append(s);
        }
        if (seconds > 0) {
            String s = seconds + " 秒 ";
            durationSb.append(s);
        }
        String duration = durationSb.toString();
        // Each appended piece is several characters long, so length <= 1 means nothing was
        // appended. That happens under one second, at zero, and for negative input, since % keeps
        // the sign. By contrast, 30,000 ms still gives "30 秒 ".
        if (duration.length() <= 1) {
            duration = "少于1分钟 ";
        }
        return duration;
    }

    /**
     * 今天显示时间，否则显示日期
     * @param time
     * @return
     */
    public static String formartDateTicket(long time) {
        // Today's timestamps use DATEFORMATER5 and all others use DATEFORMATER3.
        if (TXTimeUtils.isToday(time)) {
            return TXTimeConstant.DATEFORMATER5.format(time);
        } else {
            return TXTimeConstant.DATEFORMATER3.format(time);
        }
    }

    /**
     * @param startTime
     * @param endTime
     * @return 返回时间段：startTime-endTime
     */
    public static String expireTimeFormatWithEnd(long startTime, long endTime) {
      return expireTimeFormatWithEnd(TXTimeConstant.DATEFORMATER3, startTime, endTime);
    }

    /**
     * 格式化时间前后
     * @param format
     * @param startTime
     * @param endTime
     * @return
     */
    public static String expireTimeFormatWithEnd(DateFormat format, long startTime, long endTime) {
        // The end is formatted first, but the output is always "start-end", with both values in
        // the same formatter.
        String endFormat = timestamp2String(endTime, format);
        String startFormat = timestamp2String(startTime, format);
        return String.format(Locale.getDefault(), "%s-%s", startFormat, endFormat);
    }

    /**
     * 截取时间
     * @param triggerTime 起始时间
     * @param duration    长度
     * @return
     */
    public static String parseAliveTime(long triggerTime, long duration) {
        // duration is in hours, giving a window 2×duration hours wide centred on triggerTime. For
        // example, duration 2 spans from 2 hours before to 2 hours after. The arithmetic is long
        // because duration is long.
        long end = triggerTime + duration * 60 * 60 * 1000;
        long start = triggerTime - duration * 60 * 60 * 1000;
        return expireTimeFormatWithEnd(start, end);
    }

    /**
     * 截取时间
     * @param triggerTime 起始时间
     * @param duration    长度
     * @return
     */
    public static String parseAliveTimeForLongVisitor(long triggerTime, long duration) {
        long end = triggerTime + duration * 60 * 60 * 1000;
        // Unlike parseAliveTime, the start is always 6 hours (21,600,000 ms) before triggerTime.
        // Only the end depends on duration.
        long start = triggerTime - 6 * 60 * 60 * 1000;
        return expireTimeFormatWithEnd(start, end);
    }

    /**
     * 当天零点的时间戳
     */
    public static long getTimesmorning() {
        // Local midnight at the start of the current day in the default zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // A lenient Calendar, the default, rolls HOUR_OF_DAY 24 over to 00:00 of the next day. The
        // result is therefore the exclusive end of today.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 将当天零点加上给定时长后按指定格式输出
     * @param time
     * @param formatPattern
     * @return
     */
    public static String timeDurationFormator(long time, String formatPattern) {
        // time is an offset from today's midnight. For example, 5,400,000 ms with "HH:mm" gives
        // "01:30" on a day with no daylight-saving shift before that hour.
        Date date = new Date(getTimesmorning() + time);
        return timestamp2String(date.getTime(), formatPattern);
    }
}
