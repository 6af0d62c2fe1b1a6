package building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.calreria.map.MapNavForBActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.activity.AdviserListActivity;
import com.alrebex.bao.housedetail.activity.GuessNotMatchActivity;
import com.alrebex.bao.housedetail.activity.ServingCustomerActivity;
import com.alrebex.bao.housedetail.view.delegate.SupposeDelegate;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import host.AppStart;
import host.Screen;

/**
 * The building detail (1001) adds the sections its column list names: 咨询顾问 (its 更多 lists the
 * advisers), 房客匹配 (its 更多 lists the customers served), 猜你喜欢 (不准确 opens the feedback) and
 * 楼盘位置 (查看位置 opens the building's map).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailSectionsTest {
    private final Screen screen = new Screen();

    @After
    public void signOut() {
        LoginManager.getInstance().reset();
    }

    private void waitFor(String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /** Taps the section's own 更多 (or 查看位置) and checks the page it opens, then comes back. */
    private void more(View section, Class<?> page) throws Exception {
        section.findViewById(R.id.chunk_show_all).performClick();
        screen.settle();
        assertTrue(screen.show(), page.isInstance(screen.top()));
        screen.back();
        screen.waitFor(300);
    }

    @Test
    public void sectionsOpenTheirPages() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        waitFor("房客匹配");
        waitFor("猜你喜欢");
        waitFor("咨询顾问");
        waitFor("楼盘位置");
        waitFor("建面 : \n  [area_tv] 89-143㎡");
        BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();

        // 1001's counselor section (服务, as the advisers') has no data: the tabs still lead to their
        // own sections, 位置 to the location
        screen.waitFor(1500); // the page scrolls a second after its sections are placed
        screen.swipe("detail_scroll_view", "up"); // the tab strip shows once the page is scrolled
        screen.waitFor(500);
        screen.tap("位置");
        screen.waitFor(1500);
        screen.shot("target/detail-tab-location.png"); // drawn, as the screen shows it: the scroll runs frame by frame
        int[] section = new int[2];
        int[] page = new int[2];
        detail.mLocationView.getLocationInWindow(section);
        detail.mScrollView.getLocationInWindow(page);
        assertEquals(detail.gap, section[1] - page[1]); // the location section just under the tabs

        more(detail.mAdviserView, AdviserListActivity.class);
        more(detail.mServingCustomerView, ServingCustomerActivity.class);
        more(detail.mLocationView, MapNavForBActivity.class);
        screen.tap("map_building_address"); // the card of the building's name and address opens the map too
        assertTrue(screen.show(), screen.top() instanceof MapNavForBActivity);
        screen.back();
        screen.waitFor(300);
        screen.tap("不准确");
        assertTrue(screen.show(), screen.top() instanceof GuessNotMatchActivity);

        // the closed detail leaves its 猜你喜欢 section's sign-in listener behind no more
        screen.back();
        screen.back();
        assertTrue(screen.show(), screen.top() instanceof MainActivity);
        for (Object listener : LoginManager.getInstance().loginListeners) {
            assertFalse(listener.getClass().getName(), listener.getClass().getName().startsWith(SupposeDelegate.class.getName()));
        }
    }
}
