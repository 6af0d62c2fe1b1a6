package app.main.business.base.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alrebex.bao.basebusiness.floatingview.FloatingContainer;

import java.lang.ref.WeakReference;

import app.display.ScreenUtils;

/**
 * Shows a page's web view in a small window over other apps (the live room keeps playing while the
 * user looks at a building) and takes it out again. One floating window at a time.
 */
public final class FloatingWindowManager {
    private static FloatingContainer container;

    private FloatingWindowManager() {
    }

    public static void show(View content, WeakReference<? extends Activity> activityRef, FloatingContainer.Callback2 callback) {
        Activity activity = activityRef.get();
        if (content == null || activity == null) return;
        dismiss(null);
        Context app = activity.getApplicationContext();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        FloatingContainer floating = new FloatingContainer(app);
        floating.addContent(content);
        floating.setCallback(callback);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ScreenUtils.dp2px(120f), ScreenUtils.dp2px(213f),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // FloatingContainer moves y upward from the bottom edge
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.x = ScreenUtils.dp2px(12f);
        lp.y = ScreenUtils.dp2px(120f);
        floating.windowManager.addView(floating, lp);
        container = floating;
    }

    /** Takes the content out of the floating window and closes the window. */
    public static void dismiss(View content) {
        FloatingContainer floating = container;
        if (floating == null) return;
        container = null;
        floating.removeContent(content);
        if (floating.isAttachedToWindow() || floating.getParent() != null) {
            floating.windowManager.removeViewImmediate(floating);
        }
    }
}
