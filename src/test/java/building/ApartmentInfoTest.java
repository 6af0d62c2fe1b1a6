/*
 * Walks the app from the launcher to a layout page through the host Screen helper and checks that
 * two rows of the layout's info grid are laid out inside the window. The location is fed in
 * through a system property read by LocationClient. The finally clears that property and resets
 * the selected city, so later tests start from the default. waitShown polls the text dump;
 * waitOnScreen then checks the geometry of the matching value views.
 */
package building;

import static org.junit.Assert.assertTrue;

import com.alrebex.bao.housedetail.activity.ApartmentDetailActivity;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.city.manager.CityInfoManager;
import host.AppStart;
import host.Screen;

/** From the launcher: 切换城市 → 滨海壹号院 → 4室2厅2卫, the layout page's info grid shows all its rows, not only the first. */
@RunWith(RobolectricTestRunner.class)
public class ApartmentInfoTest {
    private final Screen screen = new Screen();

    private void waitShown(String text) throws Exception {
        // Up to 60 polls at 100 ms, about 6 seconds, then asserts with the full dump as message.
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(text + " not in:\n" + screen.show(), screen.show().contains(text));
    }

    /** The grid's value is shown with a height inside the window, where the host's text-finding and a finger reach it. */
    private void waitOnScreen(String key, String value) throws Exception {
        // Matches the dump's exact shape for one pair: the key view's line, then the value view
        // indented on the next line.
        waitShown("[tv_key] " + key + " \n  [tv_value] " + value + "\n");
        // Every tv_value view whose text equals the value must pass; views with other texts are
        // skipped.
        for (android.view.View view : screen.matches("tv_value")) {
            if (((android.widget.TextView) view).getText().toString().equals(value)) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Passes only if the view has a height and its top and bottom fall within the
                // root's height; e.g. a top of 1900 with a height of 60 in a 1920-high root fails.
                assertTrue(value + " at " + at[1] + ", " + view.getHeight() + " high, in " + view.getRootView().getHeight(),
                        view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
            }
        }
    }

    @Test
    public void layoutPageShowsAreaAndType() throws Exception {
        System.setProperty(LocationClient.SETTING, "22.54,114.06,深圳市,广东省,340"); // the stand-in's buildings are in 深圳
        try {
            AppStart.toMain(screen);
            // Taps 切换城市 whenever it is shown, until the building's tag line appears, for up to 60
            // rounds of 100 ms.
            for (int i = 0; i < 60 && !screen.show().contains("地铁口 海景 名校学区"); i++) {
                if (screen.show().contains("切换城市")) screen.tap("切换城市"); // not offered when an earlier test left the city at 深圳
                screen.waitFor(100);
            }
            screen.tap("地铁口 海景 名校学区");
            waitShown("4室2厅2卫");
            // Retries the tap up to 10 times, 600 ms apart, until the layout activity is on top.
            for (int i = 0; i < 10 && !(screen.top() instanceof ApartmentDetailActivity); i++) {
                screen.tap("4室2厅2卫"); // the card opens its layout once the chunk holds the building's layouts
                screen.waitFor(600);
            }
            waitOnScreen("建面:", "143");
            waitOnScreen("类型:", "住宅");
        } finally {
            System.clearProperty(LocationClient.SETTING);
            CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY()); // the next test starts in the default city
        }
    }
}
