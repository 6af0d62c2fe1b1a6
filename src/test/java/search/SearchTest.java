/*
 * Two checks from app start with Shenzhen selected. One taps the home search box, types to get
 * suggestions and searches. The other opens the community list through ARouter. Each step polls
 * the screen text, up to 100 times at 100 ms, for the expected activity header and the 没有更多了
 * footer. All dumps are printed and all assertions come at the end, so every stage's screen is in
 * the output even when an early one fails.
 */
package search;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.consumer.module.main.MainActivity;

import app.city.manager.CityInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/** Search, search results, community list: from the launcher, the way a user gets there. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The city both tests switch to after start.
     */
    private static final CityInfo SHENZHEN = new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null);

    /** The home search box opens the search page; typing shows suggestions; searching shows the results. */
    @Test
    public void searchBoxSuggestsAndSearches() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
        screen.waitFor(1000);
        screen.tap("search_box");
        screen.waitFor(2000);
        // The search page's dump is kept here, before typing, and asserted only at the end.
        String page = screen.show();
        System.out.println(page);
        screen.type("search_edit_view", "滨海");
        // Suggestions count as shown once 滨海壹号院 appears while the query is still in the box.
        for (int i = 0; i < 100 && !screen.show().contains("滨海壹号院"); i++) screen.waitFor(100); // the suggestions
        String advice = screen.show();
        System.out.println(advice);
        ((EditText) screen.find("search_edit_view")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both the results activity header and the end-of-list footer must be present before the
        // loop stops.
        for (int i = 0; i < 100 && !(screen.show().startsWith("== SearchResultActivity") && screen.show().contains("没有更多了")); i++) screen.waitFor(100);
        String result = screen.show();
        System.out.println(result);
        assertTrue(page, page.startsWith("== SearchActivity"));
        assertTrue(advice, advice.contains("滨海壹号院"));
        assertTrue(result, result.startsWith("== SearchResultActivity") && result.contains("没有更多了")); // one short page loaded
    }

    /** The community list (the shortcut "10" opens it) lists the city's communities. */
    @Test
    public void communityListShowsCityCommunities() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
        screen.waitFor(1000);
        // Navigates from the main activity by route instead of tapping the shortcut.
        ARouter.getInstance().build("/consumer/CommunityListActivity").navigation(main);
        for (int i = 0; i < 100 && !(screen.show().startsWith("== CommunityListActivity") && screen.show().contains("没有更多了")); i++) screen.waitFor(100);
        String list = screen.show();
        System.out.println(list);
        assertTrue(list, list.startsWith("== CommunityListActivity") && list.contains("没有更多了")); // one short page loaded
    }
}
