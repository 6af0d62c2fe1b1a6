/*
 * Sets up the view like the base class, but when the new data source includes the URL that
 * CURRENT_JZVD is playing, it first saves that player's position under the URL and then releases
 * all videos.
 */
package com.alrebex.lib.mediaPlayer.videDisplay;

import android.content.Context;
import android.util.AttributeSet;

import com.alrebex.lib.mediaPlayer.base.HDDataSource;
import com.alrebex.lib.mediaPlayer.base.HDUtils;
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd;

public class VideoDisplayViewStdList extends VideoDisplayViewStd {
    public VideoDisplayViewStdList(Context context) {
        super(context);
    }

    public VideoDisplayViewStdList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(HDDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        if (jzDataSource.containsTheUrl(CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            long position = 0;
            try {
                // If the position can't be read, the exception is printed and position stays 0.
                position = CURRENT_JZVD.mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // A zero position is not saved, so a failed read never writes progress for the URL.
            if (position != 0) {
                HDUtils.saveProgress(getContext(), CURRENT_JZVD.jzDataSource.getCurrentUrl(), position);
            }
            releaseAllVideos();
        }
    }
}
