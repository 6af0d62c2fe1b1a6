/*
 * Converts between dp, sp and pixels and reads screen size, status bar height, visible window top
 * and keyguard state. Most methods use the static appContext, which is read from AppContext once,
 * when the class is first initialized; getVisibleFrameTop and isKeyguardLocked use the Activity or
 * Context passed in instead. The conversions round to the nearest integer by adding 0.5 before
 * truncating. dp2px, px2dp and getVisibleFrameTop return -1 on any exception, while the sp
 * conversions and screen-size getters let exceptions propagate.
 */
package app.display;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Field;

import app.context.AppContext;

/**
 * function 屏幕控制
 */
public class ScreenUtils {

    /**
     * Captured once at class initialization; if AppContext has no context yet, this stays null and
     * the try-guarded methods fall to their failure result.
     */
    public static Context appContext = AppContext.getContext();

    public static int dp2px(float dpValue) {
        try {
            final float scale = appContext.getResources().getDisplayMetrics().density;
            // Example: dpValue 10 at density 2.75 gives 27.5 + 0.5 = 28.0, truncated to 28.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // -1 marks failure, so callers should check for it before using the value as a size.
            return -1;
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the status_bar_height field of the internal dimen class by reflection; its
            // value is a resource id, which parseInt recovers from its string form and
            // getDimensionPixelSize resolves to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            Object temp = field.get(o);
            int i = Integer.parseInt(temp.toString());
            result = appContext.getResources().getDimensionPixelSize(i);
        } catch (Exception e) {
            // On any failure result stays 0, so callers receive a zero height rather than an
            // exception.
            e.printStackTrace();
        }
        return result;
    }

    public static int getVisibleFrameTop(Activity activity) {
        try {
            Rect rect = new Rect();
            // The visible display frame excludes areas covered by system decorations such as the
            // status bar, so its top is the offset below them; a null activity or missing window
            // yields -1.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            return rect.top;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard.inKeyguardRestrictedInputMode();
    }

    public static int px2dp(float pxValue) {
        try {
            final float scale = appContext.getResources().getDisplayMetrics().density;
            // Example: pxValue 28 at density 2.75 gives 10.18 + 0.5 = 10.68, truncated to 10.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result changes when that
        // setting does; there is no try, so a null context throws.
        final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
