/*
 * Resizes an activity's content view so it stays above the soft keyboard. The constructor takes
 * the first child of the android.R.id.content frame and registers a global layout listener on it.
 * The first layout pass records the child's full height, and every pass then calls adjustLayout.
 * adjustLayout compares the window's visible frame with the root view height and sets the child's
 * height to the visible area or back to the full height.
 */
package app.login.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardWatcher {

	public View contentView;
	/**
	 * Added to the visible height on API 19 and above while the keyboard is open; it is 0 unless
	 * assigned.
	 */
	public int translucentOffset;
	public int lastVisibleHeight;
	public FrameLayout.LayoutParams layoutParams;
	public int fullHeight;
	public boolean pendingLayout = true;

	public SoftKeyboardWatcher(Activity activity) {
		FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
		this.contentView = frameLayout.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (pendingLayout) {
					fullHeight = contentView.getHeight();
					pendingLayout = false;
				}
				adjustLayout();
			}
		});
		layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	/**
	 * No reference is needed, because the layout listener holds the watcher alive through the view
	 * tree.
	 */
	public static void attach(Activity activity) {
		new SoftKeyboardWatcher(activity);
	}

	public final int getVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		int visibleHeight = r.bottom - r.top;
		return visibleHeight;
	}

	public final void adjustLayout() {
		int visibleHeight = getVisibleHeight();
		// Skipping an unchanged height stops the requestLayout below from re-triggering itself
		// through the listener.
		if (visibleHeight == lastVisibleHeight) {
			return;
		}
		int rootViewHeight = contentView.getRootView().getHeight();
		int heightDiff = rootViewHeight - visibleHeight;
		// The keyboard counts as open when more than a quarter of the root is hidden: a root of
		// 2000 and a visible height of 1200 give 800, which exceeds 500.
		if (heightDiff > rootViewHeight / 4) {
			// 键盘弹出
			if (Build.VERSION.SDK_INT >= 19) {
				layoutParams.height = visibleHeight + translucentOffset;
			} else {
				layoutParams.height = visibleHeight;
			}
		} else {
			layoutParams.height = fullHeight;
		}
		contentView.requestLayout();
		lastVisibleHeight = visibleHeight;
	}

}
