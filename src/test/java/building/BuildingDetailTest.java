/*
 * Makes three route-driven checks against the backend's data. The first covers building 1001's
 * detail, its AdviserListActivity and the forecast page WelriRixActivity. The second checks that
 * tapping an adviser's avatar opens CommonWebViewActivity with that adviser's URL. The third
 * checks that an unknown building id shows the off-shelf message. Each test opens pages with
 * ARouter on top of the main activity, then polls Screen's text dump or the top activity, mostly
 * up to 100 rounds of 100 ms, before asserting.
 */
package building;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.activity.AdviserListActivity;
import com.alrebex.bao.housedetail.module.welririx.activity.WelriRixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * The building detail, its advisers and the new-estate forecast: each reached by the route the app
 * uses (building lists, the adviser chunk's "more", the home's forecast entry), backed by the
 * stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingDetailTest {

    @Test
    public void detailAdvisersAndForecast() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);

        // A building of the lists opens its detail with its base info.
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        // Waits for the building name, then checks that the top activity is the detail page.
        for (int i = 0; i < 100 && !screen.show().contains("滨海壹号院"); i++) screen.waitFor(100);
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof BuildingDetailActivity);
        String shown = screen.show();
        assertTrue(shown, shown.contains("滨海壹号院"));

        // The adviser chunk's "more" opens the building's advisers from the stand-in.
        BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();
        // AdviserListActivity is handed mBuildInfoEntity as buildInfo, so the base info has to be
        // loaded first; otherwise a null would be passed along.
        for (int i = 0; i < 100 && detail.mBuildInfoEntity == null; i++) screen.waitFor(100); // the base info the advisers page is given
        ARouter.getInstance().build("/buildingDetail/AdviserListActivity")
                .withSerializable("buildInfo", detail.mBuildInfoEntity).navigation(detail);
        screen.settle();
        // Waits until both advisers' names are in the dump, not just the first.
        for (int i = 0; i < 100 && !(screen.show().contains("王磊") && screen.show().contains("陈静")); i++) screen.waitFor(100);
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof AdviserListActivity);
        shown = screen.show();
        assertTrue(shown, shown.contains("王磊") && shown.contains("陈静"));
        // Back returns to the detail, and the forecast route is then opened from the main
        // activity.
        screen.back();

        // The home's forecast entry opens the new-estate forecast with its reminders entry.
        ARouter.getInstance().build("/estate/NewEstateForecastActivity").navigation(main);
        screen.settle();
        // A fixed 1.5 s wait with no polling; the forecast page and its texts must be there by
        // then.
        screen.waitFor(1500);
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof WelriRixActivity);
        shown = screen.show();
        assertTrue(shown, shown.contains("新盘预告") && shown.contains("我的开盘提醒"));
    }

    /** An adviser's avatar in the advisers list opens the adviser's page of the building. */
    @Test
    public void adviserAvatarOpensTheAdviserPage() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        // Both conditions in one loop: the detail must be on top and its base info loaded.
        for (int i = 0; i < 100 && !(screen.top() instanceof BuildingDetailActivity
                && ((BuildingDetailActivity) screen.top()).mBuildInfoEntity != null); i++) screen.waitFor(100);
        BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();
        ARouter.getInstance().build("/buildingDetail/AdviserListActivity")
                .withSerializable("buildInfo", detail.mBuildInfoEntity).navigation(detail);
        screen.settle();
        for (int i = 0; i < 100 && !screen.show().contains("陈静"); i++) screen.waitFor(100);
        screen.tap("consult_header_iv #2"); // 陈静's avatar
        for (int i = 0; i < 100 && !(screen.top() instanceof CommonWebViewActivity); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.top() instanceof CommonWebViewActivity);
        String url = screen.top().getIntent().getStringExtra("url");
        // Only the URL's ending is checked, so any host prefix passes; the ending carries the
        // adviser id, bid=1001 and the type and source parameters.
        assertTrue(url, url.endsWith("/building/consultant/G3002?bid=1001&zygwType=3&inletSource=0"));
    }

    @Test
    public void unknownBuildingShowsItIsOff() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        // The stand-in answers D60010 for a building it does not hold: the page says it is off the shelf.
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "P9999").navigation(main);
        screen.settle();
        for (int i = 0; i < 100 && !screen.show().contains("楼盘已下架"); i++) screen.waitFor(100);
        String shown = screen.show();
        assertTrue(shown, shown.contains("楼盘已下架"));
    }
}
