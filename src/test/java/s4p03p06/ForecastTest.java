package s4p03p06;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.housedetail.module.buildingannounce.activity.OpenReminderActivity;
import com.alrebex.bao.housedetail.module.welririx.activity.WelriRixActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppStart;
import host.Screen;

/** P03 new-estate forecast (J27) and my opening reminders (J28), from the home tab's 楼市预测 entry. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {
    private static final String PHONE = "13800000001";

    static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /** Signs the agent in through the app's LoginManager with the code the stand-in sends (as the login screen does). */
    static void login(Screen screen) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            Map<String, Object> body = new HashMap<>();
            body.put("phone", PHONE);
            body.put("type", "1");
            new BaseBaoBuilder<BaseResp>("/appapi/broker/uucas/v1/getVerificationCode").addBodyMap(body).buildSync();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("verification code for " + PHONE + ": (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8.name()));
        assertTrue(m.find());
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.getInstance().loginByCode(PHONE, m.group(1), new com.alrebex.bao.login.model.protocal.IModelCallBack<TokenInfo>() {
            @Override public void onSuccess(TokenInfo tokenInfo) { done.countDown(); }
            @Override public void onFailure(String code, String msg) { done.countDown(); }
        });
        for (int i = 0; i < 50 && done.getCount() > 0; i++) screen.waitFor(100);
        assertTrue(LoginManager.getInstance().isLogin());
    }

    /**
     * J27: the city's upcoming estates are listed; setting a reminder asks a guest to log in first; a signed-in
     * agent's reminder is kept. J28: my opening reminders list just the reminded estate.
     */
    @Test
    public void forecastListsCityEstatesAndRemindersNeedLogin() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        LoginManager.getInstance().reset();
        try {
            waitFor(screen, "楼市预测");
            screen.tap("楼市预测");
            waitFor(screen, "京西悦府");
            assertTrue(screen.top() instanceof WelriRixActivity);
            String shown = screen.show();
            assertTrue(shown, shown.contains("望京云著") && shown.contains("预计2030.07开盘") && !shown.contains("前海湾景"));

            // a guest is sent to the login page, no reminder is set
            screen.tap("开盘提醒");
            assertFalse(screen.show(), screen.top() instanceof WelriRixActivity);
            screen.back();
            screen.waitFor(300);
            assertTrue(screen.show(), screen.top() instanceof WelriRixActivity);

            login(screen);
            screen.tap("开盘提醒");
            waitFor(screen, "已订阅");
            screen.tap("确定");
            waitFor(screen, "已设提醒");

            screen.tap("我的开盘提醒");
            waitFor(screen, "京西悦府");
            assertTrue(screen.show(), screen.top() instanceof OpenReminderActivity);
            assertFalse(screen.show(), screen.show().contains("望京云著"));
        } finally {
            LoginManager.getInstance().reset();
        }
    }
}
