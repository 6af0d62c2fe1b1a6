package s2p07p09;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.login.model.LoginManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.context.AppContext;
import host.RouteCache;
import host.Screen;
import stub.backend.BackendServer;

/** Starts the backend stand-in once per JVM and signs an agent in through the app's LoginManager. */
final class Backend {
    static final String PHONE = "13800000001";
    private static BackendServer server;

    static synchronized void start(Application app) throws Exception {
        if (server == null) {
            server = BackendServer.start(Paths.get("stubs/backend/data.json"));
            System.setProperty("app.backend.url", server.baseUrl());
            if (System.getProperty(BackendServer.SIGN_KEY_PROPERTY) == null) {
                System.setProperty(BackendServer.SIGN_KEY_PROPERTY, "s2p07p09-sign-key");
            }
        }
        AppContext.attach(app, null);
        RouteCache.seed(app);
        ARouter.init(app);
    }

    /** Asks for a code as the login screen does (the stand-in prints it), then logs in with it. */
    static void login(Screen screen) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            BaseBaoBuilder<BaseResp> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/getVerificationCode");
            bb.addBody("phone", PHONE).addBody("type", "1");
            bb.buildSync();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("verification code for " + PHONE + ": (\\d{6})")
                .matcher(log.toString(StandardCharsets.UTF_8.name()));
        if (!m.find()) throw new AssertionError("no code sent: " + log);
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
        for (int i = 0; i < 50 && done.getCount() > 0; i++) {
            screen.waitFor(100);
        }
        done.await(1, TimeUnit.SECONDS);
        if (!LoginManager.getInstance().isLogin()) throw new AssertionError("not logged in");
    }
}
