/*
 * Opens second-hand search results through ARouter for two community names in a chosen city. It
 * reads the rendered screen text: one name shows a weekly price card with its average price, the
 * other shows no tv_price_weekly view at all. The city is set after start and restored after each
 * test, because CityInfoManager is shared by every test in the process.
 */
package search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.city.manager.CityInfoManager;
import host.AppStart;
import host.Screen;

/**
 * Second-hand results (the route the second-hand search opens) for a community's name get the search's
 * traffic recommendation and then the community's weekly price trend as a card; a community without trend data
 * gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTrendTest {
    /**
     * The city the results are searched in; the constructor arguments are passed as they stand.
     */
    private static final CityInfo SHENZHEN = new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null);

    @After
    public void defaultCity() {
        CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
    }

    /**
     * Navigates from the top activity with the keyword and search mode 2, waits three seconds,
     * then polls up to 70 times at 100 ms for text. It returns the screen text even if text never
     * appeared, leaving the assertion to the caller.
     */
    private static String results(Screen screen, String keyword, String text) throws Exception {
        ARouter.getInstance().build("/search/SearchResultActivity").withString("search_building_keyword", keyword)
                .withInt("key_search_mode", 2).navigation(screen.top());
        screen.waitFor(3000);
        for (int i = 0; i < 70 && !screen.show().contains(text); i++) screen.waitFor(100); // the row the test looks at
        return screen.show();
    }

    @Test
    public void communitySearchShowsItsPriceTrend() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // The city is switched after the main screen is up, and a second passes before the first
        // search.
        CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
        screen.waitFor(1000);
        String rows = results(screen, "海岸花园", "[tv_average_price_content] 63,500");
        assertTrue(rows, rows.contains("[tv_price_weekly] 海岸花园") && rows.contains("[tv_average_price_content] 63,500"));
        // Going back returns to the main activity, so the second search navigates from the same
        // place as the first.
        screen.back();
        rows = results(screen, "景田雅苑", "景田雅苑 精装两房");
        assertTrue(rows, rows.contains("景田雅苑 精装两房"));
        // The missing tv_price_weekly id shows that no trend card was drawn for this community.
        assertFalse(rows, rows.contains("tv_price_weekly"));
    }
}
