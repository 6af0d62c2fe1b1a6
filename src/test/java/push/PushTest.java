/*
 * Starts the app, checks that no notification is shown, signs an agent in and polls until both
 * expected pushes are listed. It then opens one by its title and expects the building detail on
 * top and that notification gone. screen.notifications("") is read as the text of every shown
 * notification, while passing a title opens the matching one.
 */
package push;

import static org.junit.Assert.assertTrue;

import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * Once an agent signs in, the push stand-in's pull brings the pushes the backend holds for that agent to
 * the device, each shown as a notification; opening 滨海壹号院 加推 (method 1001) opens that building's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void signOut() {
        // LoginManager is a singleton, so the sign-in is undone after each test, whether it passed
        // or failed.
        LoginManager.getInstance().reset();
    }

    @Test
    public void signedInAgentGetsItsPushesAndOpensOne() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // Nothing is shown before sign-in, so the pushes asserted below can only come from signing
        // in.
        assertTrue(screen.notifications("").isEmpty());
        AppStart.signIn(screen, "13800000001");
        // Waits up to 150 polls of 100 ms (about fifteen seconds) until both titles appear.
        for (int i = 0; i < 150 && !(screen.notifications("").contains("滨海壹号院 加推") && screen.notifications("").contains("618购房节")); i++) screen.waitFor(100);
        String shown = screen.notifications("");
        assertTrue(shown, shown.contains("滨海壹号院 加推 — 三居、四居加推") && shown.contains("618购房节 — 活动页已上线"));

        screen.notifications("滨海壹号院 加推");
        for (int i = 0; i < 50 && !(screen.top() instanceof BuildingDetailActivity && screen.show().contains("滨海壹号院")); i++) {
            screen.waitFor(100);
        }
        assertTrue(screen.show(), screen.top() instanceof BuildingDetailActivity && screen.show().contains("滨海壹号院"));
        // After opening, that notification is expected to be removed from the list.
        assertTrue(screen.notifications(""), !screen.notifications("").contains("滨海壹号院 加推"));
    }
}
