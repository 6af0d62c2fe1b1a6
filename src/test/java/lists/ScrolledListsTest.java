/*
 * Signs in, seeds data, then walks the tabs with Screen. It waits for every expected row's text,
 * so a row the list fails to show makes waitFor fail with the screen dump. tearDown removes both
 * collections and resets the login after each test.
 */
package lists;

import static org.junit.Assert.assertTrue;

import com.alrebex.bao.basebusiness.model.PublicModel;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * A list's row no longer fills the whole list, so the window shows every row
 * the data has (before, only the first one): the collected buildings, today's visitors
 * and 帮我找房's customers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrolledListsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Screen.
     */
    private final Screen screen = new Screen();

    @After
    public void tearDown() {
        // Deletes both ids after every test, whichever test ran, so no collection is left over for
        // later tests.
        PublicModel.delCollection("1001");
        PublicModel.delCollection("1002");
        LoginManager.getInstance().reset();
    }

    private void waitFor(String text) throws Exception {
        // 80 polls 100 ms apart, about 8 seconds.
        for (int i = 0; i < 80 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    @Test
    public void collectionsShowBothBuildings() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        PublicModel.addCollection("1001");
        PublicModel.addCollection("1002");
        // Index 4 is the mine tab; performClick goes around Screen.tap, hence the settle.
        main.tabViews.get(4).performClick();
        screen.settle();
        waitFor("我的收藏");
        screen.tap("我的收藏");
        waitFor("滨海壹号院");
        waitFor("光明云湖花园");
    }

    @Test
    public void customerTabShowsEveryVisitorAndCustomer() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        screen.tap("推荐");
        waitFor("微信访客·Amy");
        waitFor("微信访客·小林");
        // The 帮我找房 tool's root view is null until the tool bar has loaded, so this waits up to 6
        // seconds before clicking it.
        for (int i = 0; i < 60 && main.findViewById(R.id.custom_tools).findViewById(R.id.constraint_root) == null; i++) {
            screen.waitFor(100);
        }
        main.findViewById(R.id.custom_tools).findViewById(R.id.constraint_root).performClick(); // 帮我找房
        screen.settle();
        waitFor("选择我的客户");
        screen.tap("选择我的客户");
        // Both customers must show, not only the first row.
        waitFor("王女士");
        waitFor("张先生");
    }
}
