/*
 * Uses HouseScreensTest's start, until and on to launch the app, poll the screen text and check
 * the top activity. It walks the customer tab's entries, recommending again, the H5 completion
 * page and the home's VR shortcut. The selected city is reset to the default after each test, so
 * the next test starts from it.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static house.HouseScreensTest.on;
import static house.HouseScreensTest.start;
import static house.HouseScreensTest.until;

import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.activity.CustomerDetailActivity;
import com.alrebex.bao.customer.activity.CustomerH5Activity;
import com.alrebex.bao.customer.activity.CustomerMainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.recommend.activity.RecommendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.city.manager.CityInfoManager;
import host.Screen;

/** The customer tab's entries, recommending again, the customer H5 page, the VR shortcut, the 楼盘 row's name. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAndListsTest {

    @After
    public void defaultCity() {
        CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
    }

    /** 我的访客 opens the visitor page with the visitors; the recent visitors show under the header, a row opens the visitor's customer page. */
    @Test
    public void visitorsFromTheCustomerTab() throws Exception {
        Screen screen = start(true);
        ((MainActivity) screen.top()).selectTab(2);
        until(screen, "今日访客(2)");
        // until returns the screen text, which is kept for the assertion's message.
        String tab = until(screen, "[today_visitor_name]"); // the recent visitors under the header
        assertTrue(tab, tab.contains("我的客户") && tab.contains("我的访客"));
        screen.tap("today_visitor_name"); // the latest recent visitor's row opens the visitor's customer page
        on(screen, CustomerDetailActivity.class);
        // Tapping the recent visitor's row opens that visitor's customer page.
        until(screen, "[tv_customer_name] 微信访客·Amy");
        screen.back();
        on(screen, MainActivity.class);
        screen.tap("我的访客");
        on(screen, CustomerMainActivity.class);
        until(screen, "微信访客·小林");
        // The visitor page opens on its second page, index 1.
        assertEquals(1, ((ViewPager) screen.top().findViewById(R.id.customer_viewPager)).getCurrentItem());
    }

    /** 再次推荐 on a customer recommended before opens the form; 推荐 on one not complete asks to complete it in the H5 page. */
    @Test
    public void recommendAgainAndCompleteFirst() throws Exception {
        Screen screen = start(true);
        ((MainActivity) screen.top()).selectTab(2);
        until(screen, "我的客户");
        screen.tap("ll_mine_customer");
        until(screen, "再次推荐");
        screen.tap("再次推荐");
        on(screen, RecommendActivity.class);
        until(screen, "张先生");
        screen.back();
        on(screen, CustomerMainActivity.class);
        screen.tap("推荐");
        until(screen, "去完善");
        screen.tap("去完善");
        on(screen, CustomerH5Activity.class);
        // The H5 page gets the add-customer path with the customer's id.
        assertEquals("/customer/add?customerId=C101", screen.top().getIntent().getStringExtra("url"));
    }

    /** The home's VR看房 goes to the 楼盘 tab listing the VR buildings only; a row's name opens its detail. */
    @Test
    public void vrShortcutAndRowName() throws Exception {
        Screen screen = start(false);
        screen.tap("VR看房");
        MainActivity main = (MainActivity) screen.top();
        String list = until(screen, "[filter_group_item] VR真人讲房");
        // The shortcut switches the main activity to tab index 1.
        assertEquals(1, main.currentTab);
        // the VR building first (the others may follow among the recommendations under it), once the filtered page is in
        for (int i = 0; i < 200 && !(list = screen.show()).startsWith("[estate_item_name] 光明云湖花园", list.indexOf("[estate_item_name]")); i++) screen.waitFor(100);
        // Repeats the same condition so that a timeout fails with the screen text.
        assertTrue(list, list.indexOf("[estate_item_name]") == list.indexOf("[estate_item_name] 光明云湖花园"));
        screen.tap("光明云湖花园");
        on(screen, BuildingDetailActivity.class);
    }
}
