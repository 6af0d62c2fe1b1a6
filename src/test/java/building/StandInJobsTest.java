/*
 * Runs five end-to-end jobs through Screen: cancelling a collected building, placing markers on
 * the collection map, recommending a matched customer from the detail, saving a gallery picture,
 * and following the map chooser's web route. Each test signs in or seeds collections as it needs.
 * tearDown removes every id recorded in collected and resets login, so no test leaves that state
 * behind. until is the common wait that waitFor, detail and the map checks all go through.
 */
package building;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.model.PublicModel;
import com.alrebex.bao.calreria.map.MapBuildingActivity;
import com.alrebex.bao.calreria.map.MapCollectionPageActivity;
import com.alrebex.bao.calreria.map.MapNavForBActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.recommend.activity.RecommendActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import host.AppStart;
import host.Screen;
import images.PickerTest;

/**
 * Jobs that stopped on what the stand-in's data lacked: a collected building's heart, the
 * collection map, the detail's 房客匹配 推荐他, saving a gallery picture and the
 * navigation chooser's web route.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {
    private static final String PHONE = "13800000001";
    /**
     * Made fresh in setUp before each test.
     */
    private Screen screen;
    /**
     * Every id collect() added, so tearDown can remove them even when a test fails midway.
     */
    private final List<String> collected = new ArrayList<>();

    @Before
    public void setUp() {
        screen = new Screen();
    }

    @After
    public void tearDown() {
        // Runs after failing tests too, so collected buildings do not show up in later tests.
        collected.forEach(PublicModel::delCollection);
        LoginManager.getInstance().reset();
    }

    private void until(Callable<Boolean> done) throws Exception {
        // The condition is tried once before any wait, then up to 80 more times 100 ms apart,
        // about 8 s in all. The assert carries the screen text so a timeout shows what was there.
        boolean ok = done.call();
        for (int i = 0; i < 80 && !ok; i++) {
            screen.waitFor(100);
            ok = done.call();
        }
        assertTrue(screen.show(), ok);
    }

    private void waitFor(String text) throws Exception {
        until(() -> screen.show().contains(text));
    }

    private void collect(String... prodIds) {
        for (String id : prodIds) {
            // Each id is recorded right after it is added, so tearDown removes exactly what this
            // test added.
            PublicModel.addCollection(id);
            collected.add(id);
        }
    }

    /** From the launcher to a building's detail the way the building lists open it. */
    private void detail(MainActivity main, String prodId, String waitText) throws Exception {
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", prodId).withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        waitFor(waitText);
    }

    /** The heart of a collected building (on sale) asks to cancel the collection, and cancels it. */
    @Test
    public void collectedBuildingIsCancelledFromTheList() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        collect("1002");
        // The fifth tab, which holds 我的收藏.
        main.tabViews.get(4).performClick();
        screen.settle();
        waitFor("我的收藏");
        screen.tap("我的收藏");
        waitFor("光明云湖花园");
        screen.tap("img_collection");
        waitFor("是否确定要取消收藏？");
        // The result is dropped here, so the check after 确定 looks only at what newToasts reports
        // from this point on.
        screen.newToasts();
        screen.tap("确定");
        until(() -> screen.newToasts().contains("已取消收藏"));
    }

    /** Two collected buildings stand at their own points on the collection map. */
    @Test
    public void collectionMapPutsEachBuildingAtItsPoint() throws Exception {
        AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        collect("1001", "1003");
        waitFor("地图找房");
        screen.tap("地图找房");
        until(() -> screen.top() instanceof MapBuildingActivity);
        screen.tap("collection_new_view");
        until(() -> screen.top() instanceof MapCollectionPageActivity);
        MapView map = (MapView) screen.find("map_view");
        List<Marker> markers = new ArrayList<>();
        until(() -> {
            // The list is cleared on every try, so markers counted by an earlier poll are not
            // counted twice.
            markers.clear();
            for (Overlay o : map.getMap().getOverlays()) if (o instanceof Marker) markers.add((Marker) o);
            // Passes only with exactly two markers whose latitudes and longitudes both differ, so
            // two markers stacked on one point fail.
            return markers.size() == 2 && markers.get(0).getPosition().latitude != markers.get(1).getPosition().latitude
                    && markers.get(0).getPosition().longitude != markers.get(1).getPosition().longitude;
        });
    }

    /** 推荐他 on a complete customer matched with the building opens the recommend form with the customer. */
    @Test
    public void recommendHimOpensTheFormForACompleteCustomer() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        detail(main, "1001", "张先生");
        // "#2" picks the second match of the text on screen.
        screen.tap("推荐他 #2"); // 王女士 (who intends the building), then 张先生 (who browsed it)
        until(() -> screen.top() instanceof RecommendActivity);
        // Waiting for the card field to fill shows that the form received the customer's data
        // before the name is checked.
        waitFor("[et_cardId_right] 153518");
        assertTrue(screen.show(), screen.show().contains("[et_userName_right] 张先生"));
    }

    /** The building's picture opens in the gallery; a long press, 保存 puts it in the album. */
    @Test
    public void galleryPictureIsSaved() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        // Registers PickerTest.Media under the MediaStore authority, so saving to the album has a
        // provider to write to.
        Robolectric.setupContentProvider(PickerTest.Media.class, MediaStore.AUTHORITY);
        detail(main, "1001", "图片");
        View picture = null;
        for (int i = 0; i < 80 && picture == null; i++) {
            // The tap is repeated on tries 0, 10, 20 and so on within the 80 tries of 100 ms.
            if (i % 10 == 0) screen.tap("图片"); // again if the banner's pictures were not in yet
            screen.waitFor(100);
            for (View iv : screen.matches("iv")) { // the banner has come to the first picture: the page in view bears no VR mark
                View page = (View) iv.getParent();
                int[] at = new int[2];
                // An x of 0 in the window marks the banner page currently in view; the empty
                // play_iv drawable then picks a plain picture.
                page.getLocationInWindow(at);
                if (at[0] == 0 && ((ImageView) page.findViewById(com.alrebex.bao.housedetail.R.id.play_iv)).getDrawable() == null) picture = iv;
            }
        }
        assertTrue(screen.show(), picture != null);
        // matches() counts from zero while the "#n" form of tap counts from one, hence the plus
        // one.
        screen.tap("iv #" + (screen.matches("iv").indexOf(picture) + 1));
        until(() -> screen.top() instanceof BdGalleryActivity);
        waitFor("1/2"); // on the tapped picture
        until(() -> ((ImageView) screen.find("photo_view")).getDrawable() instanceof BitmapDrawable); // the picture, fetched
        screen.press("photo_view");
        waitFor("是否保存到系统相册？");
        screen.newToasts();
        screen.tap("保存");
        until(() -> screen.newToasts().contains("图片已保存"));
    }

    /** The location map's marker, 高德地图 without the Amap app: the web route, to the building only (no start). */
    @Test
    public void amapWithoutItsAppOpensTheWebRoute() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        ComponentName browser = new ComponentName("host.browser", Activity.class.getName()); // a browser on the device
        // The package manager gets a browser-like activity, with no code of its own, that web
        // links can resolve to.
        shadowOf(screen.app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // With a VIEW filter for http in the default category, an http link from the chooser
        // resolves to the activity registered above.
        shadowOf(screen.app.getPackageManager()).addIntentFilterForActivity(browser, web);
        detail(main, "1002", "[map_building_name] 光明云湖花园"); // the location section holds the building
        screen.tap("查看位置");
        until(() -> screen.top() instanceof MapNavForBActivity);
        MapView map = (MapView) screen.find("map_view");
        List<Marker> markers = new ArrayList<>();
        until(() -> {
            // Markers are not cleared between tries, since the check only needs one.
            for (Overlay o : map.getMap().getOverlays()) if (o instanceof Marker) markers.add((Marker) o);
            return !markers.isEmpty();
        });
        // The marker's map position is turned into pixels inside the map view, then shifted by the
        // map's place in the window to give window coordinates for tapAt.
        Point p = map.getMap().getProjection().toScreenLocation(markers.get(0).getPosition());
        int[] at = new int[2];
        map.getLocationInWindow(at);
        // The tap lands 10 px above the projected point.
        screen.tapAt(at[0] + p.x, at[1] + p.y - 10);
        waitFor("高德地图");
        screen.tap("高德地图");
        // A top activity of the bare Activity class is the browser registered above, so reaching
        // it means the web link was opened.
        until(() -> screen.top().getClass() == Activity.class);
        String url = String.valueOf(screen.top().getIntent().getData());
        assertTrue(url, url.startsWith("http://m.amap.com/navigation/carmap/daddr=")); // no saddr: no start point
    }
}
