/*
 * Drives LoginPresenter through an SMS-code login against a BackendServer started once per class,
 * and records every View callback as a string in seen. The test runs the init steps the login
 * needs and requests a code while System.out is captured, so the code the backend prints can be
 * read back. It then tries a different six-digit code, which must fail and leave the user signed
 * out. Finally it tries the printed code, which must succeed with an access token. awaitSeen links
 * the steps: each one waits until one more callback has arrived before its assertions run.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.presenter.LoginPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.android.arouter.launcher.ARouter;
import app.consumer.init.InitManager;
import host.AppHost;
import host.AppStart;
import stub.backend.BackendServer;

/**
 * Log in by SMS code against the backend stand-in, as the login screen drives its presenter:
 * request a code for the phone, a wrong code is refused with the server's message, the code the
 * SMS carried (the stand-in prints it) signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {
    private static BackendServer backend;
    /**
     * Callback log in arrival order; awaitSeen counts its entries, so each step indexes it by the
     * number of callbacks received so far.
     */
    private final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    /**
     * Only outcome callbacks add entries; the countdown and loading callbacks add nothing, so they
     * never change the count awaitSeen waits for.
     */
    private final LoginPresenter.View view = new LoginPresenter.View() {
        public void onLoginSuccess() { seen.add("success"); }
        public void noRegister() { seen.add("noRegister"); }
        public void needUpgrade(String msg) { seen.add("upgrade " + msg); }
        public void onLoginFailed(String msg) { seen.add("failed " + msg); }
        public void devicesChange(String msg) { seen.add("device " + msg); }
        public void gotoSaaS(String msg) { seen.add("saas " + msg); }
        public void upgradeFailed() { seen.add("upgradeFailed"); }
        public void accountUpgradeSuccess(int flag) { seen.add("upgraded"); }
        // Only the code argument is recorded; the first assertion expects it to read 000000, while
        // the code actually used for login is taken from the printed output.
        public void onCodeSendResult(String code, String message) { seen.add("code " + code); }
        public void onCodeCountdown(long leftSeconds) { }
        public void onCountdownFinish(boolean hasErr) { }
        public void showLoadingDialog() { }
        public void hideLoadingDialog() { }
    };

    /** Lets the HTTP call finish and its answer reach the main thread. */
    private void awaitSeen(int count) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds, and idles the main looper
        // each round so posted answers run; it stops early once count entries are present.
        for (int i = 0; i < 500 && seen.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with the whole log as its message whether the count is short or exceeded, e.g. an
        // extra callback during step two gives 3 instead of 2.
        assertEquals(seen.toString(), count, seen.size());
    }

    @Test
    public void wrongCodeIsRefusedAndTheSentCodeLogsIn() throws Exception {
        // the steps of the app's init (InitManager.init) the login rests on: routes, env, HTTP, login
        AppHost.prepare(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        InitManager init = InitManager.getInstance();
        init.context = RuntimeEnvironment.getApplication();
        init.initEnv();
        init.initHttpClient();
        init.initLoginManager();
        String phone = "13800138000";
        LoginPresenter presenter = new LoginPresenter();
        presenter.onAttachView(view);

        // System.out is swapped only around the code request, so just that output is captured; the
        // finally restores it even when awaitSeen fails.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        try {
            presenter.getValidateCode(phone, 2, "captcha-ok");
            awaitSeen(1);
        } finally {
            System.setOut(out);
        }
        // The captured output is the failure message, so a mismatch shows what the backend
        // printed.
        assertEquals(sms.toString("UTF-8"), "code 000000", seen.get(0));
        // Looks for the six digits that follow the phone number in the captured text; find fails
        // the test if no such line was printed.
        Matcher m = Pattern.compile("verification code for " + phone + ": (\\d{6})").matcher(sms.toString("UTF-8"));
        assertTrue(sms.toString("UTF-8"), m.find());
        String code = m.group(1);
        // Chooses a code certain to differ from the real one: 000000, unless the real code is
        // 000000, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";

        presenter.login("", phone, wrong, LoginPresenter.LoginType.BY_CODE);
        awaitSeen(2);
        assertTrue(seen.get(1), seen.get(1).startsWith("failed "));
        // A refused code must not leave a session behind.
        assertFalse(LoginManager.getInstance().isLogin());

        presenter.login("", phone, code, LoginPresenter.LoginType.BY_CODE);
        awaitSeen(3);
        assertEquals("success", seen.get(2));
        assertTrue(LoginManager.getInstance().isLogin());
        // Success must also have stored token info holding an access token.
        assertNotNull(LoginManager.getInstance().getTokenInfo().getAccess_token());
    }
}
