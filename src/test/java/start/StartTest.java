/*
 * Follows the app's start from the privacy consent screen, through AppStart.agree, to the main
 * screen. The test checks that there are five tab views showing the expected labels, and that
 * clicking the last tab shows the sign-in entry and the recommendations text.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.consumer.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/** The start: launcher (privacy consent) -> agree -> splash -> main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentThenSplashThenMainTabs() throws Exception {
        Screen screen = new Screen();
        AppStart.launch(screen);
        assertTrue(screen.show(), screen.show().contains("同意"));
        MainActivity main = AppStart.agree(screen);
        assertEquals(5, main.tabViews.size());
        String shown = screen.show();
        assertTrue(shown, shown.contains("首页") && shown.contains("楼盘") && shown.contains("我的"));
        // Index 4 is the fifth and last tab. settle follows the click so that the new tab's text
        // is on screen before it is read.
        main.tabViews.get(4).performClick();
        screen.settle();
        shown = screen.show();
        assertTrue(shown, shown.contains("注册/登录") && shown.contains("我的推荐"));
    }
}
