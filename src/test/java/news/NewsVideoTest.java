/*
 * Drives the app under Robolectric from launch, through the home tab's 资讯 entry, into a video's
 * play list. It checks the title, text and like count, then the prompt that must be dismissed
 * before playback. It waits for the playback clock to show the file's length and a moving
 * position. Finally it checks that a like from a signed-out user leaves the play list. The @Before
 * step runs first, so ARouter's static context points at the application this run uses.
 */
package news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.consumer.module.news.NewsActivity;
import com.alrebex.bao.news.activitys.NewsVideoPlayListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import building.ForecastTest;
import host.AppStart;
import host.Screen;

/** The short-video feed, reached from the home tab's 资讯 entry. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {

    /** ARouter's static context outlives Robolectric's application: point it at this test's one, as a new process would. */
    @Before
    public void newProcessRouter() throws Exception {
        // Reflection reaches the private static mContext of ARouter's internal class; because the
        // field is static, set takes null as its target.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A video of the feed opens the play list with its title, text and likes; over mobile data it asks first; a guest's like asks to log in. */
    @Test
    public void videoOfTheFeedPlaysWithItsTitleAndLikesNeedLogin() throws Exception {
        host.Device.give(org.robolectric.RuntimeEnvironment.getApplication()); // the media player a device has
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // The reset runs after start, so the user is a guest by the time the like is tapped at the
        // end.
        com.alrebex.bao.login.model.LoginManager.getInstance().reset();
        ForecastTest.waitFor(screen, "资讯");
        screen.tap("资讯");
        ForecastTest.waitFor(screen, "三分钟看懂新房样板间");
        assertTrue(screen.top() instanceof NewsActivity);

        screen.tap("三分钟看懂新房样板间");
        ForecastTest.waitFor(screen, "继续播放");
        assertTrue(screen.show(), screen.top() instanceof NewsVideoPlayListActivity);
        ForecastTest.waitFor(screen, "样板间里哪些是交付标准");
        ForecastTest.waitFor(screen, "[tv_news_video_give_like] 12");
        screen.tap("继续播放");
        // Tapping 继续播放 must remove the prompt from the screen dump before playback is waited for.
        assertFalse(screen.show(), screen.show().contains("继续播放"));
        // Polls at most 100 times, 100 ms apart (about ten seconds). Both conditions must hold, so
        // a player showing its length but stuck at 00:00 keeps the loop going until it runs out.
        for (int i = 0; i < 100 && !(screen.show().contains("[total] 00:06") && !screen.show().contains("[current] 00:00")); i++) {
            screen.waitFor(100); // the stand-in's file plays: its length shown, the time moving
        }
        assertTrue(screen.show(), screen.show().contains("[total] 00:06") && !screen.show().contains("[current] 00:00"));

        // Because the user is a guest, the like is expected to open another screen; 300 ms later
        // the top activity must no longer be the play list.
        screen.tap("news_video_give_like");
        screen.waitFor(300);
        assertFalse(screen.show(), screen.top() instanceof NewsVideoPlayListActivity);
    }
}
