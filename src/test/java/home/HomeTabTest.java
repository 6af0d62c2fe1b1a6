/*
 * Starts the app to its main screen and checks the home tab: its server-fed chunks, a shortcut
 * that switches tabs, and an unknown shortcut code that raises a dialog. It also checks a
 * five-column marketing group whose pager follows the tab taken, and a price chunk given only a
 * second-hand price. The last two tests build their chunk views directly and feed them data by
 * hand.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Proxy;

import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity;
import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity;
import com.alrebex.bao.calreria.home.chunk.MarketingGroupView;
import com.alrebex.bao.calreria.home.chunk.price.HomePriceViewContainer;
import com.alrebex.bao.calreria.home.chunk.price.SecondNoDealPriceView;
import com.alrebex.bao.consumer.module.home.BHomePageFragment;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.home.chunk.HomeChunkListView;
import app.routing.ARouterUtil;
import host.AppStart;
import host.Screen;

/** The home tab shows the server's chunks; a KingKong shortcut ("新房", code 00) opens the 楼盘 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeChunksThenShortcutOpensBuildingTab() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        // Polls up to 100 times at 100 ms for three home texts, since the chunks load after the
        // main screen opens; if they never come, the assert after the loop prints the whole
        // screen.
        for (int i = 0; i < 100 && !(screen.show().contains("地图找房") && screen.show().contains("新房") && screen.show().contains("热门活动")); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(shown, shown.contains("新房") && shown.contains("热门活动") && shown.contains("北京"));
        // Tab 0 is the home tab; tapping 新房 moves main.currentTab to 1, the 楼盘 tab.
        assertEquals(0, main.currentTab);

        screen.tap("新房");
        assertEquals(1, main.currentTab);

        // A code the app doesn't know tells the user the function isn't open yet.
        ARouterUtil.handleShortcutCode("99", "");
        // Settling lets the dialog raised for the unknown code 99 appear before the screen is
        // read.
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("-- dialog"));
    }

    /** A column group of five columns: the page its pager sizes itself to is the page of the tab taken. */
    @Test
    public void marketingGroupSizesToThePageOfTheTabTaken() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        // The home fragment itself serves as the group's HomeChunkListView.
        HomeChunkListView home = (HomeChunkListView) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BHomePageFragment).findFirst().get();
        MarketingGroupView group = new MarketingGroupView(main, home);
        // Adding the group to the activity's content makes it get measured and laid out with the
        // window.
        main.addContentView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<MarketingColumnItemEntity> columns = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            MarketingColumnItemEntity column = new MarketingColumnItemEntity();
            column.columnName = "栏目" + i;
            columns.add(column);
        }
        group.setData(columns);
        screen.settle();
        ViewPager pager = group.findViewById(R.id.marketing_view_viewPager);
        // Pages are recorded by child index before any tab is taken, so the final check can show
        // that the page in view after taking tab 4 is the one first found at index 4.
        View[] pages = new View[5];
        for (int i = 0; i < 5; i++) {
            pages[i] = pager.getChildAt(i);
        }
        TabLayout tabs = group.findViewById(R.id.marketing_view_tabLayout);
        // Tab 1 is taken first, so the move to tab 4 starts from a page other than the first.
        tabs.getTabAt(1).select();
        screen.settle();
        tabs.getTabAt(4).select();
        screen.settle();
        assertSame(pages[4], pager.getChildAt(pager.getCurrentItem()));
    }

    /** A city with a second-hand average but no new-house one: the price chunk shows the second-hand card. */
    @Test
    public void priceChunkWithOnlySecondHandPriceShowsSecondHandCard() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // A proxy for the list interface: methods returning int answer 0 and all others answer
        // null, which is enough for the chunk to be built without a home page.
        HomeChunkListView list = (HomeChunkListView) Proxy.newProxyInstance(HomeChunkListView.class.getClassLoader(),
                new Class<?>[]{HomeChunkListView.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        HomePriceViewContainer chunk = new HomePriceViewContainer(screen.top(), list);
        HomePriceItemEntity entity = new HomePriceItemEntity();
        HomePriceItemEntity.SecondData second = new HomePriceItemEntity.SecondData();
        second.setPrice(52000);
        entity.setSecondData(second);
        // Only second-hand data is set, with a price of 52000; with no new-house data, the
        // container's first child is the second-hand card.
        chunk.onLoadHomePriceSuccess(entity);
        ViewGroup container = chunk.findViewById(R.id.fl_price_container);
        assertTrue(String.valueOf(container.getChildAt(0)), container.getChildAt(0) instanceof SecondNoDealPriceView);
    }
}
