/*
 * Shadows Application so that Robolectric's onTerminate, at the end of each test, closes every
 * screen the test opened and clears the receiver held by WechatAuth.
 */
package host;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * The end of the application Robolectric gives each test (robolectric.properties names this shadow): Robolectric
 * calls onTerminate as the test ends, before it resets what the app ran on; the screens the test left open are
 * closed then, so none of its pages is laid out or called back in the next test (its set-up included).
 */
@Implements(Application.class)
public class AppEnd extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        Screen.closeAll();
        // The process ends with the application: the WeChat receiver it registered goes with it.
        app.wechat.auth.WechatAuth.setReceiver(null);
    }
}
