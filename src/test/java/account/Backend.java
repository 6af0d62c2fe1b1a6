/*
 * Brings the app to the main screen and signs PHONE in by SMS code without going through the login
 * screen. login sends the code request itself, reads the code from the captured System.out, calls
 * LoginManager.loginByCode and waits for its callback. Callers then either find isLogin true or
 * get an AssertionError.
 */
package account;


import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppStart;
import host.Screen;

/** Starts the app from its launcher and signs an agent in through the app's LoginManager (as the login screen does). */
public final class Backend {
    /**
     * Agent number shared with ChangePasswordTest, whose masked check expects 138****0001 from it.
     */
    static final String PHONE = "13800000001";

    /** The app from its launcher to the main screen (backend stand-in, consent, splash). */
    public static MainActivity start(Screen screen) throws Exception {
        return AppStart.toMain(screen);
    }

    /** Asks for a code as the login screen does (the stand-in prints it), then logs in with it. */
    public static void login(Screen screen) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            BaseBaoBuilder<BaseResp> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/getVerificationCode");
            java.util.Map<String, Object> body = new java.util.HashMap<>();
            body.put("phone", PHONE);
            body.put("type", "1");
            bb.addBodyMap(body);
            // Sent with buildSync inside the redirect, and the output is read only after the
            // redirect ends, so the code line has to be printed by then.
            bb.buildSync();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("verification code for " + PHONE + ": (\\d{6})")
                .matcher(log.toString(StandardCharsets.UTF_8.name()));
        if (!m.find()) throw new AssertionError("no code sent: " + log);
        // Counted down on success and on failure alike, so a refused login ends the wait early and
        // is then caught by the isLogin check.
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.getInstance().loginByCode(PHONE, m.group(1), new com.alrebex.bao.login.model.protocal.IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                done.countDown();
            }

            @Override
            public void onFailure(String code, String msg) {
                done.countDown();
            }
        });
        // Polls screen.waitFor(100) up to 50 times while the latch is open; await then allows at
        // most one more second.
        for (int i = 0; i < 50 && done.getCount() > 0; i++) {
            screen.waitFor(100);
        }
        done.await(1, TimeUnit.SECONDS);
        if (!LoginManager.getInstance().isLogin()) throw new AssertionError("not logged in");
    }
}
