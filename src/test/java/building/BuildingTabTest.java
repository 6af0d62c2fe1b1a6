/*
 * Drives the 楼盘 tab of MainActivity. The tests select a city through CityInfoManager, read
 * building names straight from the list's adapter, narrow the list to a district through
 * onFilterChanged and switch city to see the list reloaded. A second test checks that a short list
 * ends with the no-more footer. A third calls PeldaFenModel's suspend request through runBlocking
 * and checks how weekly price data becomes a PriceWeeklyBean or null. The selected city is shared
 * state, and shortListSaysNoMore restores the default in finally.
 */
package building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.showings.ShowingsMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.city.manager.CityInfoManager;
import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import peldafen.model.PeldaFenModel;
import host.AppStart;
import host.Screen;

/**
 * The 楼盘 tab lists the selected city's buildings from the backend; a district
 * chosen in its filter narrows the list (the city's recommended buildings follow a short result); switching the city reloads the tab with that city's buildings.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingTabTest {

    /**
     * Reads names from the adapter's data rather than the screen, so rows scrolled out of view
     * still count; an entry without prodName is written as # followed by its type.
     */
    private static List<String> names(ShowingsMainFragment tab) {
        RecyclerView list = tab.newHouseFragment.getView().findViewById(R.id.showing_list);
        List<String> out = new ArrayList<>();
        for (Object o : ((com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter<?>) list.getAdapter()).getDatas()) {
            BuildingEntity b = (BuildingEntity) o;
            out.add(b.prodName != null ? b.prodName : "#" + b.type); // #101: the "recommended" header
        }
        return out;
    }

    @Test
    public void tabListsCityBuildingsFilterNarrowsAndCitySwitchReloads() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        // Sets the city explicitly, so the expected lists hold whichever city an earlier test left
        // selected.
        CityInfoManager.getInstance().setSelectedCity(new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null));
        screen.tap("楼盘");
        screen.waitFor(3000);
        // The tab is found by its fragment tag main_tab_1; its newHouseFragment holds the list.
        ShowingsMainFragment tab = (ShowingsMainFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        for (int i = 0; i < 100 && names(tab).size() < 3; i++) screen.waitFor(100);
        List<String> all = names(tab);
        // Sorted, since only which buildings are listed matters here, not their order.
        Collections.sort(all);
        assertEquals(Arrays.asList("光明云湖花园", "前海商务公馆", "滨海壹号院"), all);

        // What the district popup reports on confirm: the city as parent, the district chosen.
        Map<String, Object> selected = new HashMap<>();
        selected.put("selected_filter_list", new ArrayList<>(Arrays.asList(new FilterLabelItemEntity("440311", "光明"))));
        selected.put("select_filter_parent_item", new FilterLabelItemEntity("440300", "深圳"));
        selected.put("selected_filter_count", 1);
        tab.newHouseFragment.onFilterChanged("区域", 0, selected);
        screen.waitFor(3000);
        // the district's one building, then (a short last page) the city's recommended buildings under their header
        List<String> district = Arrays.asList("光明云湖花园", "#101", "滨海壹号院");
        for (int i = 0; i < 100 && !names(tab).equals(district); i++) screen.waitFor(100);
        assertEquals(district, names(tab));

        // The user picks another city: the tab rebuilds its page for it.
        CityInfoManager.getInstance().setSelectedCity(new CityInfo(440100L, "广东", "广州", "257", "113.26", "23.13", "Guangzhou", null));
        screen.waitFor(3000);
        // Nothing is called on the tab: setting the city alone must rebuild the list.
        for (int i = 0; i < 100 && !names(tab).equals(Collections.singletonList("珠江新城御景")); i++) screen.waitFor(100);
        assertEquals(Collections.singletonList("珠江新城御景"), names(tab));
        // The list fragment must still be attached after the rebuild.
        assertTrue(tab.newHouseFragment.isAdded());
    }

    /** A list shorter than a page (Shenzhen's three buildings, page size 10) ends with "no more", not "pull to load more". */
    @Test
    public void shortListSaysNoMore() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        try {
            CityInfoManager.getInstance().setSelectedCity(new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null));
            screen.tap("楼盘");
            screen.waitFor(3000);
            ShowingsMainFragment tab = (ShowingsMainFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
            for (int i = 0; i < 100 && names(tab).size() < 3; i++) screen.waitFor(100);
            assertEquals(3, names(tab).size());
            // The footer text can appear after the rows, so it is polled separately.
            for (int i = 0; i < 100 && !screen.show().contains("没有更多了"); i++) screen.waitFor(100);
            assertTrue(screen.show(), screen.show().contains("没有更多了"));
        } finally {
            CityInfoManager.getInstance().setSelectedCity(CityInfoManager.Companion.getDEFAULT_CITY());
        }
    }

    private static PriceWeeklyBean trend(String code, int type) throws Exception {
        // runBlocking runs the suspend request on the calling thread and returns its result; the
        // lambda passes cont on as the request's continuation, and every call uses 440300.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PeldaFenModel.Companion.requestPeldaFen(code, type, "440300", cont));
    }

    /** The second-hand price trend card is made from the backend's weekly prices; none without data. */
    @Test
    public void priceTrendCardOnlyWithPrices() throws Exception {
        AppStart.toMain(new Screen());
        PriceWeeklyBean community = trend("G3001", 0);
        assertEquals("海岸花园", community.getPriceTitle());
        // Prices are compared with a 0.01 tolerance.
        assertEquals(63500.0, community.getAveragePrice(), 0.01);
        assertEquals(4, community.getPriceCharts().size());
        // Index 3 is the last of the four chart points.
        assertEquals("12-07", community.getPriceCharts().get(3).getDate());
        assertEquals(88200.0, trend("440305", 1).getAveragePrice(), 0.01);
        assertEquals(null, trend("G3002", 0)); // status 1: no data yet
        assertEquals(null, trend("G9999", 0)); // the backend has no trend for it
    }
}
