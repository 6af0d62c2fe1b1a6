/*
 * Exercises TabConfig's groupByPosition and tab titles for both client types. Each test sets the
 * global ENV.CLIENT_TYPE before calling, and the consumer test sets it back to B_APP at the end.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.SparseArray;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.api.ENV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import ad.manager.TabConfigKt;

/** The main tabs' titles and which tab each ad position belongs to (ad/manager/TabConfig.kt). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabConfigTest {

    /**
     * Builds an ad with only its ad position set.
     */
    private static AdInfo ad(int position) {
        AdInfo info = new AdInfo();
        info.setAdPosition(position);
        return info;
    }

    @Test
    public void agentAppGroupsFloatAdsByTabAndTitlesTheFiveTabs() {
        ENV.CLIENT_TYPE = "B_APP";
        // For the agent app, positions 1 and 2 land on tabs 0 and 1 and position 5 on tab 4, as
        // the asserts show; tab 2 gets nothing.
        SparseArray<List<AdInfo>> tabs = TabConfigKt.groupByPosition(Arrays.asList(ad(1), ad(2), ad(2), ad(5), ad(6)));
        assertEquals(1, tabs.get(0).size());
        assertEquals(2, tabs.get(1).size());
        assertNull("no ad for tab 2", tabs.get(2));
        assertEquals(1, tabs.get(4).size());
        assertEquals("position 6 is no tab of the agent app", 5, tabs.size());
        // Entries 0 and 4 of the position list carry the ad positions titled 首页 and 我的.
        assertEquals("首页", TabConfigKt.getTabTitles().get(TabConfigKt.getPositions().get(0).getAdPosition()));
        assertEquals("我的", TabConfigKt.getTabTitles().get(TabConfigKt.getPositions().get(4).getAdPosition()));
    }

    @Test
    public void consumerAppPutsPopupAdsOnTabsZeroOneAndFour() {
        ENV.CLIENT_TYPE = "C_APP";
        // For the consumer app, three tabs get ads: tab 1 takes position 6 and tab 4 takes
        // position 5; a null list gives an empty result.
        SparseArray<List<AdInfo>> tabs = TabConfigKt.groupByPosition(Arrays.asList(ad(1), ad(6), ad(5), ad(2)));
        assertEquals(3, tabs.size());
        assertEquals(6, tabs.get(1).get(0).getAdPosition());
        assertEquals(5, tabs.get(4).get(0).getAdPosition());
        assertEquals(0, TabConfigKt.groupByPosition(null).size());
        ENV.CLIENT_TYPE = "B_APP";
    }
}
