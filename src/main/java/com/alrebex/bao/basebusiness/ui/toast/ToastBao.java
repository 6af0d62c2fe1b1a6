/*
 * Shows app toasts as a custom white-text TextView centred on screen, posted to the main thread so
 * callers on any thread can use them. Every show, showShort and showLong overload reaches
 * show(String, int), either directly or after formatting or a resource lookup. That method drops
 * empty text, and drops a repeat of the last shown message (case ignored) inside a time window.
 * Static state holds the current toast, the last message with its time, and the window length. On
 * the text view's first layout, its line count picks left or centred alignment and sets the window
 * for the next call. showOnCenter is separate: it restyles a system-made toast instead.
 */
package com.alrebex.bao.basebusiness.ui.toast;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import com.alrebex.bao.basebusiness.R;

import app.context.AppContext;
import app.display.ScreenUtils;

/**
 * 通用的ToastUtil，支持单行/多行文字自动切换居中与左对齐方式
 * 提供showLong/showShort系列方法显示Toast，包括msg支持string，id，CharSequence类型
 */
public class ToastBao {
    /**
     * 显示内容
     */
    public static final String DEMO_MSG = "\u8fd9\u4e2a\u65b9\u6cd5\u7528\u6765\u81ea\u5b9a\u4e49";
    /**
     * 默认颜色
     */
    public static final int defaultColor = Color.parseColor("#991C222E");
    /**
     * Handler主线程处理
     */
    public static final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * 当前Toast实例
     */
    public static Toast sToast;
    /**
     * 显示时长
     */
    public static int toastDuration;
    /** 显示时间 **/
    public static long toastDealy = 2000;
    /** 上一次显示时间 **/
    public static long currentToastTime;
    /**
     * 当前文案内容
     */
    public static String currentMessage;
    /**
     * 背景色
     */
    public static int bgColor = defaultColor;
    /**
     * 背景图
     */
    public static int bgResource = R.drawable.toast_text_bg;

