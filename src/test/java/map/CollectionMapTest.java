package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent;
import com.alrebex.bao.basebusiness.map.MapSimpleView;
import com.alrebex.bao.basebusiness.model.PublicModel;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.MapBuildingActivity;
import com.alrebex.bao.calreria.map.MapCollectionPageActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.city.manager.CityInfoManager;
import host.AppStart;
import host.Screen;

/**
 * A building the user collected shows on the collection map (地图找房 -> 收藏), its card opens its detail; one
 * collected elsewhere while the page holds none is drawn, and follows the zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionMapTest {
    private static final String BUILDING = "1001"; // 滨海壹号院 in the stand-in's data

    @After
    public void city() {
        CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
    }

    /** The map's markers of one kind (the "map_mark_type" the app puts in each marker). */
    private static List<Marker> markers(Screen screen, MapSimpleView map, int type) throws Exception {
        List<Marker> out = new ArrayList<>();
        for (int i = 0; i < 60 && out.isEmpty(); i++) {
            screen.waitFor(100);
            for (Overlay o : map.baiduMap.getOverlays()) {
                if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().getInt("map_mark_type") == type) out.add((Marker) o);
            }
        }
        return out;
    }

    private static void waitShown(Screen screen, String text) throws Exception {
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(text + " not shown:\n" + screen.show(), screen.show().contains(text));
    }

    @Test
    public void collectedBuildingOnTheMap() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        try {
            assertEquals("000000", PublicModel.addCollection(BUILDING).code);
            waitShown(screen, "地图找房");
            screen.tap("地图找房");
            for (int i = 0; i < 60 && !(screen.top() instanceof MapBuildingActivity); i++) screen.waitFor(100);
            screen.tap("collection_new_view");
            for (int i = 0; i < 60 && !(screen.top() instanceof MapCollectionPageActivity); i++) screen.waitFor(100);
            MapSimpleView map = screen.top().findViewById(R.id.map_content_view);

            // at the zoom the page opens on, the collected building is drawn as its small label
            List<Marker> labels = markers(screen, map, 4);
            assertEquals(1, labels.size());
            assertTrue(map.getZoom() < 17f);

            // its label zooms in to the building's marker and opens its card
            Point p = map.baiduMap.getProjection().toScreenLocation(labels.get(0).getPosition());
            long t = SystemClock.uptimeMillis();
            map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
            map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
            screen.settle();
            assertEquals(1, markers(screen, map, 1).size());
            waitShown(screen, "滨海壹号院");

            // the card opens the building's detail
            screen.tap("滨海壹号院");
            for (int i = 0; i < 60 && !(screen.top() instanceof BuildingDetailActivity); i++) screen.waitFor(100);
            assertTrue(screen.show(), screen.top() instanceof BuildingDetailActivity);
            BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();
            for (int i = 0; i < 60 && detail.mBuildInfoEntity == null; i++) screen.waitFor(100);
            screen.waitFor(1000); // the detail's other sections land (and lay out) in this test, not in the next one's set-up

            // a page opened with no building in hand (its route without the map's list, as when the page is
            // recreated) draws the one a collect elsewhere reports (UpdateCollectEvent), and follows the zoom
            ARouter.getInstance().build("/map/MapCollectionPage").navigation(screen.top());
            for (int i = 0; i < 60 && !(screen.top() instanceof MapCollectionPageActivity); i++) screen.waitFor(100);
            map = screen.top().findViewById(R.id.map_content_view);
            screen.waitFor(1500); // the map-change listener is attached a second after the (empty) answer
            EventBus.getDefault().post(new UpdateCollectEvent(BUILDING, true));
            assertEquals(1, markers(screen, map, 4).size());
            map.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
            assertEquals(1, markers(screen, map, 1).size());
        } finally {
            PublicModel.delCollection(BUILDING);
        }
    }
}
