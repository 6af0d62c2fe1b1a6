/*
 * Exercises the app's web containers on a started app. setUp reaches the main screen through
 * AppStart, keeps the backend's base URL as host and points ARouter's context at this test's
 * Application. Pages are opened through ARouterUtil, ARouter or AdHandler, and loaded reads their
 * address from Robolectric's web view shadow. fetch asks the backend for that address to check
 * what it serves. call plays a page script's bridge call and returns its direct answer. answered
 * decodes the reply the app sent back by evaluating the callback script.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ad.AdHandler;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.bao.basebusiness.ui.webview.AdShareWebViewActivity;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.webview.LiveWebViewActivity;
import com.alrebex.bao.basebusiness.ui.webview.VRWebViewActivity;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;
import com.alrebex.bao.calreria.h5test.H5TestWebActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.splash.PrivacyWebViewActivity;
import com.alrebex.lib.jsbridge.DWebView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import app.routing.ARouterUtil;
import host.AppStart;
import host.Screen;

/**
 * The app's H5 container, its JS bridge, the live room, the VR tour
 * and the developer's H5 test page. Robolectric's WebView runs no script, so the bridge is
 * driven through the "_dsbridge" object a page's script calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    /**
     * All three fields are set fresh before each test in setUp.
     */
    private Screen screen;
    private MainActivity main;
    private String host;

    @Before
    public void setUp() throws Exception {
        screen = new Screen();
        main = AppStart.toMain(screen);
        host = AppStart.backend().baseUrl();
        // ARouter keeps the Application of the JVM's first test; the app's navigation() calls
        // without a context start activities from it, so point it at this test's Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // setAccessible lets the reflective write pass Java's access checks, and the null target
        // means the field is static.
        context.setAccessible(true);
        context.set(null, screen.app);
    }

    private static String loaded(BaseWebViewActivity page) {
        // The URL most recently loaded into the page's web view, or null before anything has
        // loaded. The live room test polls on that null.
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    /** What the stand-in answers for a page address (the page's "data"). */
    private static JsonObject fetch(String url) throws Exception {
        // Opens a plain HTTP connection and requires status 200. The \A delimiter makes the
        // Scanner return the whole body as one token. Only the body's data object is returned, and
        // try-with-resources closes both readers.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** A call as the page's script makes it: _dsbridge.call("ns.method", {"data":..., "_dscbstub":...}). */
    private String call(DWebView web, String method, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // The direct answer is the bridge's synchronous JSON result, whose code some checks read.
        // Plugins that reply later answer through evaluated script instead, which answered
        // decodes.
        String answer = ((DWebView.InnerJavascriptInterface) bridge).call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        screen.settle();
        return answer;
    }

    /** The plugin's answer as the page's callback got it: cb("{code, data: <plugin's JSON>}"). */
    private static JsonObject answered(DWebView web) {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The text between cb( and );delete is a JSON string literal. It is parsed once to get the
        // string and again to get the envelope {code, data}. The envelope's data is itself a JSON
        // string, so it is parsed a third time to get the plugin's object.
        String arg = script.substring(script.indexOf("cb(") + 3, script.indexOf(");delete"));
        JsonObject envelope = new JsonParser().parse(new JsonParser().parse(arg).getAsString()).getAsJsonObject();
        // Any envelope code other than 0 fails the test here, before the plugin's data is looked
        // at.
        assertEquals(0, envelope.get("code").getAsInt());
        return new JsonParser().parse(envelope.get("data").getAsString()).getAsJsonObject();
    }

    @Test
    public void pageOpensFromTheStandInAndItsBridgeActs() throws Exception {
        AppStart.signIn(screen, "13900003131"); // the page is opened with the login check (intercept)
        // The true argument selects the opening with the login check, which the sign-in above
        // satisfies. The page must load as host plus /my/coupon.
        ARouterUtil.openWebViewWithIntercept(true, "/my/coupon");
        screen.settle();
        CommonWebViewActivity page = (CommonWebViewActivity) screen.top();
        assertEquals(host + "/my/coupon", loaded(page));
        assertEquals("我的优惠券", fetch(loaded(page)).get("title").getAsString());

        // The page keeps a value on the device and reads it back through its callback
        DWebView web = page.getWebView();
        // A set is answered directly with code 0. The following get replies through the callback,
        // so its value is read with answered.
        assertEquals(0, new JSONObject(call(web, "common.opKeyValue", "{\"type\":\"set\",\"key\":\"city\",\"value\":\"深圳\"}")).getInt("code"));
        call(web, "common.opKeyValue", "{\"type\":\"get\",\"key\":\"city\"}");
        JsonObject got = answered(web);
        assertTrue(got.get("success").getAsBoolean());
        assertEquals("深圳", got.getAsJsonObject("data").get("value").getAsString());
        // a namespace the app does not have, and a "get" without a key, are refused
        assertEquals(-1, new JSONObject(call(web, "nosuch.opKeyValue", "{}")).getInt("code"));
        call(web, "common.opKeyValue", "{\"type\":\"get\"}");
        assertFalse(answered(web).get("success").getAsBoolean());
        // a WeChat payment the page asks for fails here (no WeChat): the page is told it failed, not paid
        call(web, "common.notifityCall", "{\"methodName\":\"payment\",\"data\":{\"partnerId\":\"1900000109\",\"prepayId\":\"wx201\",\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"sign\":\"s1\"}}");
        JsonObject paid = answered(web).getAsJsonObject("data");
        assertEquals("支付失败", paid.get("message").getAsString());
        // State 1 goes with the failure message in the callback's data.
        assertEquals(1, paid.get("state").getAsInt());

        // a link to an installer goes to the browser instead of the page
        assertTrue(page.onInterceptRequest(host + "/files/app.apk"));
        Intent browser = shadowOf(screen.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertFalse(page.onInterceptRequest(host + "/help"));

        // the page fails to load: the error view, then a retry loads the page again
        page.onReceivedError();
        screen.waitFor(300);
        assertTrue(screen.show(), screen.show().contains("网页无法打开"));
        assertEquals(View.GONE, web.getVisibility());
        assertFalse(shadowOf(web).wasClearHistoryCalled());
        screen.tap("btn_refresh"); // the retry forgets the failed page and loads it again
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        assertEquals(host + "/my/coupon", loaded(page));
        // The test itself reports that the page finished. That must show the web view again and
        // take btn_refresh off the screen.
        page.onPageFinish(loaded(page));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(null, screen.find("btn_refresh"));
        // the page itself reports a network fault through its "error" namespace
        call(web, "error.showNetworkAnomaly", "{}");
        screen.waitFor(300);
        assertNotNull(screen.find("btn_refresh"));

        // the page closes its window
        call(web, "common.closeWindow", "{}");
        // closeWindow finishes the page, leaving the main activity on top.
        assertTrue(screen.top() instanceof MainActivity);
    }

    @Test
    public void liveRoomAndVrTourOpenAndTheirPagesTalkBack() throws Exception {
        // An open room enters with the app's parameters; a closed one says so
        String liveUrl = host + "/h5/test";
        // As this test expects the backend to answer, L801 is an open room, L802 a closed one, and
        // L899, in the next test, an unknown one. All use host plus /h5/test as the page.
        ARouterUtil.openLiveWebView(new LiveNavInfo("L801", liveUrl));
        screen.settle();
        LiveWebViewActivity live = (LiveWebViewActivity) screen.top();
        // The loaded URL can still be null after settle, so the test polls up to 50 rounds of 100
        // for it.
        for (int i = 0; i < 50 && loaded(live) == null; i++) screen.waitFor(100);
        String url = loaded(live);
        assertNotNull(url);
        // The room page gains a query with the app's parameters, of which hd_app_id=HDB and
        // hd_src_id=APP are checked.
        assertTrue(url, url.startsWith(liveUrl + "?") && url.contains("hd_app_id=HDB") && url.contains("hd_src_id=APP"));
        // while the room plays, the page keeps the screen on through its "thirdParty" namespace
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // status false sets FLAG_KEEP_SCREEN_ON and status true clears it. The mask keeps only
        // that bit of the window flags, so other flags do not matter.
        call(live.getWebView(), "thirdParty.setScreenLock", "{\"status\":false}");
        assertEquals(keepOn, live.getWindow().getAttributes().flags & keepOn);
        call(live.getWebView(), "thirdParty.setScreenLock", "{\"status\":true}");
        assertEquals(0, live.getWindow().getAttributes().flags & keepOn);
        screen.back();

        ARouterUtil.openLiveWebView(new LiveNavInfo("L802", liveUrl));
        screen.settle();
        // The closed room is recognised by the notice text 直播间已下线 on screen, polled like the URL
        // above.
        for (int i = 0; i < 50 && !screen.show().contains("直播间已下线"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("直播间已下线"));
        screen.back();

        // The VR tour opens full screen behind its loading cover; the page's "vrCompleted" lifts it
        ARouterUtil.openVrWebViewSimple(host + "/h5/test?vr=1", null);
        screen.settle();
        VRWebViewActivity vr = (VRWebViewActivity) screen.top();
        assertTrue(loaded(vr), loaded(vr).startsWith(host + "/h5/test?vr=1")); // a known user adds openId
        // The loading cover is in the view tree while it has a parent. After vrCompleted the loop
        // below waits until it has none.
        assertNotNull(vr.loadingRoot.getParent());
        call(vr.getWebView(), "common.notifyEvent", "{\"eventName\":\"vrCompleted\"}");
        for (int i = 0; i < 50 && vr.loadingRoot.getParent() != null; i++) screen.waitFor(100); // its animation plays first (700 ms)
        assertEquals(null, vr.loadingRoot.getParent());
    }

    @Test
    public void aLiveRoomThatCannotBeFoundLeavesNoLoadingDialog() throws Exception {
        ARouterUtil.openLiveWebView(new LiveNavInfo("L899", host + "/h5/test")); // no such room
        screen.settle();
        LiveWebViewActivity live = (LiveWebViewActivity) screen.top();
        // The failure text must appear and the page's loadingDialog must not be showing, so a room
        // that cannot be found does not leave the dialog up.
        for (int i = 0; i < 50 && !screen.show().contains("网络连接失败"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("网络连接失败"));
        assertFalse(live.loadingDialog.isShowing());
    }

    @Test
    public void developerTestPageAndPrivacyPageOpen() throws Exception {
        // The developer types a path and a parameter and opens it in the container
        ARouter.getInstance().build("/businesstools/H5TestActivity").navigation(main);
        screen.settle();
        screen.type("h5_url_content", "/h5/test");
        screen.type("param1_key", "from");
        screen.type("param1_value", "dev");
        screen.tap("h5_goto");
        H5TestWebActivity test = (H5TestWebActivity) screen.top();
        // The parameter is appended as a query to host plus the path, and the backend's answer
        // echoes it under params.
        assertEquals(host + "/h5/test?from=dev", loaded(test));
        assertEquals("dev", fetch(loaded(test)).getAsJsonObject("params").get("from").getAsString());
        screen.back();
        // a second go with another parameter sends only that one, not the first go's as well
        screen.type("param1_key", "city");
        screen.type("param1_value", "sz");
        screen.tap("h5_goto");
        test = (H5TestWebActivity) screen.top();
        assertEquals(host + "/h5/test?city=sz", loaded(test));
        screen.back();
        // The first back leaves the test page, the second closes the developer tool.
        screen.back();

        // the privacy policy opens as given, from the H5 host
        ARouterUtil.openPrivacyWebView(false, "隐私政策", ENV.h5Url + "/html/agreement/fcb-privacy.html");
        screen.settle();
        PrivacyWebViewActivity privacy = (PrivacyWebViewActivity) screen.top();
        assertEquals(host + "/html/agreement/fcb-privacy.html", loaded(privacy));
        assertEquals("隐私政策", fetch(loaded(privacy)).get("title").getAsString());
        screen.back();

        // a shareable ad (the home pop-up's) opens in the ad container with a share button
        JsonObject ad = null;
        // Takes the ads row with adId 2 from the data file; if several rows match, the last one
        // wins. If none matches, ad stays null, Gson then gives a null info, and handleAdNav
        // receives null.
        for (JsonElement row : new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("ads")) {
            if (row.getAsJsonObject().get("adId").getAsInt() == 2) ad = row.getAsJsonObject();
        }
        AdInfo info = new Gson().fromJson(ad, AdInfo.class);
        // handleAdNav must report that it handled the ad, and the page it opens must load exactly
        // the ad's source URL.
        assertTrue(AdHandler.handleAdNav(info));
        screen.settle();
        AdShareWebViewActivity adPage = (AdShareWebViewActivity) screen.top();
        assertEquals(info.getSourceUrl(), loaded(adPage));
        // The toolbar's right-hand container must hold exactly one child: the share button.
        assertEquals(1, ((ViewGroup) adPage.getToolBar().findViewById(R.id.rightButtonsContainer)).getChildCount());
    }
}
