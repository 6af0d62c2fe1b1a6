package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.MapNearByPoiActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * From the launcher: a page's bridge call (mine → 帮助中心, common.goNativeFn xiaoquSurrounding) opens the nearby
 * page of 海岸花园, whose first tab lists the bus stops around it, nearest first, with their distances (the Baidu POI
 * search stand-in answers from its points); a point opens its card, the list going out of sight until it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPoiTest {
    @Test
    public void nearbyPointsOfACommunity() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        screen.tap("我的");
        for (int i = 0; i < 80 && screen.find("帮助中心") == null; i++) screen.waitFor(100); // the tools come from the server
        screen.tap("帮助中心");
        screen.callBridge("common.goNativeFn", "{\"fncode\":\"xiaoquSurrounding\",\"data\":{\"fangDetail\":{\"houseId\":\"H2001\","
                + "\"cityCode\":\"440300\",\"cityName\":\"深圳\",\"gardenCode\":\"G3001\",\"gardenName\":\"海岸花园\","
                + "\"roomAddress\":\"南山后海海岸花园\",\"lat\":\"22.5205\",\"lon\":\"113.938\"}}}");
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof MapNearByPoiActivity);
        String rows = "[poi_name] 海岸城公交站\n  [poi_distance] 284m\n  [poi_area_address] 26路/M375路/M492路\n"
                + "  [poi_name] 后海公交站\n  [poi_distance] 647m\n";
        for (int i = 0; i < 80 && !screen.show().contains(rows); i++) screen.waitFor(100);
        String shown = screen.show();
        assertTrue(shown, shown.contains(rows));
        // a point opens its card (the detail search finds nothing, which the card takes as no details)
        screen.tap("后海公交站");
        for (int i = 0; i < 20 && !screen.show().contains("[poi_detail_name] 后海公交站"); i++) screen.waitFor(100);
        shown = screen.show();
        assertTrue(shown, shown.contains("[poi_detail_name] 后海公交站"));
        // the list goes down out of sight while the card shows, and comes back expanded when the card is closed
        View list = screen.top().findViewById(R.id.map_nearby_info);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(list);
        int bottom = ((View) list.getParent()).getHeight();
        for (int i = 0; i < 20 && list.getTop() < bottom; i++) screen.waitFor(100);
        assertTrue("the list's top " + list.getTop() + " is above the bottom " + bottom, list.getTop() >= bottom);
        screen.tap("map_poi_close");
        for (int i = 0; i < 20 && sheet.getState() != BottomSheetBehavior.STATE_EXPANDED; i++) screen.waitFor(100);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }
}
