package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.map.MapSimpleView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.MapNavForBActivity;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.map.building.MapHouseUtils;
import app.navi.MapNavigator;
import app.map.search2.MapBuildingUtils;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean;
import java.util.Collections;
import app.routing.ARouterUtil;
import host.AppStart;
import host.Screen;

/**
 * Map jobs from the main screen, the way the app's own screens open them: the visible-area list,
 * a building's location with navigation, commute routes.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private static final CityInfo SHENZHEN = new CityInfo(440300L, "深圳", "440300", "113.9436", "22.5168");

    /** Waits (network, coroutines) until the screen shows the text. */
    private static String waitShown(Screen screen, String text) throws Exception {
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(text + " not shown:\n" + shown, shown.contains(text));
        return shown;
    }

    @Test
    public void mapJobs() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);

        // The map's "list" button hands the buildings in view to the list screen, which loads
        // their cards from the server
        MapBuildingUtils.openMapActivity("[{\"prodId\":\"1001\"},{\"prodId\":\"1003\"}]", SHENZHEN);
        screen.settle();
        waitShown(screen, "前海商务公馆");
        waitShown(screen, "滨海壹号院");
        waitShown(screen, "约98000元/㎡");
        screen.back();

        // The building's location: its marker on the map; tapping it offers navigation
        ARouterUtil.openMapNavi("滨海壹号院", "南山区后海大道", SHENZHEN, null, "楼盘详情");
        screen.settle();
        for (int i = 0; i < 30 && !(screen.top() instanceof MapNavForBActivity); i++) {
            screen.waitFor(100);
        }
        MapNavForBActivity navi = (MapNavForBActivity) screen.top();
        MapSimpleView map = navi.findViewById(R.id.map_content_view);
        Marker marker = null;
        for (int i = 0; i < 60 && marker == null; i++) { // the map draws the marker once it is ready
            screen.waitFor(100);
            for (Overlay o : map.getBaiduMap().getOverlays()) {
                if (o instanceof Marker) marker = (Marker) o;
            }
        }
        assertNotNull("no building marker", marker);
        assertEquals(22.5168, marker.getPosition().latitude, 1e-6);
        Point p = map.getBaiduMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        screen.settle();
        assertTrue(screen.show(), screen.windows().size() > 1); // the navigation dialog
        screen.back();
        screen.back();

        // Commute routes from a community to an office, one tab per travel mode; the route
        // service has no route for these points, so the mode shows 暂无数据
        CommutingTimeAddrBean addr = new CommutingTimeAddrBean("科技园", "深圳市南山区科技园", new LatLng(22.5205, 113.9380),
                new LatLng(22.5405, 113.9530), 22.5405, 113.9530, "海岸花园", "深圳", "440300");
        ARouter.getInstance().build("/map/MapCommutingTimeDetailActivity").withParcelable("key_commuting_time", addr)
                .navigation(screen.top());
        screen.settle();
        waitShown(screen, "终点: 科技园");
        waitShown(screen, "起点: 海岸花园");
        waitShown(screen, "暂无数据");
        screen.back();

        // the rules the map lists rest on: distance texts, and a page of buildings the server does
        // not know (one app start per JVM: ARouter keeps the first Application it was given)
        assertEquals("0m", MapBuildingUtils.formatDistanceMeters(-5));
        assertEquals("999m", MapBuildingUtils.formatDistanceMeters(999.9));
        assertEquals("1.5km", MapBuildingUtils.formatDistanceMeters(1500));
        assertEquals("2km", MapBuildingUtils.formatDistanceMeters(2000));
        assertEquals("1.5公里", MapBuildingUtils.formatDistanceInt(1500));

        MapBuildingBean.MapBuildingItemBean unknown = new MapBuildingBean.MapBuildingItemBean();
        unknown.prodId = "P9999";
        // no card for these ids: the list loader reports null (nothing to add), not an empty page
        assertEquals(null, MapHouseUtils.fetchBuildingListPage(SHENZHEN, Collections.singletonList(unknown), 1, 10));
        MapBuildingBean.MapBuildingItemBean known = new MapBuildingBean.MapBuildingItemBean();
        known.prodId = "1003";
        known.setCollection(true);
        MapBuildingBean.MapBuildingItemBean card = MapHouseUtils.fetchBuildingListPage(SHENZHEN, Collections.singletonList(known), 1, 10).get(0);
        assertEquals("前海商务公馆", card.prodName);
        assertTrue("the collect flag is kept from the map's copy", card.isCollection());
        assertEquals(22.5322, card.lat, 1e-6);

        // a map app installed on the device is offered for navigation (the package manager knows it)
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(screen.top().getPackageManager()).installPackage(amap);
        assertEquals(1, MapNavigator.listNaviApps(true).size());
    }
}
