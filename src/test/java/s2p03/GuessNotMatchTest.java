package s2p03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.housedetail.activity.GuessNotMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import app.context.AppContext;
import host.AppHost;
import host.Screen;
import stub.backend.BackendServer;

/** J2A: "guess-you-like is wrong" loads its reasons from the dictionary and submits only with a reason or text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuessNotMatchTest {

    private BackendServer backend;

    /** What the device and the app's start do before a screen opens (the launcher chain is not ready yet). */
    @Before
    public void start() throws Exception {
        backend = BackendServer.start(Paths.get("stubs/backend/data.json"));
        System.setProperty("app.backend.url", backend.baseUrl());
        System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "test-sign-key");
        Application app = RuntimeEnvironment.getApplication();
        AppContext.attach(app, null);
        ENV.init("B_APP", 3, 11016, "1.10.16");
        AppHost.prepare(app);
        ARouter.init(app);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void reasonsComeFromDictionaryAndSubmitNeedsAReason() throws Exception {
        Screen screen = new Screen();
        ARouter.getInstance().build("/buildingDetail/GuessNotMatchActivity")
                .withString("prod_id", "P1001")
                .withStringArrayList("prod_id_list", new ArrayList<>(Arrays.asList("P1002", "P1003")))
                .navigation(screen.app);
        screen.settle();
        screen.waitFor(1500);
        assertTrue(screen.top() instanceof GuessNotMatchActivity);
        String shown = screen.show();
        assertTrue(shown, shown.contains("价格不合适") && shown.contains("已经看过了"));

        // Nothing chosen and nothing typed: submitting does nothing.
        screen.tap("guess_not_match_submit");
        assertFalse(screen.top().isFinishing());

        screen.tap("户型不合适");
        screen.tap("guess_not_match_submit");
        android.app.Activity top = screen.top();
        assertTrue(top == null || !(top instanceof GuessNotMatchActivity) || top.isFinishing());
        assertEquals("感谢您的反馈，我们将持续优化猜你喜欢体验", ShadowToast.getTextOfLatestToast());
    }
}
