/*
 * WeChat session sending to the timeline; the flag is set after super because registerApi resets
 * it.
 */
package app.share3;

import android.content.Context;

public class TimelineShareSession extends WxShareSession {

    public TimelineShareSession(Context context, String appId) throws Exception {
        super(context, appId);
        timelineScene = true;
    }
}
