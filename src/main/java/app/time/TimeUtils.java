/*
 * Formats and parses dates with SimpleDateFormat, using either the shared DateFormats instances or
 * new per-call ones, and classifies timestamps relative to the current day. formatSmartDate and
 * formatSmartTime test today, then yesterday and so on, and the first match picks the label.
 * isYesterday and isDayBeforeYesterday find local midnight by formatting now as yyyy-MM-dd and
 * parsing it back. Failed parses yield -1; parseMillis(String) yields 0 for a null or empty
 * string.
 */
package app.time;

import android.text.TextUtils;

import app.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * function 时间格式化工具
 */
public class TimeUtils {

    /**
     * 时间格式化--date
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return format(date, dateFormat);
    }

    /**
     * 时间格式化--默认
     */
    public static String formatDateTime(Date date) {
        return format(date, DateFormats.dateTimeFormat);
    }

    public static String formatSmartDate(long time) {
        String result;

        if (isToday(time)) {
            // The checks run in order, so a time that matches an earlier test never reaches a
            // later one.
            result = "今天" + " " + DateFormats.timeSecondFormat.format(time);
        } else if (isYesterday(time)) {
            result = "昨天" + " " + DateFormats.timeSecondFormat.format(time);
        } else if (isDayBeforeYesterday(time)) {
            result = "前天" + " " + DateFormats.timeSecondFormat.format(time);
        } else if (isEarlierThisWeek(time)) {
            // With a Chinese default locale this gives for example "周三 14:05:09" → "星期三 14:05:09".
            result = "星期" + DateFormats.weekTimeFormat.format(time).replace("周", "");
        } else if (isThisYear(time)) {
            result = DateFormats.chineseMonthDayTimeFormat.format(time);
        } else {
            result = DateFormats.chineseFullDateFormat.format(time);
        }
        return result;
    }

    public static String formatSmartTime(long time) {
        String result;
        if (isToday(time)) {
            result = "今天" + " " + DateFormats.hourMinuteFormat.format(time);
        } else if (isYesterday(time)) {
            result = "昨天" + " " + DateFormats.hourMinuteFormat.format(time);
        } else {
            // Anything before yesterday, and any future time on another day, falls here.
            result = DateFormats.minuteFormat.format(new Date(time));
        }
        return result;
    }

    /**
     * 时间格式化--随意格式
     */
    public static String formatWithPattern(long time, String pattern) {
        // No locale is given, so the default format locale applies.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(time);
    }

    /**
     * 时间格式化--String
     */
    public static String formatParsed(String time, DateFormat dateFormat) {
        // An empty string formats the epoch (0), and an unparseable one formats 1 ms before it
        // (-1).
        long millis = parseMillis(time);
        return formatMillis(millis, dateFormat);
    }

    public static String format(Date date, SimpleDateFormat dataForm) {
        return dataForm.format(date);
    }

    public static String nowDateTime() {
        return formatDateTime(new Date());
    }

    public static String nowFormatted(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 判断当前时间是否在某个时间之后
     */
    public static boolean isAfter(String currentTime, String assignTime) {
        try {
            // Both strings must be yyyy-MM-dd HH:mm:ss; a parse error or null gives false, as do
            // equal times.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date assignDate = format.parse(assignTime);
            Long time = format.parse(currentTime).getTime();
            return time - assignDate.getTime() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDayBeforeYesterday(long time) {
        boolean result = false;
        try {
            // Formatting now as a date and parsing it back yields today's local midnight.
            Date today = DateFormats.dateFormat.parse(DateFormats.dateFormat.format(new Date()));
            // Keeps times strictly between 48 and 24 hours before today's midnight; both bounds
            // are excluded.
            if (time < today.getTime() - 24 * 3600 * 1000 && time > today.getTime() - (24 + 24) * 3600 * 1000) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isEarlierThisWeek(long time) {
        Boolean DEFAULT_VALUE = Boolean.FALSE;
        boolean result = DEFAULT_VALUE;
        long currentTime = System.currentTimeMillis();

        // Days are counted in the local zone, matching the local weekday.
        long currentDays = (currentTime + TimeZone.getDefault().getOffset(currentTime)) / (24 * 3600 * 1000);
        // Adding the zone offset before dividing by 86,400,000 counts days since the epoch in
        // local time, so a day changes at local midnight.
        long days = (time + TimeZone.getDefault().getOffset(time)) / (24 * 3600 * 1000);
        long intervalDays = currentDays - days;
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7.
        week = week == 1 ? 7 : week - 1;
        // Example: on Thursday (4), a Monday time gives interval 3 and 4 - 3 = 1, so true; the
        // Sunday before gives 0, so false. An interval of 1 or less (today, yesterday, future) is
        // excluded.
        if (intervalDays > 1 && (week - intervalDays) >= 1) {
            result = true;
        }
        return result;
    }

    public static boolean isThisYear(long time) {
        int currentYear = getCurrentYear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Compares calendar years in the default time zone.
        return currentYear == calendar.get(Calendar.YEAR);
    }

    public static boolean isToday(long time) {
        Date date = new Date();
        String today = DateFormats.dateFormat.format(date);
        // Compares yyyy-MM-dd strings, so any time on the same local date matches.
        return DateFormats.dateFormat.format(toDate(time)).equals(today);
    }

    public static boolean isYesterday(long time) {
        boolean result = false;
        try {
            Date today = DateFormats.dateFormat.parse(DateFormats.dateFormat.format(new Date()));
            // Keeps times strictly between yesterday's midnight and today's midnight; exactly
            // yesterday's midnight is excluded.
            if (time < today.getTime() && time > today.getTime() - 24 * 3600 * 1000) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析时间--随意格式
     */
    public static Date parseDate(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return parseDate(time, format);
    }

    /**
     * 解析时间--给定SimpleDateFormat
     */
    public static Date parseDate(String time, SimpleDateFormat format) {
        // A parse failure gives -1, so the Date is 1 ms before the epoch rather than null.
        return new Date(parseMillis(time, format));
    }

    /**
     * 解析时间--默认格式
     */
    public static long parseMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Null or empty input returns 0 without trying to parse.
        return parseMillis(time, DateFormats.dateTimeFormat);
    }

    public static long parseMillis(String time, SimpleDateFormat formatter) {
        long millionSeconds = -1;
        try {
            millionSeconds = formatter.parse(time).getTime();// 毫秒
        } catch (ParseException e) {
            Logger.error("TimeUtils", "string2Milliseconds exception=" + e.toString());
        }
        return millionSeconds;
    }

    public static Date toDate(long time) {
        return new Date(time);
    }


    public static String formatDateTime(long time) {
        return formatMillis(time, DateFormats.dateTimeFormat);
    }

    public static String formatWithLocale(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatMillis(long time, DateFormat dateFormat) {
        Date date = new Date(time);
        return dateFormat.format(date);
    }
}
