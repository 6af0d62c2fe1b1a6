/*
 * Robolectric tests that walk the app through host.Screen by tapping texts or view ids, then
 * waiting for an expected text or activity. start opens the main screen, optionally signs in, and
 * selects a fixed city on the shared CityInfoManager singleton. defaultCity restores the default
 * city after every test so the next one does not inherit this choice. until and on poll instead of
 * checking once, because pages fill in after asynchronous loads; they are public static so other
 * tests can reuse them.
 */
package house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.consumer.module.showings.activity.PriceTrendActivity;
import com.alrebex.bao.communication.ui.MsgMiddleActivity;
import com.alrebex.bao.housedetail.activity.CommunityDetailActivity;
import com.alrebex.bao.housedetail.activity.HRListInCommunityActivity;
import com.alrebex.bao.housedetail.activity.HousingResourceActivity;
import com.alrebex.bao.login.view.LoginActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.city.manager.CityInfoManager;
import host.AppStart;
import host.Screen;

/** The screens the app navigates to (community, its houses, a house, price trend, a message) as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HouseScreensTest {
    /**
     * The city every test here switches to after startup, so lists, searches and the price trend
     * use it.
     */
    private static final CityInfo SHENZHEN = new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null);

    @After
    public void defaultCity() {
        // CityInfoManager is a process-wide singleton; without this reset the next test would
        // start in the city set by start.
        CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
    }

    /**
     * The city is selected after sign-in, and the one-second wait lets screens react to the change
     * before the first tap.
     */
    public static Screen start(boolean signIn) throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        if (signIn) AppStart.signIn(screen, "13800000001");
        CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
        screen.waitFor(1000);
        return screen;
    }

    public static String until(Screen screen, String text) throws Exception {
        // Polls at most 60 times, 100 ms each, about 6 s of screen time; the failure message
        // carries the whole screen text, and the text is returned so callers can assert more on
        // it.
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(text + " not shown:\n" + screen.show(), screen.show().contains(text));
        return screen.show();
    }

    public static void on(Screen screen, Class<? extends Activity> page) throws Exception {
        // Same bound as until, but checks the top activity; isInstance also accepts subclasses of
        // page.
        for (int i = 0; i < 60 && !page.isInstance(screen.top()); i++) screen.waitFor(100);
        assertTrue(screen.show(), page.isInstance(screen.top()));
    }

    /** 找小区 -> a community: its info; 关注 asks to sign in first, then collects and uncollects. */
    @Test
    public void communityDetailCollects() throws Exception {
        Screen screen = start(false);
        screen.tap("找小区");
        until(screen, "海岸花园");
        screen.tap("海岸花园");
        on(screen, CommunityDetailActivity.class);
        until(screen, "在售房源(12)");
        // The collect control is tapped by view id because its label switches between 关注小区 and
        // 已关注.
        screen.tap("view_collect");
        on(screen, LoginActivity.class); // signed out: the login page, nothing collected
        screen.back();
        // After sign-in the same tap no longer asks for login but toggles the collected state.
        AppStart.signIn(screen, "13800000001");
        screen.tap("view_collect");
        until(screen, "已关注");
        // A second tap uncollects, shown by the label returning to 关注小区.
        screen.tap("view_collect");
        until(screen, "关注小区");
    }

    /** A community's 在售房源 -> its houses -> a house's detail -> back to the community by its name. */
    @Test
    public void housesOfCommunityAndHouseDetail() throws Exception {
        Screen screen = start(false);
        screen.tap("找小区");
        until(screen, "景田雅苑");
        screen.tap("景田雅苑");
        on(screen, CommunityDetailActivity.class);
        until(screen, "在售房源(7)");
        screen.tap("same_community_on_sale");
        on(screen, HRListInCommunityActivity.class);
        String list = until(screen, "景田雅苑 精装两房 拎包入住");
        // A house of another community in the list would mean the list is not filtered by the
        // tapped community.
        assertTrue(list, !list.contains("海岸花园 南北通透三房")); // only this community's houses
        screen.tap("景田雅苑 精装两房 拎包入住");
        on(screen, HousingResourceActivity.class);
        until(screen, "435万");
        until(screen, "2室1厅 68㎡");
        // The house's building link leads back to its community, recognised by the same count
        // 在售房源(7).
        screen.tap("hr_info_ll_see_building");
        on(screen, CommunityDetailActivity.class);
        until(screen, "在售房源(7)");
    }

    /** Search 深 -> the city 深圳: the results have a 二手房 tab (the city's products in the dictionary); a house opens. */
    @Test
    public void secondHandTabOfTheCitySearch() throws Exception {
        Screen screen = start(false);
        screen.tap("search_box");
        // Gives the search page time to open before typing into its field.
        screen.waitFor(1000);
        screen.type("search_edit_view", "深");
        until(screen, "深圳");
        screen.tap("深圳");
        until(screen, "二手房");
        screen.tap("二手房");
        until(screen, "海岸花园 南北通透三房 满五唯一");
        screen.tap("海岸花园 南北通透三房 满五唯一");
        on(screen, HousingResourceActivity.class);
        until(screen, "560万");
    }

    /** Messages: 房价行情 opens the city's price trend; a message opens its middle page, whose 查看详情 goes where it names (or says what it lacks). */
    @Test
    public void priceTrendAndMessagePage() throws Exception {
        Screen screen = start(true);
        ((MainActivity) screen.top()).selectTab(3);
        until(screen, "活动消息");
        // A row may sit below the fold, so the list is swiped up at most three times; until then
        // fails if it is still missing.
        for (int i = 0; i < 3 && !screen.show().contains("房价行情"); i++) screen.swipe("recycler_view", "up");
        until(screen, "房价行情");
        screen.tap("房价行情");
        on(screen, PriceTrendActivity.class);
        until(screen, "65,800");
        screen.back();
        until(screen, "房价行情");
        for (int i = 0; i < 3 && !screen.show().contains("系统通知"); i++) screen.swipe("recycler_view", "up");
        until(screen, "系统通知");
        screen.tap("系统通知");
        until(screen, "实名认证提醒");
        screen.tap("实名认证提醒"); // the rows take touches (OnRecyclerItemClickListener)
        on(screen, MsgMiddleActivity.class);
        until(screen, "查看详情");
        // Draining toasts first means only the toasts raised by the next tap are compared.
        screen.newToasts();
        screen.tap("msg_go_detail");
        // This system message has no in-app page type, so 查看详情 stays on the middle page and only
        // shows this toast.
        assertEquals("服务器返回消息数据格式异常，缺少APP内页类型", String.join("", screen.newToasts()));
        // Two backs close the middle page and the notification list, returning to the message
        // categories.
        screen.back();
        screen.back();
        until(screen, "系统通知");
        for (int i = 0; i < 3 && !screen.show().contains("活动消息"); i++) screen.swipe("recycler_view", "down");
        screen.tap("活动消息");
        until(screen, "2024-06-08 08:00:00"); // its row (displayType 2) shows the time
        screen.tap("618购房节 佣金加码");
        on(screen, MsgMiddleActivity.class);
        screen.tap("msg_go_detail");
        on(screen, CommonWebViewActivity.class);
        // The activity message's 查看详情 opens the web view, with its target passed in the "url"
        // extra.
        assertEquals("https://broker-m.portal.example/activity/618", screen.top().getIntent().getStringExtra("url"));
    }
}
