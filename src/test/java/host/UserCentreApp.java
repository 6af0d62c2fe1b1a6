/*
 * Registers a fake activity with Robolectric's package manager for view intents on the user-centre
 * scheme, and turns such an intent into the return intent the device would deliver. install must
 * run first: it sets the system properties that answer reads later, including the server base in
 * app.ucenter.url, and it adds the activity and its intent filter. answer checks the link and
 * posts to the server's auth-code endpoint. It then builds the return link from the JSON result
 * and resolves that link to the activity declaring its scheme. lastReturn keeps the latest link
 * for tests to assert on.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the user-centre app (统一用户中心) on the device, which the app's union login hands
 * over to: a plain app (package host.ucenter, id 900001 as in stubs/backend/data.json "ucenterApps")
 * whose only screen answers the auth request link schema_900001://900001:8090/auth_request by asking
 * the user-centre server (the backend stand-in) for an auth code for its signed-in account and opening
 * the asking app's return link schema_ORIGIN://ORIGIN:8090/auth_return?auth_code=..&union_id=..
 * Install also gives this app the user-centre settings the host chooses, like the sign key
 * (app.ucenter.appid / app.ucenter.appkey, read by the signing library, and the server app.ucenter.url).
 */
public final class UserCentreApp {
    /**
     * APP_ID also forms the scheme schema_900001 that install registers and answer matches; PHONE
     * is the account the auth code is requested for.
     */
    public static final String APP_ID = "900001", PACKAGE = "host.ucenter", PHONE = "13900009999";
    /** The return link it opened last. */
    public static Uri lastReturn;

    private UserCentreApp() {
    }

    /**
     * Call once per test application before answer; app.backend.url must already be set, or the
     * user-centre URL becomes "null/ucenter".
     */
    public static void install(Application app) {
        // setDefault keeps any value set earlier, so a test can choose its own id and key, while
        // the server URL below is always overwritten.
        setDefault("app.ucenter.appid", "800001");
        setDefault("app.ucenter.appkey", "host-ucenter-key");
        System.setProperty("app.ucenter.url", System.getProperty("app.backend.url") + "/ucenter");
        ComponentName screen = new ComponentName(PACKAGE, PACKAGE + ".AuthActivity");
        // The activity has to be known before a filter is attached to it; the IfNotPresent form
        // lets install run twice without adding a second entry.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        // The filter takes ACTION_VIEW with the default category and this scheme, which is the
        // shape of an implicit start of the request link.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("schema_" + APP_ID);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    private static void setDefault(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }

    /**
     * An intent started without a component: when it is this app's auth request, the app's answer
     * (the return link, resolved to the activity of the app that declares it); else null.
     */
    public static Intent answer(Application app, Intent intent) throws Exception {
        Uri link = intent.getData();
        if (link == null || !("schema_" + APP_ID).equals(link.getScheme()) || !"/auth_request".equals(link.getPath())) {
            return null;
        }
        // A missing origin_app_id becomes the text "null" through String.valueOf, so the request
        // is still sent and the server decides.
        String origin = link.getQueryParameter("origin_app_id");
        JsonObject answer = post(System.getProperty("app.ucenter.url") + "/v1/user/get_auth_code?phone=" + PHONE
                + "&channel_appid=" + URLEncoder.encode(String.valueOf(origin), "UTF-8"));
        // Any non-zero code is logged and answered with null, the same answer as a foreign intent.
        if (answer.get("code").getAsInt() != 0) {
            System.out.println("[user-centre] no auth code: " + answer);
            return null;
        }
        JsonObject result = answer.getAsJsonObject("result");
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("schema_" + origin + "://" + origin + ":8090/auth_return?auth_code="
                + result.get("auth_code").getAsString() + "&union_id=" + result.get("union_id").getAsString()));
        lastReturn = back.getData();
        // Only an activity whose filter declares schema_ORIGIN resolves; if none does, the link is
        // still kept in lastReturn but null is returned.
        ResolveInfo to = app.getPackageManager().resolveActivity(back, 0);
        System.out.println("[user-centre] " + PHONE + " authorises " + origin + ": " + back.getData()
                + (to == null ? " (no app on the device answers this link)" : ""));
        // Setting the class name makes the intent explicit, so the caller can start it directly.
        return to == null ? null : back.setClassName(to.activityInfo.packageName, to.activityInfo.name);
    }

    /**
     * Sends a POST with an empty body, since the parameters travel in the query string, and parses
     * the reply as one JSON object; an error status makes getInputStream throw out to the test.
     */
    private static JsonObject post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new byte[0]);
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
