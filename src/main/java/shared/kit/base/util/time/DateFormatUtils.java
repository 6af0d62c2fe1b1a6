/*
 * Formats epoch milliseconds as text with a pattern the caller gives.
 */
package shared.kit.base.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** A time in milliseconds in the given SimpleDateFormat pattern, e.g. "yyyyMMddHHmmss". */
    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat per call keeps concurrent callers apart, since one instance is
        // not thread-safe. The default time zone applies, and a bad pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
