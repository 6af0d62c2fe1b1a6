package app.core.lib.util.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the live pages. */
public final class TimeConstant {
    private TimeConstant() {}

    /** Live preview start time, e.g. "05月20日 19:30". */
    public static final SimpleDateFormat DATEFORMATER3 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
}
