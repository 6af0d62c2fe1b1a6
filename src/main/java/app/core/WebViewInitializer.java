/*
 * Resizes the activity's content view when the soft keyboard appears. A global layout listener on
 * the first child of the content frame calls adjustHeight. That method measures the visible window
 * frame and, only when it has changed, sets the view's layout height and asks for a new layout.
 */
package app.core;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时调整内容视图高度
 */
public class WebViewInitializer {
    public View contentView;
    public int statusBarHeight;
    public int visibleHeight;
    public int heightDiff;
    public boolean pendingLayout = true;
    public FrameLayout.LayoutParams contentParams;

    public WebViewInitializer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        // Reads the platform status bar height by its resource name.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (contentView == null) {
                    return;
                }
                if (pendingLayout) {
                    heightDiff = contentView.getHeight();
                    pendingLayout = false;
                }
                adjustHeight();
            }
        });
        // Set after the listener is added; layout callbacks come on a later pass, by which time
        // this is assigned.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public final void adjustHeight() {
        int height = getVisibleHeight();
        if (height != visibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - height;
            // A gap over a quarter of the root height counts as a keyboard. With root 2000 and
            // visible 1100, the gap is 900, above 500, so the height becomes 1100 plus the status
            // bar height on API 19 and up.
            if (heightDifference > (rootViewHeight / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    contentParams.height = rootViewHeight - heightDifference + statusBarHeight;
                } else {
                    contentParams.height = rootViewHeight - heightDifference;
                }
            } else {
                // -1 is MATCH_PARENT, which gives back full height once the keyboard is gone.
                contentParams.height = -1;
            }
            contentView.requestLayout();
            visibleHeight = height;
        }
    }

}
