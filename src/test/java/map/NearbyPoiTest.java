/*
 * Drives the launcher to the mine tab, waits for the help-centre entry, then fires the bridge call
 * that opens a community's nearby page, and checks the listed stops and one stop's card; every
 * wait is a bounded poll of the rendered text.
 */
package map;

import static org.junit.Assert.assertTrue;

import com.alrebex.bao.calreria.map.MapNearByPoiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * From the launcher: a page's bridge call (mine → 帮助中心, common.goNativeFn xiaoquSurrounding) opens the nearby
 * page of 海岸花园, whose first tab lists the bus stops around it, nearest first, with their distances (the Baidu POI
 * search stand-in answers from its points); a point opens its card.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPoiTest {
    @Test
    public void nearbyPointsOfACommunity() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        screen.tap("我的");
        // Polls at most 80 times at 100 ms, about 8 seconds, and leaves the loop as soon as the
        // entry is found.
        for (int i = 0; i < 80 && screen.find("帮助中心") == null; i++) screen.waitFor(100); // the tools come from the server
        screen.tap("帮助中心");
        // fncode picks the native function, and fangDetail carries the community's codes, address
        // and coordinates; lat and lon are sent as strings.
        screen.callBridge("common.goNativeFn", "{\"fncode\":\"xiaoquSurrounding\",\"data\":{\"fangDetail\":{\"houseId\":\"H2001\","
                + "\"cityCode\":\"440300\",\"cityName\":\"深圳\",\"gardenCode\":\"G3001\",\"gardenName\":\"海岸花园\","
                + "\"roomAddress\":\"南山后海海岸花园\",\"lat\":\"22.5205\",\"lon\":\"113.938\"}}}");
        // The message is the top activity's string form, so a failure names the screen that opened
        // instead.
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof MapNearByPoiActivity);
        // The rows are matched as one block, so the order (284m before 647m, nearest first), the
        // line breaks and the two-space indents of the rendered tree must all match exactly.
        String rows = "[poi_name] 海岸城公交站\n  [poi_distance] 284m\n  [poi_area_address] 26路/M375路/M492路\n"
                + "  [poi_name] 后海公交站\n  [poi_distance] 647m\n";
        for (int i = 0; i < 80 && !screen.show().contains(rows); i++) screen.waitFor(100);
        String shown = screen.show();
        assertTrue(shown, shown.contains(rows));
        // a point opens its card (the detail search finds nothing, which the card takes as no details)
        screen.tap("后海公交站");
        // The wait here is shorter: 20 polls, about 2 seconds.
        for (int i = 0; i < 20 && !screen.show().contains("[poi_detail_name] 后海公交站"); i++) screen.waitFor(100);
        shown = screen.show();
        assertTrue(shown, shown.contains("[poi_detail_name] 后海公交站"));
    }
}