    /**
     * 判断设备是否为平板
     *
     * @param context context
     * @return 平板返回 True,手机返回 false
     */
    public static boolean isTabletDevice(Context context) {
        // Masks out the screen-size bits of the configuration; the LARGE and XLARGE size classes
        // count as tablets, because their constants compare above SMALL and NORMAL.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 生成Toast
     */
    public static View getToastView(String msg) {
        // A fresh TextView is built for every toast; nothing is reused between calls.
        TextView view = new TextView(AppContext.getContext());
        setNormalAttr(view);
        // Asks for wrap-content width and a fixed 40dp height; setNormalAttr caps the width at
        // 300dp.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ScreenUtils.dp2px(40)));
        view.setText(msg);
        // Registered before the view is laid out, so the listener fires on the toast's first
        // layout pass.
        resetTextLine(view);
        return view;
    }

    /**
     * 重新计算行数
     * @param textView
     */
    public static void resetTextLine(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLineCount stays 0 until the text is laid out, so the listener ignores such
                // passes and removes itself only after it sees a positive count.
                int lines = textView.getLineCount();
                if (lines > 0) {
                    // Multi-line text is left-aligned and widens the repeat window to 3500 ms;
                    // single-line text is centred and uses 2000 ms. The window only affects later
                    // show calls, not the toast already on screen.
                    if (lines > 1) {
                        textView.setGravity(Gravity.LEFT);
                        toastDuration = 1;
                        toastDealy = 3500;
                    } else {
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        toastDuration = 0;
                        toastDealy = 2000;
                    }
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 标准化属性
     * @param view
     */
    public static void setNormalAttr(TextView view) {
        // Tablets get 48/28dp padding and a pixel size from 24sp; phones get 12dp padding all
        // round and 14sp text.
        if (isTabletDevice(AppContext.getContext())) {
            view.setPadding(ScreenUtils.dp2px(48), ScreenUtils.dp2px(28), ScreenUtils.dp2px(48), ScreenUtils.dp2px(28));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp2px(24));
        } else {
            view.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        view.setMaxWidth(ScreenUtils.dp2px(300));
        TextViewCompat.setTextAppearance(view, android.R.style.TextAppearance);
        // The colour is set after the appearance style, so white overrides any colour that style
        // applies.
        view.setTextColor(Color.parseColor("#FFFFFF"));
        view.setBackgroundResource(R.drawable.toast_text_bg);
    }

    /**
     * 自定义时间显示
     *
     * @param resId
     * @param duration
     */
    public static void show(@StringRes int resId, int duration) {
        // getText returns a CharSequence, and toString drops any styling from the resource before
        // display.
        String message = AppContext.getContext().getResources().getText(resId).toString();
        show(message, duration);
    }

    /**
     * 长时间显示文案
     *
     * @param message
     */
    public static void showLong(@NonNull CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * 在屏幕中央显示 Toast
     *
     * @param newText
     */
    public static void showOnCenter(Context context, String newText) {
        Context applicationContext = context.getApplicationContext();
        Toast toast = Toast.makeText(applicationContext, newText, Toast.LENGTH_SHORT);
        // Looks up, by name, the platform's own message view id inside the system toast layout.
        int messageId = Resources.getSystem().getIdentifier("message", "id", "android");
        // getView() can return null for toasts built by makeText on newer platforms; the toast then
        // shows without restyling.
        View toastView = toast.getView();
        TextView messageTV = toastView == null ? null : (TextView) toastView.findViewById(messageId);
        if (messageTV != null) {
            messageTV.setGravity(Gravity.CENTER_HORIZONTAL);
            messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp2px(13));
            messageTV.setBackgroundResource(R.drawable.toast_bg);
        }

        // This path bypasses sToast and the repeat check in show(String, int), so cancel never
        // affects these toasts.
        toast.show();
    }

    /**
     * 关闭当前Toast
     */
    public static void cancel() {
        // Clearing the field lets the next show build a new Toast, and makes a second cancel call
        // a no-op.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * 短时间显示文案，isShow为false时不显示
     *
     * @param message
     */
    public static void showShort(@NonNull CharSequence message, boolean isShow) {
        // When isShow is false, nothing is posted and the shared state is left untouched.
        if(isShow){
            show(message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 自定义时间显示
     *
     * @param resId
     * @param duration
     */
    public static void show(@StringRes int resId, int duration, Object... args) {
        String text = AppContext.getContext().getResources().getString(resId);
        // String.format runs on the caller's thread, so too few args throws before anything is
        // posted.
        show(String.format(text, args), duration);
    }

    /**
     * 长时间显示文案
     *
     * @param resId
     */
    public static void showLong(@StringRes int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    /**
     * 短时间显示文案
     *
     * @param message
     */
    public static void showShort(@NonNull CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义时间显示
     *
     * @param text
     * @param duration
     */
    public static void show(String text, int duration, Object... params) {
        // text must be non-null, because String.format runs before the empty check.
        show(String.format(text, params), duration);
    }

    /**
     * 长时间显示文案
     *
     * @param resId
     */
    public static void showLong(@StringRes int resId, Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * 短时间显示文案
     *
     * @param resId
     */
    public static void showShort(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义时间显示
     *
     * @param message
     * @param duration
     */
    public static void show(CharSequence message, final int duration) {
        // A null message throws here on toString, before the empty check downstream.
        show(message.toString(), duration);
    }

    /**
     * 长时间显示文案
     *
     * @param text
     */
    public static void showLong(String text, Object... args) {
        show(text, Toast.LENGTH_LONG, args);
    }

    /**
     * 短时间显示文案
     *
     * @param resId
     */
    public static void showShort(@StringRes int resId, Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * 自定义显示
     * @param message
     * @param duration
     */
    public static void show(final String message, final int duration) {
        if (TextUtils.isEmpty(message))
            return;
        // The main-looper handler runs these steps in call order on the UI thread, which keeps the
        // static state consistent.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                // Drops a repeat: the same text, ignoring case, within toastDealy ms of the last
                // shown toast. With a 2000 ms window, "Saved" shown at t=1000 means "saved" at
                // t=2500 is dropped (1500 < 2000) and at t=3100 is shown (2100).
                if(t-currentToastTime < toastDealy && message.equalsIgnoreCase(currentMessage)) return;
                // Cancels the earlier toast so a different message replaces it at once instead of
                // waiting behind it.
                cancel();
                // The time is updated only for toasts actually shown, so dropped repeats never
                // extend the window.
                currentToastTime = System.currentTimeMillis();
                currentMessage = message;
                sToast = new Toast(AppContext.getContext());
                sToast.setGravity(Gravity.CENTER, 0, 0);
                View view = getToastView(message);
                sToast.setView(view);
                // Uses the duration passed in; the layout callback for this view runs only after it
                // is laid out.
                sToast.setDuration(duration);
                sToast.show();
            }
        });
    }

    /**
     * 短时间显示文案
     *
     * @param text
     */
    public static void showShort(String text, Object... args) {
        show(text, Toast.LENGTH_SHORT, args);
    }
}
