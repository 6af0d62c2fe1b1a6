// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.utils.times;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats TXTimeUtils uses, read from what its comments say each one prints. */
public class TXTimeConstant {
    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** 2018-01-01 10:23 */
    public static final SimpleDateFormat DATEFORMATER1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /** 年-月-日 */
    public static final SimpleDateFormat DATEFORMATER2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATEFORMATER3 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public static final SimpleDateFormat DATEFORMATER5 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** 星期2 10:23 */
    public static final SimpleDateFormat DATEFORMATER6 = new SimpleDateFormat("EEEE HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATEFORMATER7 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** xx/xx xx:xx */
    public static final SimpleDateFormat DATEFORMATER8 = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    /** xxxx/xx/xx */
    public static final SimpleDateFormat DATEFORMATER9 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /** the weekday (周一 / 星期一) */
    public static final SimpleDateFormat DATEFORMATER10 = new SimpleDateFormat("E", Locale.CHINA);
}
