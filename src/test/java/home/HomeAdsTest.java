/*
 * Checks the ad manager against the running backend. The backend starts once per class; before
 * each test the device is prepared and the app's module initialisation runs, which loads the ads.
 * The first test waits for the home tab's pop-up, marks it shown and expects none after it, then
 * binds the float ad to a FloatAdView and closes it. The second test feeds three ads straight to
 * pickAdForTab.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.ad.view.FloatAdView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.manager.AdCenterManager;
import ad.manager.TabConfigKt;
import app.context.AppContextHolder;
import host.AppHost;
import host.AppStart;

/** The home tab's pop-up and float ads come from the ad service; a pop-up shows once per tab, a closed float ad stays away. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStart.backend();
    }

    /** The app's start after the privacy consent: module delegates run InitManager (HTTP, DB, ads, home cache). */
    @Before
    public void startApp() throws Exception {
        // The cast needs this test's application, the one Robolectric made from the manifest, to
        // be an AppContextHolder.
        AppContextHolder app = (AppContextHolder) RuntimeEnvironment.getApplication();
        AppHost.prepare(app);
        app.initModules();
    }

    @Test
    public void homePopupShowsOnceAndClosedFloatAdStaysAway() throws Exception {
        // Polls up to 200 times at 50 ms (10 s) with Thread.sleep, since no Screen is open here to
        // wait on.
        for (int i = 0; i < 200 && AdCenterManager.INSTANCE.getAdForTab(0) == null; i++) {
            Thread.sleep(50);
        }
        AdInfo popup = AdCenterManager.INSTANCE.getAdForTab(0);
        assertNotNull("no pop-up ad for the home tab", popup);
        // Page 0 takes the pop-ups of ad position 1, which TabConfig titles "首页".
        assertEquals(1, popup.getAdPosition());
        assertEquals("首页", TabConfigKt.getTabTitles().get(popup.getAdPosition()));
        // Recording the ad as shown on tab 0 is what makes the next getAdForTab for that tab
        // return null.
        AdCenterManager.INSTANCE.recordAdShown(0, popup);
        assertNull(AdCenterManager.INSTANCE.getAdForTab(0));

        AdInfo floatAd = AdCenterManager.INSTANCE.getPopupAd(0);
        assertEquals(0, floatAd.getAdPosition());
        FloatAdView floatView = new FloatAdView(RuntimeEnvironment.getApplication());
        // Binding tab 0's float ad makes the view visible; the close button then hides it again.
        floatView.bind(0, floatAd);
        assertEquals(View.VISIBLE, floatView.getVisibility());

        // Closing the float ad hides it and keeps the home tab's float ad away for this start.
        floatView.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, floatView.getVisibility());
        assertNull(AdCenterManager.INSTANCE.getPopupAd(0));
    }

    /** A tab's next pop-up is the one after the ad last shown on it, in the list's order. */
    @Test
    public void nextPopupFollowsTheLastShownOne() throws Exception {
        // Three ads with ids 201 to 203, each with an end time far in the future so none counts as
        // expired.
        java.util.List<AdInfo> ads = new java.util.ArrayList<>();
        for (int id = 201; id <= 203; id++) {
            AdInfo ad = new AdInfo();
            ad.setAdId(id);
            ad.setEndTime("2099-12-31 23:59:59");
            ads.add(ad);
        }
        // Tab 3 last showed 201, so after the short pause the pick in list order follows it with
        // 202.
        AdCenterManager.INSTANCE.recordAdShown(3, ads.get(0));
        Thread.sleep(20);
        AdInfo next = AdCenterManager.INSTANCE.pickAdForTab(3, ads);
        assertNotNull(next);
        assertEquals(202, next.getAdId());
    }
}
