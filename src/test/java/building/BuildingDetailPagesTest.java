/*
 * Checks that the detail of building 1001, opened by route, leads through its 查看详情 link to
 * BuildingInfoActivity showing 基本信息. Before each test it runs newProcessRouter on a new
 * NewsVideoTest instance. It borrows ForecastTest.waitFor for polling the dump.
 */
package building;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.activity.BuildingInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;
import news.NewsVideoTest;

/** Pages a building's detail opens: its info sections. */
@RunWith(RobolectricTestRunner.class)
public class BuildingDetailPagesTest {

    @Before
    public void newProcessRouter() throws Exception {
        // A fresh instance is used, so only newProcessRouter's own effects carry over, not that
        // test's fields.
        new NewsVideoTest().newProcessRouter();
    }

    /** The building-info chunk's 查看详情 opens the info sections of the building. */
    @Test
    public void detailOpensItsInfoSections() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        ForecastTest.waitFor(screen, "滨海壹号院");
        assertTrue(screen.top() instanceof BuildingDetailActivity);
        ForecastTest.waitFor(screen, "查看详情");
        // Retries up to 10 times, 600 ms apart, because a tap before the chunk holds its data
        // opens nothing.
        for (int i = 0; i < 10 && !(screen.top() instanceof BuildingInfoActivity); i++) {
            screen.tap("查看详情"); // it opens the sections once the chunk holds the building's info
            screen.waitFor(600);
        }
        // Fails with the dump if none of the taps opened the info page.
        assertTrue(screen.show(), screen.top() instanceof BuildingInfoActivity);
        ForecastTest.waitFor(screen, "基本信息");
    }
}
