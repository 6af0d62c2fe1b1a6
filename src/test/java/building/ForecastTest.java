/*
 * Exercises the forecast screen, reached once from the home tab and once by its route, with every
 * check made against the text Screen.show() returns. The first test starts as a guest and then
 * signs in, so the reminder button first leads away to login and later sets a reminder that the
 * reminders page lists. The second test switches the selected city before opening the forecast, to
 * check its empty message. Both tests put shared singletons back in finally blocks: the login
 * state in one and the selected city in the other.
 */
package building;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.housedetail.module.buildingannounce.activity.OpenReminderActivity;
import com.alrebex.bao.housedetail.module.welririx.activity.WelriRixActivity;
import com.alrebex.bao.login.model.LoginManager;

import app.city.manager.CityInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/** The new-estate forecast and my opening reminders, from the home tab's 楼市预测 entry. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {
    private static final String PHONE = "13800000001";
    /**
     * The city the second test switches to; its constructor fields are passed as they stand and
     * are only read by the app.
     */
    private static final CityInfo SHANGHAI = new CityInfo(310100L, "上海", "上海", "289", "121.473", "31.230", "Shanghai", null);

    /**
     * Public and static so other tests can reuse it with their own Screen. It polls up to 100
     * times, 100 ms apart (about 10 s), before failing with the screen text as its message.
     */
    public static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /**
     * The city's upcoming estates are listed; setting a reminder asks a guest to log in first; a signed-in
     * agent's reminder is kept. My opening reminders list just the reminded estate.
     */
    @Test
    public void forecastListsCityEstatesAndRemindersNeedLogin() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // Forces guest state whatever an earlier test left signed in, so the first reminder tap
        // must ask for login.
        LoginManager.getInstance().reset();
        try {
            waitFor(screen, "楼市预测");
            screen.tap("楼市预测");
            waitFor(screen, "京西悦府");
            assertTrue(screen.top() instanceof WelriRixActivity);
            waitFor(screen, "望京云著");
            waitFor(screen, "预计2030.07开盘");
            // The list must hold the two expected estates and must not show this one.
            assertFalse(screen.show(), screen.show().contains("前海湾景"));

            // a guest is sent to the login page, no reminder is set
            screen.tap("开盘提醒");
            // As a guest the tap must move off the forecast, and back must return to it without
            // any reminder being set.
            assertFalse(screen.show(), screen.top() instanceof WelriRixActivity);
            screen.back();
            screen.waitFor(300);
            assertTrue(screen.show(), screen.top() instanceof WelriRixActivity);

            AppStart.signIn(screen, PHONE);
            // A fixed wait rather than a poll, giving the list time to reload before the reminder
            // button is tapped again.
            screen.waitFor(1500); // the list reloads for the signed-in user
            screen.tap("开盘提醒");
            // Subscribing goes through a confirmation: 已订阅 appears first, 确定 confirms it, and then
            // 已设提醒 marks the estate as reminded.
            waitFor(screen, "已订阅");
            screen.tap("确定");
            waitFor(screen, "已设提醒");

            screen.tap("我的开盘提醒");
            waitFor(screen, "京西悦府");
            assertTrue(screen.show(), screen.top() instanceof OpenReminderActivity);
            // With a single reminder set, the reminders page must list that estate and not the
            // other forecast estate.
            assertFalse(screen.show(), screen.show().contains("望京云著"));
        } finally {
            LoginManager.getInstance().reset();
        }
    }

    /** In a city with no upcoming estates and no filter chosen, the forecast says there is no new-estate forecast. */
    @Test
    public void cityWithoutEstatesSaysNoForecast() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        try {
            CityInfoManager.getInstance().setSelectedCity(SHANGHAI);
            // Gives the app a second to take up the new city before the forecast is opened.
            screen.waitFor(1000);
            // This route opens WelriRixActivity, as the assert below checks.
            ARouter.getInstance().build("/estate/NewEstateForecastActivity").navigation(screen.top());
            screen.settle();
            waitFor(screen, "暂无新盘预告");
            assertTrue(screen.show(), screen.top() instanceof WelriRixActivity);
            // Since no filter was chosen, the no-forecast message must show and not the message
            // for a filter that matches nothing.
            assertFalse(screen.show(), screen.show().contains("暂无符合条件的楼盘"));
        } finally {
            // Puts the default city back so later tests start in it even if this one fails.
            CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
        }
    }
}
