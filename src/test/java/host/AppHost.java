/*
 * Runs the app as a scripted session. The run test starts the local backend from a data file, sets
 * the system properties the app reads for its URL and keys, prepares the device and launches the
 * launcher activity. It then executes one command per line and prints what happened after each
 * one. runWhenShown wraps run with retries while a named view is missing, and run maps a line's
 * first word onto a Screen method. prepare is also called by AppStart and HomeAdsTest, and it must
 * run before any screen starts.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import app.storage.SPUtils;
import stub.backend.BackendServer;

/**
 * The start command's host (README, ./start): runs the app in Robolectric from its launcher
 * activity and reads commands, one a line, from the file or pipe named by -Dhost.commands:
 * tap <id-name|text>[ #n], type <id-name> <text>, ime <id-name>, press, swipe, tapat, js, back, wait <ms>, show,
 * shot <file.png>, notification [words] (README's table). After each command it prints the toasts and page scripts
 * since the last one and what the screen shows. Not a test (no *Test name): surefire runs it
 * only when asked with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        String commands = System.getProperty("host.commands");
        // Without the property the test is skipped rather than failed, so a plain test run passes
        // over it.
        Assume.assumeTrue("no -Dhost.commands", commands != null);
        // backend.data may name another data file; the default is the file the tests use.
        BackendServer backend = BackendServer.start(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
        System.setProperty("app.backend.url", backend.baseUrl());
        // These properties are set only when absent, so a -D value given on the command line wins.
        if (System.getProperty(BackendServer.SIGN_KEY_PROPERTY) == null) {
            System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "host-sign-key");
        }
        if (System.getProperty("app.trtc.appid") == null) {
            System.setProperty("app.trtc.appid", "1400000001"); // the TRTC app id a build carries (ENV.TX_TRTC_APP_ID)
        }
        System.out.println("backend: " + backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        prepare(app);
        // Only this session gets the album, camera, calendar and player; prepare alone does not
        // add them.
        Device.give(app); // the album, camera, calendar and media player a user's device has
        Screen screen = new Screen();
        screen.launch();
        System.out.print(screen.show());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(commands), StandardCharsets.UTF_8))) {
            // Blank lines and lines starting with # are skipped; quit ends the loop when
            // runWhenShown returns false.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (!runWhenShown(screen, line)) {
                        break;
                    }
                } catch (Exception e) {
                    // A failing command prints its exception and the session goes on with the next
                    // line.
                    System.out.println("! " + e);
                }
                // Drains the toasts and page scripts raised since the last command, then prints
                // the whole screen text.
                for (String toast : screen.newToasts()) {
                    System.out.println("-- toast " + toast);
                }
                for (String script : screen.pageScripts()) {
                    System.out.println("-- page script " + script);
                }
                System.out.print(screen.show());
                System.out.flush();
            }
        }
    }

    /** What the device gives the app before it starts: ARouter's route tables, the permissions the user allows. */
    public static void prepare(Application app) throws Exception {
        // Route tables are seeded before anything navigates; then every permission the manifest
        // requests is granted, and none when it requests none.
        RouteCache.seed(app);
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        // ARouter is initialised once a JVM and keeps that first Application; the app's navigation()
        // calls without a context start activities from it, so point it at this run's Application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        SPUtils.context = app; // the same for the preferences the app keeps (else the first run's)
    }

    /** Runs the command; a view it names that is not shown yet (an answer still on its way) is looked for up to 3 s, as a user waits for it. */
    static boolean runWhenShown(Screen screen, String line) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return run(screen, line);
            } catch (IllegalArgumentException e) {
                // Retries up to 12 times 250 ms apart (13 tries, about 3 s of waiting). Only the
                // "nothing shown" and "several views match" messages are retried; any other error
                // is rethrown at once.
                if (tries == 12 || !String.valueOf(e.getMessage()).matches("nothing shown matches: .*|\\d+ shown views match .*")) throw e;
                screen.waitFor(250);
            }
        }
    }

    static boolean run(Screen screen, String line) throws Exception {
        // Splits into at most three parts: command, first argument, rest. tap, ime, press, swipe
        // and notification cut their argument from the whole line instead, so it may hold spaces.
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                screen.tap(line.substring(4).trim());
                break;
            case "ime":
                screen.imeAction(line.substring(4).trim());
                break;
            case "press":
                screen.press(line.substring(6).trim());
                break;
            case "swipe": {
                String rest = line.substring(6).trim();
                // The target is everything before the last space and the direction is the last
                // word; "swipe recycler_view up" gives recycler_view and up.
                int cut = rest.lastIndexOf(' ');
                screen.swipe(rest.substring(0, cut).trim(), rest.substring(cut + 1));
                break;
            }
            case "js":
                // js takes a name and an optional JSON rest, which is empty when left out.
                System.out.println("-- bridge answer " + screen.callBridge(words[1], words.length > 2 ? words[2].trim() : ""));
                break;
            case "tapat":
                screen.tapAt(Float.parseFloat(words[1]), Float.parseFloat(words[2].trim()));
                break;
            case "type": {
                // The target may carry " #n" to pick the n-th match; "type et_phone #2 abc" types
                // abc into the second et_phone, and a line with no text types an empty string. A
                // line the pattern does not match does nothing.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("type\\s+(\\S+(?:\\s+#\\d+)?)(?:\\s(.*))?").matcher(line);
                if (m.matches()) {
                    screen.type(m.group(1), m.group(2) == null ? "" : m.group(2));
                }
                break;
            }
            case "back":
                screen.back();
                break;
            case "screen": // the power key: the system tells the app's receivers the screen went off / on
                // Any word other than on sends the screen-off broadcast.
                screen.app.sendBroadcast(new android.content.Intent("on".equals(words[1]) ? android.content.Intent.ACTION_SCREEN_ON
                        : android.content.Intent.ACTION_SCREEN_OFF));
                screen.settle();
                break;
            case "wait":
                screen.waitFor(Long.parseLong(words[1]));
                break;
            case "show":
                break;
            case "notification":
                System.out.print(screen.notifications(line.substring("notification".length()).trim()));
                break;
            case "shot":
                System.out.println("saved " + screen.shot(words[1]));
                break;
            case "quit":
                return false;
            default:
                // An unknown command prints the command list and the session goes on.
                System.out.println("? commands: tap <id|text>[ #n], type <id> <text>, ime <id>, press <id|text>, swipe <id|text> <left|right|up|down>, tapat <x> <y>, js <namespace.action> <json>, back, wait <ms>, show, shot <file.png>, notification [words], quit");
        }
        return true;
    }
}
