/*
 * Video view that can move out of its layout into a small box over the activity. gotoScreenTiny
 * takes the view out of its parent, gives that parent to cloneAJzvd and adds it to CONTAINER_LIST.
 * It then attaches the view to the activity's decor view in the bottom-right corner and switches
 * it to tiny screen mode. setUp only calls the superclass.
 */
package com.alrebex.lib.mediaPlayer.videDisplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrebex.lib.mediaPlayer.base.HDDataSource;
import com.alrebex.lib.mediaPlayer.base.HDUtils;
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd;

import app.log.Logger;

public class VideoDisplayViewStdTinyWindow extends VideoDisplayViewStd {
    public VideoDisplayViewStdTinyWindow(Context context) {
        super(context);
    }

    public VideoDisplayViewStdTinyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The normal, error and completed states return early with the view left in place.
     */
    public void gotoScreenTiny() {
        // The hash code tells apart the view instances in the log.
        Logger.info("JZVD", "startWindowTiny  [" + this.hashCode() + "] ");
        // the normal, error and completed states cannot switch to the tiny window
        if (state == STATE_NORMAL
                || state == STATE_ERROR
                || state == STATE_AUTO_COMPLETE) {
            return;
        }
        // The cast needs the view to be attached to a ViewGroup when this is called.
        ViewGroup vg = (ViewGroup) getParent();
        // The view must leave its old parent first, because Android lets a view have only one
        // parent and addView would fail otherwise.
        vg.removeView(this);
        cloneAJzvd(vg);
        // The old parent is stored only after cloneAJzvd has been given it.
        CONTAINER_LIST.add(vg);
        vg = (ViewGroup) (HDUtils.scanForActivity(getContext()))
                .getWindow().getDecorView();
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(400, 400);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        vg.addView(this, lp);
        // The screen mode is switched only after the view is in its new parent.
        setScreenTiny();
    }

    @Override
    public void setUp(HDDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
    }
}
