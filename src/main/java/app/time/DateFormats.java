/*
 * Holds shared SimpleDateFormat instances, created once, for the patterns the time utilities use.
 * SimpleDateFormat is not synchronized, so callers using one instance from several threads must
 * coordinate access.
 */
package app.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * function 全局常用时间格式
 */
public class DateFormats {

    public static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat minuteFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat monthDayTimeFormat =
            new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());

    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * No explicit locale is passed, so the default format locale at class load applies.
     */
    public static final SimpleDateFormat timeSecondFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat chineseFullDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
    /**
     * E gives the short weekday name in the default locale; formatSmartDate strips "周" from it,
     * turning for example "周三" into "三".
     */
    public static final SimpleDateFormat weekTimeFormat = new SimpleDateFormat("E HH:mm:ss", Locale.getDefault());

    static {
        // 创建后未被引用的格式
        new SimpleDateFormat("a hh:mm", Locale.getDefault());
        new SimpleDateFormat("EEE HH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    }

}
