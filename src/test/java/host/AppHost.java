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
 * tap <id-name|text>, type <id-name> <text>, back, wait <ms>, show, shot <file.png>, notification [words].
 * After each command it prints what the screen shows. Not a test (no *Test name): surefire runs it
 * only when asked with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        String commands = System.getProperty("host.commands");
        Assume.assumeTrue("no -Dhost.commands", commands != null);
        BackendServer backend = BackendServer.start(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
        System.setProperty("app.backend.url", backend.baseUrl());
        if (System.getProperty(BackendServer.SIGN_KEY_PROPERTY) == null) {
            System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "host-sign-key");
        }
        System.out.println("backend: " + backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        prepare(app);
        Screen screen = new Screen();
        screen.launch();
        System.out.print(screen.show());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(commands), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (!run(screen, line)) {
                        break;
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                System.out.print(screen.show());
                System.out.flush();
            }
        }
    }

    /** What the device gives the app before it starts: ARouter's route tables, the permissions the user allows. */
    public static void prepare(Application app) throws Exception {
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

    static boolean run(Screen screen, String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                screen.tap(line.substring(4).trim());
                break;
            case "type":
                screen.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "back":
                screen.back();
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
                System.out.println("? commands: tap <id|text>, type <id> <text>, back, wait <ms>, show, shot <file.png>, notification [words], quit");
        }
        return true;
    }
}
