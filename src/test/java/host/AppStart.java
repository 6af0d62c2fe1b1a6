/*
 * Gets a test to the main screen the way a user would. backend starts the local server once per
 * JVM and sets the properties the app reads; launch prepares the device and opens the launcher;
 * agree walks through the consent and splash to MainActivity. requestCode and signIn then sign a
 * phone number in through the app's own request and LoginManager, so toMain comes before signIn.
 */
package host;

import android.app.Activity;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.protocal.IModelCallBack;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.BackendServer;

/**
 * What a test does to get where a user gets: the backend stand-in on this machine, the device's
 * routes and permissions, then the app from its launcher through the consent to the main screen.
 */
public final class AppStart {
    /**
     * Shared by every test in the JVM and guarded by the class lock in backend().
     */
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
        // The tests always use their own key, unlike AppHost, which keeps a value given with -D.
        System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "test-sign-key");
        System.setProperty("app.trtc.appid", "1400000001"); // the TRTC app id a build carries (ENV.TX_TRTC_APP_ID)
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
        if (screen.closeEarlier() && LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().reset(); // each test starts signed out, whatever the one before did
        }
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
            // The message carries the screen text, so a failure shows where the start stopped.
            throw new AssertionError("main screen not reached:\n" + screen.show());
        }
        return (MainActivity) top;
    }

    /** Asks the stand-in for a code (it prints it) as the app's code request does. */
    public static String requestCode(String phone) throws Exception {
        // System.out is swapped for a buffer while the request runs, because the server prints the
        // code there; finally restores it even when the request throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            Map<String, Object> body = new HashMap<>();
            body.put("phone", phone);
            body.put("type", "1");
            new BaseBaoBuilder<BaseResp>("/appapi/broker/uucas/v1/getVerificationCode").addBodyMap(body).buildSync();
        } finally {
            System.setOut(out);
        }
        // Matches the first six-digit code printed after this exact phone number.
        Matcher m = Pattern.compile("verification code for " + phone + ": (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8.name()));
        if (!m.find()) {
            throw new AssertionError("no code sent to " + phone);
        }
        return m.group(1);
    }

    /** Asks for a code as the login screen does, then signs in with it through LoginManager. */
    public static void signIn(Screen screen, String phone) throws Exception {
        String code = requestCode(phone);
        // Both callbacks release the latch; whether the login succeeded is judged afterwards by
        // isLogin, not by which callback ran.
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.getInstance().loginByCode(phone, code, new IModelCallBack<TokenInfo>() {
            @Override public void onSuccess(TokenInfo tokenInfo) { done.countDown(); }
            @Override public void onFailure(String errorCode, String msg) { done.countDown(); }
        });
        // Waits at most 50 rounds of 100 ms (5 s) for either callback.
        for (int i = 0; i < 50 && done.getCount() > 0; i++) {
            screen.waitFor(100);
        }
        if (!LoginManager.getInstance().isLogin()) {
            throw new AssertionError("not signed in as " + phone);
        }
    }
}
