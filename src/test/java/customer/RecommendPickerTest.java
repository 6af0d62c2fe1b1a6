/*
 * Follows an agent from the customer tab through recommending an existing customer again. The
 * agent signs in, opens My customers, picks a province and then a building in the recommend form,
 * and passes the captcha until the result screen opens. waitShown and inWindow are the shared
 * checks, and the one Screen field holds the state every step acts on. The After hook signs out,
 * so a later test in the same JVM starts signed out.
 */
package customer;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.netease.nis.captcha.Captcha;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/** Recommending 张先生 again, the 意向楼盘 picker lists the province's buildings, one is chosen and the recommend goes through. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPickerTest {
    private final Screen screen = new Screen();

    @After
    public void signOut() {
        LoginManager.getInstance().reset();
    }

    /**
     * Polls up to 60 times at 100 ms (6 s); if the text never appears, the assert fails with the
     * whole screen text; otherwise a fresh read of the screen is returned.
     */
    private String waitShown(String text) throws Exception {
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(text + " not in:\n" + screen.show(), screen.show().contains(text));
        return screen.show();
    }

    /** The view is laid out inside its window, where a finger reaches it. */
    private void inWindow(String target) {
        View view = screen.pick(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Fails unless the view has a height and both its top and bottom lie inside the root view;
        // e.g. a top at 900 with height 120 in a root 1000 high ends at 1020 and fails.
        assertTrue(target + " at " + at[1] + ", " + view.getHeight() + " high, in " + view.getRootView().getHeight(),
                view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    @Test
    public void buildingIsPickedAndTheRecommendGoesThrough() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        main.selectTab(2);
        waitShown("我的客户");
        screen.tap("ll_mine_customer");
        waitShown("再次推荐");
        screen.tap("再次推荐");
        waitShown("张先生");
        screen.tap("rl_company_parent");
        screen.tap("广东");
        screen.tap("tv_confirm");
        // Taps the building row up to 20 times, 300 ms apart, and stops as soon as a dialog
        // appears in the shown text.
        for (int i = 0; i < 20 && !screen.show().contains("-- dialog"); i++) {
            screen.tap("rl_propertyHouses_parent"); // the picker opens once the province's buildings are in
            screen.waitFor(300);
        }
        waitShown("[ctv_estate_filter_item] 滨海壹号院");
        inWindow("滨海壹号院");
        screen.tap("滨海壹号院");
        inWindow("tv_estate_filter_confirm");
        screen.tap("tv_estate_filter_confirm");
        waitShown("[tv_propertyHouses_right] 滨海壹号院");
        screen.tap("bt_recommend_info");
        waitShown("[captcha_challenge]");
        // The captcha is the newest window; the challenge text is copied into its input, so the
        // tap on 验证 can lead on to the result screen.
        View captcha = screen.windows().get(screen.windows().size() - 1);
        ((EditText) captcha.findViewWithTag(Captcha.TAG_INPUT)).setText(((TextView) captcha.findViewWithTag(Captcha.TAG_CHALLENGE)).getText());
        screen.tap("验证");
        waitShown("== RecommendResultActivity");
    }
}
