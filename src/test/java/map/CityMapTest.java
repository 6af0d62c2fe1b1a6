package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.city.CityPickerActivity;
import com.alrebex.bao.calreria.map.MapBuildingActivity;
import com.alrebex.bao.calreria.map.MapNearByPoiActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.city.manager.CityInfoManager;
import app.routing.ARouterUtil;
import host.AppStart;
import host.Screen;

/**
 * From the home tab: the city switch opens the city picker and the chosen city reloads home;
 * 地图找房 opens the map search on that city;
 * a community's nearby map can collect the community.
 */
@RunWith(RobolectricTestRunner.class)
public class CityMapTest {
    private static final String PHONE = "13800000001";

    private static String waitShown(Screen screen, String text) throws Exception {
        for (int i = 0; i < 80 && !screen.show().contains(text); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(text + " not shown:\n" + shown, shown.contains(text));
        return shown;
    }

    @Test
    public void citySwitchAndMaps() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        try {
            waitShown(screen, "地图找房");
            assertTrue(screen.show().contains("北京"));

            // The home tool bar's city opens the picker: provinces, their cities, a name search
            screen.tap("search_district_text"); // the city's name
            assertTrue(screen.top() instanceof CityPickerActivity);
            waitShown(screen, "广东");
            screen.tap("广东");
            waitShown(screen, "广州");
            String shown = waitShown(screen, "深圳");
            System.out.println("GD\n" + shown);
            assertTrue(shown, !shown.contains("杭州"));
            screen.type("city_search_input", "深");
            screen.settle();
            shown = waitShown(screen, "[searchResultCityName] 深圳");
            screen.tap("searchResultCityName");
            // The chosen city is the app's city; home reloads for it
            assertEquals(main, screen.top());
            assertEquals("深圳", CityInfoManager.getInstance().getCurrentCity().getCityName());
            shown = waitShown(screen, "[search_district_text] 深圳");
            System.out.println("HOME2\n" + shown);

            // 地图找房 opens the map search on the chosen city
            screen.tap("地图找房");
            assertTrue(String.valueOf(screen.top()), screen.top() instanceof MapBuildingActivity);
            MapBuildingActivity mapSearch = (MapBuildingActivity) screen.top();
            assertEquals("深圳", mapSearch.mCityInfo.getCityName());
            waitShown(screen, "[filter_group_item] 深圳");
            // the map's city filter hands the picked city back to the map, which loads it
            screen.tap("深圳");
            assertTrue(screen.top() instanceof CityPickerActivity);
            screen.tap("广东");
            screen.tap("广州");
            assertEquals(mapSearch, screen.top());
            waitShown(screen, "[filter_group_item] 广州");
            assertEquals("广州", mapSearch.mCityInfo.getCityName());
            screen.back();

            AppStart.signIn(screen, PHONE);
            // Signed in: a community's nearby map shows whether the community is collected; its 收藏 toggles it
            new BaseBaoBuilder<Object>("/appapi/customer/personal/area/v1/addCollection").addBody("relationId", "G3001").buildSync();
            CityInfo garden = new CityInfo(440300L, "深圳", "440300", "113.938", "22.5205");
            ARouterUtil.openNearbyPoiMap("440300", "海岸花园", "G3001", "深圳市南山区后海", garden, true, null, "小区详情", 1);
            screen.settle();
            assertTrue(String.valueOf(screen.top()), screen.top() instanceof MapNearByPoiActivity);
            waitShown(screen, "海岸花园");
            ImageView collect = screen.top().findViewById(R.id.iv_map_collect);
            boolean[] states = {true, false, true}; // as loaded (collected above), after a tap, after another tap
            for (int k = 0; k < states.length; k++) {
                if (k > 0) {
                    screen.waitFor(OnMultiClickListener.MIN_CLICK_DELAY_TIME); // the 收藏 button drops quicker taps
                    screen.tap("iv_map_collect");
                }
                for (int i = 0; i < 40 && collect.isSelected() != states[k]; i++) screen.waitFor(100);
                assertEquals(states[k], collect.isSelected());
            }
            screen.back();
        } finally {
            CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
            if (LoginManager.getInstance().isLogin()) LoginManager.getInstance().logOut();
        }
    }

}
