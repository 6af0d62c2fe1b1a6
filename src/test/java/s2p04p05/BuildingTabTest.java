package s2p04p05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.showings.ShowingsMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.city.manager.CityInfoManager;
import host.AppHost;
import host.Screen;
import stub.backend.BackendServer;

/**
 * J42 / J36 / J41: the 楼盘 tab lists the selected city's buildings from the backend; a district
 * chosen in its filter narrows the list; switching the city reloads the tab with that city's buildings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildingTabTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(Paths.get("stubs/backend/data.json"));
        System.setProperty("app.backend.url", backend.baseUrl());
        System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "host-sign-key");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static List<String> names(ShowingsMainFragment tab) {
        RecyclerView list = tab.newHouseFragment.getView().findViewById(R.id.showing_list);
        List<String> out = new ArrayList<>();
        for (Object o : ((com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter<?>) list.getAdapter()).getDatas()) {
            out.add(((BuildingEntity) o).prodName);
        }
        Collections.sort(out);
        return out;
    }

    @Test
    public void tabListsCityBuildingsFilterNarrowsAndCitySwitchReloads() throws Exception {
        AppHost.prepare(RuntimeEnvironment.getApplication());
        // As InitManager does at start: the app's database (building-list display configs live there).
        app.storage.database.ModuleRouter.getInstance().init(RuntimeEnvironment.getApplication());
        CityInfoManager.getInstance().setSelectedCity(new CityInfo(440300L, "广东", "深圳", "340", "114.06", "22.54", "Shenzhen", null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowingsMainFragment tab = new ShowingsMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screen screen = new Screen();
        screen.waitFor(3000);
        assertEquals(Arrays.asList("光明云湖花园", "前海商务公馆", "滨海壹号院"), names(tab));

        // What the district popup reports on confirm: the city as parent, the district chosen.
        Map<String, Object> selected = new HashMap<>();
        selected.put("selected_filter_list", new ArrayList<>(Arrays.asList(new FilterLabelItemEntity("440311", "光明"))));
        selected.put("select_filter_parent_item", new FilterLabelItemEntity("440300", "深圳"));
        selected.put("selected_filter_count", 1);
        tab.newHouseFragment.onFilterChanged("区域", 0, selected);
        screen.waitFor(3000);
        assertEquals(Collections.singletonList("光明云湖花园"), names(tab));

        // The user picks another city: the tab rebuilds its page for it.
        CityInfoManager.getInstance().setSelectedCity(new CityInfo(440100L, "广东", "广州", "257", "113.26", "23.13", "Guangzhou", null));
        screen.waitFor(3000);
        assertEquals(Collections.singletonList("珠江新城御景"), names(tab));
        assertTrue(tab.newHouseFragment.isAdded());
    }
}
