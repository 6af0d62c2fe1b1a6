package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.lang.reflect.Proxy;

import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity;
import com.alrebex.bao.calreria.home.chunk.price.HomePriceViewContainer;
import com.alrebex.bao.calreria.home.chunk.price.SecondNoDealPriceView;
import com.alrebex.bao.consumer.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        for (int i = 0; i < 100 && !(screen.show().contains("地图找房") && screen.show().contains("新房") && screen.show().contains("热门活动")); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(shown, shown.contains("新房") && shown.contains("热门活动") && shown.contains("北京"));
        assertEquals(0, main.currentTab);

        screen.tap("新房");
        assertEquals(1, main.currentTab);

        // A code the app doesn't know tells the user the function isn't open yet.
        ARouterUtil.handleShortcutCode("99", "");
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("-- dialog"));
    }

    /** A city with a second-hand average but no new-house one: the price chunk shows the second-hand card. */
    @Test
    public void priceChunkWithOnlySecondHandPriceShowsSecondHandCard() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        HomeChunkListView list = (HomeChunkListView) Proxy.newProxyInstance(HomeChunkListView.class.getClassLoader(),
                new Class<?>[]{HomeChunkListView.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        HomePriceViewContainer chunk = new HomePriceViewContainer(screen.top(), list);
        HomePriceItemEntity entity = new HomePriceItemEntity();
        HomePriceItemEntity.SecondData second = new HomePriceItemEntity.SecondData();
        second.setPrice(52000);
        entity.setSecondData(second);
        chunk.onLoadHomePriceSuccess(entity);
        ViewGroup container = chunk.findViewById(R.id.fl_price_container);
        assertTrue(String.valueOf(container.getChildAt(0)), container.getChildAt(0) instanceof SecondNoDealPriceView);
    }
}
