package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.settings.AboutActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.view.LoginActivity;
import com.alrebex.bao.login.view.SetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import host.AppStart;
import host.Screen;
import host.UserCentreApp;

/**
 * Account jobs as a new user meets them from the launcher: registering signs in (a wrong code gets its
 * own text), a login-gated route asks for sign-in and then goes on, 关于 shows the newer version the
 * update check found, the union login hands over to the user-centre app and signs in with its code, and the
 * open login page takes the login mode a new intent asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Screen screen = new Screen();

    private void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            screen.waitFor(50);
        }
        assertTrue(what + "\n" + screen.show(), done.getAsBoolean());
    }

    /** On the login page: code login with a code the stand-in sends for the phone. */
    private void signInOnLoginPage(String phone) throws Exception {
        assertTrue(screen.show(), screen.top() instanceof LoginActivity);
        screen.tap("login_by_code_tv");
        screen.type("input_phone_et", phone);
        screen.type("input_pwd_et", AppStart.requestCode(phone));
        screen.tap("checkbox_view");
        screen.tap("login_btn");
        waitUntil("signed in", () -> LoginManager.getInstance().isLogin());
    }

    @Test
    public void registeringSignsIn() throws Exception {
        AppStart.toMain(screen);
        screen.tap("我的");
        screen.tap("注册/登录");
        screen.tap("register_tv");
        String code = AppStart.requestCode("13900002626");
        screen.type("input_phone_et", "13900002626");
        screen.type("input_pwd_et", code.equals("000000") ? "111111" : "000000");
        screen.tap("btn_finish");
        waitUntil("a wrong code says so", () -> screen.show().contains("无效的验证码"));
        screen.tap("知道了");
        screen.type("input_pwd_et", code);
        screen.tap("btn_finish");
        waitUntil("set password", () -> screen.top() instanceof SetPwdActivity);
        screen.type("first_pwd_et", "reg12345");
        screen.type("second_pwd_et", "reg12345");
        screen.tap("完成注册并登录");
        waitUntil("signed in", () -> LoginManager.getInstance().isLogin() && !(screen.top() instanceof SetPwdActivity));
        screen.back();
        waitUntil("mine shows the account", () -> screen.top() instanceof MainActivity && !screen.show().contains("注册/登录"));
    }

    @Test
    public void gatedRoutesAskForLoginThenGoOn() throws Exception {
        AppStart.toMain(screen);
        // 我的 → 我的订单 signed out: the interceptor stops it, NavigationCallback2 opens the login page
        screen.tap("我的");
        waitUntil("the mine tab's services", () -> screen.find("我的订单") != null);
        screen.tap("我的订单");
        assertTrue(screen.show(), screen.top() instanceof LoginActivity);
        assertEquals("/consumer/MiddleOTOActivity", screen.top().getIntent().getStringExtra("nav_path"));
        screen.back();
        // 首页 → 我的客户: the login page for result 9527; signed in, the main screen goes on to the customers page
        screen.tap("首页");
        screen.tap("我的客户");
        signInOnLoginPage("13900002727");
        waitUntil("the customers page", () -> screen.top() instanceof CommonWebViewActivity);
        assertTrue(screen.top().getIntent().getStringExtra("url").contains("/my/customer"));
    }

    @Test
    public void theOpenLoginPageTakesTheModeANewIntentAsksFor() throws Exception {
        AppStart.toMain(screen);
        screen.tap("我的");
        screen.tap("注册/登录");
        Activity login = screen.top();
        assertTrue(screen.show(), login instanceof LoginActivity && screen.show().contains("[title_tv] 账号密码登录"));
        screen.start(new Intent(screen.app, LoginActivity.class).putExtra("loginCode", 1).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(screen.top() == login);
        assertTrue(screen.show(), screen.show().contains("[title_tv] 验证码登录"));
    }

    @Test
    public void aboutShowsTheNewerVersionTheCheckFound() throws Exception {
        AppStart.toMain(screen);
        screen.tap("我的");
        waitUntil("the mine tab's tools", () -> screen.find("设置") != null);
        screen.tap("设置");
        screen.tap("关于我们");
        assertTrue(screen.top() instanceof AboutActivity);
        waitUntil("the newer version", () -> screen.show().contains("V9.9.0"));
        screen.tap("检查新版本");
        assertTrue(screen.show(), screen.show().contains("版本号 V9.9.0") && screen.show().contains("立即更新"));
    }

    @Test
    public void unionLoginSignsInWithTheUserCentresCode() throws Exception {
        AppStart.toMain(screen);
        screen.tap("我的");
        screen.tap("注册/登录");
        for (int i = 0; i < 100 && !String.valueOf(auth.sdk.AuthDataUtil.getAppInfo(screen.app)).contains(UserCentreApp.PACKAGE); i++) {
            screen.waitFor(100); // the server's list of the apps that can authorise, which the SDK loads from start-up
        }
        UserCentreApp.lastReturn = null;
        screen.tap("统一用户中心登录"); // the first tap: the user-centre app answers with the return link, which the login page declares
        assertTrue("the user-centre app answered", UserCentreApp.lastReturn != null);
        waitUntil("signed in by the auth code", () -> LoginManager.getInstance().isLogin() && !(screen.top() instanceof LoginActivity));
    }
}
