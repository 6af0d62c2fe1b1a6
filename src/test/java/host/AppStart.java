package host;

import android.app.Activity;

import com.alrebex.bao.consumer.module.main.MainActivity;

import java.nio.file.Paths;

import stub.backend.BackendServer;

/**
 * What a test does to get where a user gets: the backend stand-in on this machine, the device's
 * routes and permissions, then the app from its launcher through the consent to the main screen.
 */
public final class AppStart {
    private static BackendServer backend;

    private AppStart() {
    }

    /** Starts (once) the backend stand-in on a free localhost port and points the app at it. */
    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(Paths.get("stubs/backend/data.json"));
        }
        // set on every call: a test of the environment may have changed them
        System.setProperty("app.backend.url", backend.baseUrl());
        System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "test-sign-key");
        return backend;
    }

    /** Launches the app, agrees to the privacy terms and waits for the main screen. */
    public static MainActivity toMain(Screen screen) throws Exception {
        launch(screen);
        return agree(screen);
    }

    /** Starts the backend, prepares the device and starts the launcher activity (the consent). */
    public static void launch(Screen screen) throws Exception {
        backend();
        AppHost.prepare(screen.app);
        screen.launch();
    }

    /** Taps agree on the consent, goes through the splash (permission panel, guide) to the main screen. */
    public static MainActivity agree(Screen screen) throws Exception {
        if (screen.show().contains("同意")) {
            screen.tap("同意"); // a later test in the same JVM may find the consent already given
        }
        // the splash: the permission panel (first run), then the onboarding guide (skipped)
        for (int i = 0; i < 100 && !(screen.top() instanceof MainActivity); i++) {
            screen.waitFor(100);
            String shown = screen.show();
            if (shown.contains("同意并继续")) {
                screen.tap("同意并继续");
            } else if (shown.contains("跳过")) {
                screen.tap("跳过");
            }
        }
        Activity top = screen.top();
        if (!(top instanceof MainActivity)) {
            throw new AssertionError("main screen not reached:\n" + screen.show());
        }
        return (MainActivity) top;
    }
}
