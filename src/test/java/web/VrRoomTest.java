/*
 * Drives building 1001's VR page from start to finish. AppStart brings the app to the main screen
 * and optionally signs in, ARouter opens the building detail, and the detail's VR entry is tapped.
 * Bridge calls then play the page's script. A Logger printer installed in setUp collects into log
 * only the messages whose tag ends in ::TrtcRoom, and the tests count and compare those.
 * Screen-off and screen-on broadcasts are checked through the last JavaScript the web view
 * evaluated.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.ui.webview.VRWebViewActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.lib.jsbridge.DWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import app.log.model.LogTags;
import app.log.output.LogPrinter;
import host.AppStart;
import host.Screen;

/**
 * A building's VR page (1001, a sample room) from its detail; the page's script enters the voice room with the
 * sig the server gives, hears the screen going off and on, and leaves the room. The room's answers are what the
 * app's TrtcRoomListener logs.
 */
@RunWith(RobolectricTestRunner.class)
public class VrRoomTest {
    /**
     * Room messages in the order they were logged. The tests wait on the list's size and read it
     * by index, so only the ::TrtcRoom tag may add to it.
     */
    private final List<String> log = new ArrayList<>();
    private Screen screen;

    @Before
    public void setUp() {
        // setUp creates the Screen through screen(), because Logger needs its app before anything
        // runs. openVr and the tests then use the field directly and rely on this call having
        // filled it.
        Logger.context = screen().app;
        Logger.filter = new LogTags();
        Logger.printer = new LogPrinter() {
            @Override
            public void write(int level, String tag, String message) {
                // Messages with any other tag are dropped, so unrelated logging cannot shift the
                // indices the tests check.
                if (tag.endsWith("::TrtcRoom")) log.add(message);
            }
        };
        Logger.enabled = true;
    }

    @After
    public void tearDown() {
        Logger.enabled = false;
    }

    /**
     * Creates the Screen on first use, so that setUp and the tests share one instance.
     */
    private Screen screen() {
        if (screen == null) screen = new Screen();
        return screen;
    }

    /** The launcher, the building's detail, its VR entry: the VR page. */
    private VRWebViewActivity openVr(boolean signedIn) throws Exception {
        MainActivity main = AppStart.toMain(screen);
        if (signedIn) AppStart.signIn(screen, "13800000001");
        // Opens the detail of product 1001 with a prod_from extra, started from the main activity.
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        // Polls up to 60 rounds of 100 until the detail page is on top and its VR entry,
        // bdVrLecture, can be found. settle alone may return before either is true.
        for (int i = 0; i < 60 && !(screen.top() instanceof BuildingDetailActivity && screen.find("bdVrLecture") != null); i++) screen.waitFor(100);
        screen.tap("bdVrLecture");
        assertTrue(screen.show(), screen.top() instanceof VRWebViewActivity);
        return (VRWebViewActivity) screen.top();
    }

    /** A bridge call as the page's script makes it. */
    private void call(DWebView web, String method, String data) throws Exception {
        // Fetches the object the web view registered under DWebView.BRIDGE_NAME and calls it the
        // way script would, wrapping data with the callback name cb. settle lets the call's
        // effects run before the test checks them.
        Object bridge = shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        ((DWebView.InnerJavascriptInterface) bridge).call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        screen.settle();
    }

    private void waitForLog(int size) throws Exception {
        // Polls until at least size messages are logged or 50 rounds of 100 have passed. It never
        // fails on its own; the asserts after it do.
        for (int i = 0; i < 50 && log.size() < size; i++) screen.waitFor(100);
    }

    @Test
    public void vrPageEntersTheVoiceRoomAndLeavesIt() throws Exception {
        VRWebViewActivity vr = openVr(true);
        String url = shadowOf(vr.getWebView()).getLastLoadedUrl();
        // The address must begin with the backend's base URL plus /files/vr/1001.html. startsWith
        // allows a query to follow.
        assertTrue(url, url.startsWith(AppStart.backend().baseUrl() + "/files/vr/1001.html"));

        DWebView web = vr.getWebView();
        // The room info for R1001 is given first, then the request to enter that same room.
        call(web, "thirdParty.vrEvent", "{\"methodName\":\"roomInfoHasReady\",\"data\":{\"roomId\":\"R1001\",\"linkUrl\":\"/files/vr/1001.html\"}}");
        call(web, "thirdParty.vrEvent", "{\"methodName\":\"agentEnterRoom\",\"data\":{\"roomId\":\"R1001\"}}");
        waitForLog(1);
        // Exactly one message, starting with onEnterRoom and containing no minus sign, so a
        // negative value reported with the enter fails the check.
        assertTrue(log.toString(), log.size() == 1 && log.get(0).startsWith("onEnterRoom ") && !log.get(0).contains("-"));

        // Each broadcast goes to the app and must make the page's web view evaluate a script
        // naming onAppHide or onAppShow respectively.
        screen.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        screen.settle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"method\":\"onAppHide\""));
        screen.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        screen.settle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"method\":\"onAppShow\""));

        call(web, "thirdParty.vrEvent", "{\"methodName\":\"vrLeadEnd\"}");
        waitForLog(2);
        // The second message, from ending the tour, must be onExitRoom 0.
        assertEquals("onExitRoom 0", log.get(1));
        call(web, "thirdParty.vrEvent", "{\"methodName\":\"agentEnterRoom\",\"data\":{\"roomId\":\"R1001\"}}");
        // The third message comes from entering again; it is waited for but not checked. Going
        // back while in the room must then log a fourth message, onExitRoom 0.
        waitForLog(3);
        screen.back(); // leaving the page in the room leaves the room too
        waitForLog(4);
        assertEquals("onExitRoom 0", log.get(3));
        assertTrue(screen.show(), screen.top() instanceof BuildingDetailActivity);
    }

    @Test
    public void signedOutUserGetsNoRoom() throws Exception {
        VRWebViewActivity vr = openVr(false);
        call(vr.getWebView(), "thirdParty.vrEvent", "{\"methodName\":\"agentEnterRoom\",\"data\":{\"roomId\":\"R1001\"}}");
        // A fixed wait is used instead of a poll, because the expected outcome is that nothing is
        // ever logged.
        screen.waitFor(1500);
        assertEquals("[]", log.toString()); // the server gives no sig to a signed-out user, so no room is built
    }
}
