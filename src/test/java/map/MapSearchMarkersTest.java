package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.map.MapSimpleView2;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.MapBuildingActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.city.manager.CityInfoManager;
import app.map.building.ui.MarkerFactory;
import host.AppStart;
import host.Screen;

/**
 * Map jobs from the home tab: 地图找房 draws the city's district bubbles, which zoom in to the buildings.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchMarkersTest {
    private static final CityInfo SHENZHEN = new CityInfo(440300L, "深圳", "440300", "114.057", "22.543");

    private static String waitShown(Screen screen, String text) throws Exception {
        for (int i = 0; i < 80 && !screen.show().contains(text); i++) screen.waitFor(100);
        String shown = screen.show();
        assertTrue(text + " not shown:\n" + shown, shown.contains(text));
        return shown;
    }

    /** The map's markers of one kind (the "map_mark_type" the app puts in each marker). */
    private static List<Marker> markers(MapSimpleView2 map, int type) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.baiduMap.getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().getInt("map_mark_type") == type) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    private static List<Marker> waitMarkers(Screen screen, MapSimpleView2 map, int type) throws Exception {
        for (int i = 0; i < 60 && markers(map, type).isEmpty(); i++) screen.waitFor(100);
        return markers(map, type);
    }

    private static void tapMarker(Screen screen, MapSimpleView2 map, Marker marker) throws Exception {
        Point p = map.baiduMap.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        map.textureMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.textureMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        screen.settle();
    }

    @Test
    public void mapSearchMarkers() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        try {
            waitShown(screen, "地图找房");
            CityInfoManager.getInstance().setSelectedCity(SHENZHEN);
            screen.settle();

            // The map opens on the city; once the bubble answer is in, the loading dialog goes
            // and the districts show as bubbles with their building counts
            screen.tap("地图找房");
            MapBuildingActivity activity = (MapBuildingActivity) screen.top();
            MapSimpleView2 map = activity.findViewById(R.id.map_content_view);
            List<Marker> districts = waitMarkers(screen, map, 3);
            screen.waitFor(1200);
            for (int i = 0; i < 60 && screen.show().contains("加载中"); i++) screen.waitFor(100); // the bubble answer's dialog goes
            assertEquals(2, districts.size()); // 南山 (1001, 1003), 光明 (1002)
            assertTrue(screen.show(), !screen.show().contains("加载中"));
            assertEquals(11f, map.getZoom(), 0.01);

            // a district bubble zooms in to the buildings' small labels
            Marker nanshan = districts.get(0).getPosition().latitude < 22.6 ? districts.get(0) : districts.get(1);
            tapMarker(screen, map, nanshan);
            List<Marker> simple = waitMarkers(screen, map, 4);
            assertEquals(13f, map.getZoom(), 0.01);
            assertTrue(markers(map, 3).isEmpty());
            assertEquals(3, simple.size());

            // a building's label zooms in to the full building markers
            tapMarker(screen, map, simple.get(0));
            List<Marker> buildings = waitMarkers(screen, map, 1);
            assertEquals(18f, map.getZoom(), 0.01);
            assertTrue(!buildings.isEmpty());

            // an old-house marker put back while no city is known keeps its icon (its tap set no other)
            Marker oldHouse = new Marker();
            oldHouse.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            oldHouse.setExtraInfo(new Bundle());
            MarkerFactory.refreshOldHouseMarker(activity, oldHouse, null, () -> { });
            assertTrue(oldHouse.getIcon().getBitmap() != null && !oldHouse.getIcon().getBitmap().isRecycled());
            screen.back();

        } finally {
            CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
            if (LoginManager.getInstance().isLogin()) LoginManager.getInstance().logOut();
        }
    }
}
