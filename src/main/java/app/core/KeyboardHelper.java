/*
 * Reports soft keyboard show and hide to a listener by watching the window's visible frame. Each
 * global layout compares the frame's bottom with the one before: a drop means the keyboard opened,
 * with the difference as its height, and a rise means it closed. start and stop attach and detach
 * the layout listener on the content view.
 */
package app.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.storage.SPUtils;

/**
 * 键盘状态监听类
 */

public class KeyboardHelper {
    public Activity activity;
    /**
     * -1 means no layout has been seen yet, so the first pass only records a baseline.
     */
    public int lastBottom = -1;
    public int keyboardHeight = 0;
    public KeyboardHelper.OnKeyboardChangedListener listener;

    /**
     * 监听键盘弹出隐藏的监听
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int bottom = rect.bottom;
            if (lastBottom != -1 && lastBottom != bottom) {
                if (bottom < lastBottom) {
                    // If the bottom moves from 2000 to 1200, the height is 800, which is above 200
                    // and so is saved under keyboard_height; saving happens only when a listener
                    // is set.
                    keyboardHeight = lastBottom - bottom;
                    if (listener != null) {
                        listener.onKeyboardChanged(keyboardHeight, true);
                        // 保存软键盘高度
                        if (keyboardHeight > 200) {
                            SPUtils.put("keyboard_height", keyboardHeight);
                        }
                    }
                } else {
                    if (listener != null) {
                        // On hide, the last measured height is passed back, not zero.
                        listener.onKeyboardChanged(keyboardHeight, false);
                    }
                }
            }
            lastBottom = bottom;
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        // Building the helper forces the activity into portrait orientation.
        int requestedOrientation = activity.getRequestedOrientation();
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public void start() {
        ViewTreeObserver viewTreeObserver = activity.findViewById(android.R.id.content).getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public void stop() {
        ViewTreeObserver viewTreeObserver = activity.findViewById(android.R.id.content).getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        // After stop the activity is cleared, so start cannot be called again on this helper.
        activity = null;
    }


    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(int keyboardHeight, boolean visible);

    }

    public void setListener(OnKeyboardChangedListener listener) {
        this.listener = listener;
    }
}
