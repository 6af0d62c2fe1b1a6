/*
 * Robolectric journeys through the login module: registration, password login, password reset,
 * WeChat binding and account recovery. Codes are never fixed. sendCode captures the line printed
 * to System.out and extracts the six digits for the phone in use, and passCaptcha copies the
 * captcha's shown digits into its input. Pages are opened by ARouter path, followed by
 * screen.settle before the top activity is checked.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.view.ForgetPwdActivity;
import com.alrebex.bao.login.view.LoginActivity;
import com.alrebex.bao.login.view.RegisterActivity;
import com.alrebex.bao.login.view.SetPwdActivity;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.consumer.model.entity.BindEntityWrap;
import com.alrebex.bao.consumer.module.settings.SettingsPresenter;
import com.alrebex.bao.consumer.wxapi.WXEntryActivity;
import com.netease.nis.captcha.Captcha;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppStart;
import host.Screen;

/**
 * A new user registers from the login page (SMS code, then SetPwdActivity), logs
 * in by password (a wrong one refused), then resets a forgotten password (a wrong code refused)
 * and logs in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by the register, password-login and reset steps, so each step finds the account the
     * previous step created.
     */
    private static final String PHONE = "13900001111";
    private final Screen screen = new Screen();
    private SettingsPresenter.ISettingsView settingsView;

    /**
     * Polls up to 100 rounds of screen.waitFor(50), then makes a final assert that prints the
     * screen.
     */
    private void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            screen.waitFor(50);
        }
        assertTrue(what + "\n" + screen.show(), done.getAsBoolean());
    }

    /** Types the digits the captcha stand-in shows and confirms. */
    private void passCaptcha() throws Exception {
        // Every window root is searched so that a challenge shown in a separate window, such as a
        // dialog, is found too; the first root holding the challenge tag wins.
        for (View root : screen.windows()) {
            View shown = root.findViewWithTag(Captcha.TAG_CHALLENGE);
            if (shown != null) {
                ((TextView) root.findViewWithTag(Captcha.TAG_INPUT)).setText(((TextView) shown).getText());
                screen.tap("验证");
                return;
            }
        }
        // Reached only when no window holds the challenge; the screen dump is attached.
        throw new AssertionError("no captcha shown\n" + screen.show());
    }

    private String sendCode() throws Exception {
        return sendCode(PHONE, true);
    }

    /** Taps send-code, passes the captcha, and returns the code the stand-in's SMS carried. */
    private String sendCode(String phone, boolean captcha) throws Exception {
        // System.out is swapped for a buffer so the printed SMS line can be read; the previous
        // stream is restored in finally even when the tap or captcha fails.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        // Putting the phone in the pattern ignores codes printed for other numbers. The phone
        // needs no escaping because it is all digits, and six digits are captured.
        Pattern p = Pattern.compile("verification code for " + phone + ": (\\d{6})");
        try {
            screen.tap("send_code_tv");
            if (captcha) {
                passCaptcha();
            }
            // The lambda rereads the whole buffer on each poll, since the line may be printed
            // after the tap returns.
            waitUntil("code sent", () -> p.matcher(new String(sms.toByteArray(), StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        // The match is run again on the final buffer because the match inside waitUntil does not
        // keep its groups.
        Matcher m = p.matcher(new String(sms.toByteArray(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        return m.group(1);
    }

    private void loginByPassword(String pwd) throws Exception {
        screen.type("input_phone_et", PHONE);
        screen.type("input_pwd_et", pwd);
        // The box is tapped only when unchecked, since a tap toggles it and would clear a box that
        // is already ticked.
        if (!((CheckBox) screen.find("checkbox_view")).isChecked()) {
            screen.tap("checkbox_view");
        }
        screen.waitFor(1100); // the button ignores a second tap within a second
        screen.tap("login_btn");
        // Here the captcha appears after the login tap and must be passed before any result
        // arrives.
        passCaptcha();
    }

    @Test
    public void registerLogInByPasswordAndResetPassword() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        // The login page is opened by route rather than from the mine tab, with main as the
        // starting context.
        ARouter.getInstance().build("/login/loginActivity").navigation(main);
        screen.settle();
        assertTrue(screen.top() instanceof LoginActivity);

        // register: phone + SMS code, then the password twice
        screen.tap("register_tv");
        assertTrue(screen.top() instanceof RegisterActivity);
        screen.type("input_phone_et", PHONE);
        screen.type("input_pwd_et", sendCode());
        screen.tap("btn_finish");
        waitUntil("set password shown", () -> screen.top() instanceof SetPwdActivity);
        screen.type("first_pwd_et", "abc12345");
        screen.type("second_pwd_et", "abc12345");
        screen.tap("btn_finish");
        // registered and signed in: the flow closes back to the login page, where the user logs in again
        waitUntil("registered", () -> screen.top() instanceof LoginActivity);
        assertTrue(LoginManager.getInstance().isLogin());

        // log in by password: a wrong one is refused
        loginByPassword("abc99999");
        waitUntil("wrong password refused", () -> screen.show().contains("帐号或密码错误"));
        screen.tap("知道了");
        loginByPassword("abc12345");
        // Success is judged both by LoginManager and by the login page having closed, because
        // isLogin alone was already true after registration.
        waitUntil("signed in by password", () -> LoginManager.getInstance().isLogin()
                && !(screen.top() instanceof LoginActivity));

        // forgot password, from the login page: a wrong code is refused, the SMS code leads to the reset
        ARouter.getInstance().build("/login/loginActivity").navigation(screen.top());
        screen.settle();
        screen.type("input_phone_et", PHONE);
        screen.tap("forget_pwd_tv");
        screen.tap("忘记密码");
        assertTrue(screen.top() instanceof ForgetPwdActivity);
        // Confirms the phone typed on the login page carried over to the reset page, so sendCode's
        // default PHONE matches the field.
        assertEquals(PHONE, ((TextView) screen.find("input_phone_et")).getText().toString());
        String code = sendCode();
        // As in registration, if the real code is "000000" the typed value is "111111", otherwise
        // "000000", so this attempt always fails.
        screen.type("input_pwd_et", code.equals("000000") ? "111111" : "000000");
        screen.tap("btn_finish");
        waitUntil("wrong code refused", () -> screen.show().contains("提示"));
        // The refusal keeps the user on ForgetPwdActivity, so the correct code can go into the
        // same field.
        assertTrue(screen.top() instanceof ForgetPwdActivity);
        screen.tap("知道了");
        screen.type("input_pwd_et", code);
        screen.tap("btn_finish");
        waitUntil("reset shown", () -> screen.top() instanceof SetPwdActivity);
        screen.type("first_pwd_et", "xyz67890");
        screen.type("second_pwd_et", "xyz67890");
        screen.tap("btn_finish");
        waitUntil("back on the login page", () -> screen.top() instanceof LoginActivity);
        loginByPassword("xyz67890");
        waitUntil("signed in with the new password", () -> LoginManager.getInstance().isLogin()
                && !(screen.top() instanceof LoginActivity));
    }

    /**
     * The settings' WeChat binding: WeChat's authorisation (delivered to WXEntryActivity as the
     * WeChat app would) reaches the presenter, which binds it; the binding shows, then is undone;
     * then the user logs out.
     */
    @Test
    public void weChatAuthorisationBindsTheAccountAndUnbinds() throws Exception {
        // Its own phone keeps this account apart from the PHONE used by the register test.
        String phone = "13900002222";
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/login/loginActivity").navigation(main);
        screen.settle();
        screen.tap("login_by_code_tv");
        screen.type("input_phone_et", phone);
        screen.type("input_pwd_et", sendCode(phone, true));
        screen.tap("checkbox_view");
        screen.tap("login_btn");
        waitUntil("signed in by code", () -> LoginManager.getInstance().isLogin());

        // Callback results are recorded in order as short strings, so each wait checks for one
        // event by its text.
        List<String> seen = new ArrayList<>();
        SettingsPresenter settings = new SettingsPresenter();
        settingsView = new SettingsPresenter.ISettingsView() { // held here as SettingsActivity holds itself: the presenter keeps it weakly
            public void onLogoutSuccess() { }
            public void onLogoutFailed(String message) { }
            public void onUnBindWx(BaseResp<?> obj) { seen.add("unbind " + obj.code); }
            public void onBindWx(BaseResp<?> obj) { seen.add("bind " + (obj == null ? null : obj.code)); }
            public void onBindWxInfo(BindEntityWrap obj) { seen.add("info " + (obj == null ? null : obj.getNickname())); }
            public void onWxLoginFail() { seen.add("auth failed"); }
            public void onBind(String code) { settings.bindWx(code, 0); } // as SettingsActivity does
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
        };
        settings.onAttachView(settingsView);
        // Called before the response is delivered, in the order that a tap in the settings and the
        // WeChat reply would come.
        settings.callBindWx();
        WXEntryActivity weChat = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's OK code, so the response counts as a granted authorisation
        // carrying code.
        resp.errCode = 0;
        resp.code = "auth5678";
        weChat.onResp(resp);
        // Waits for onBindWx with response code 000000; any other outcome adds a different entry,
        // and the wait times out.
        waitUntil("bound", () -> seen.contains("bind 000000"));
        settings.getBind();
        waitUntil("binding shown", () -> seen.contains("info 微信用户5678"));
        settings.onUnBind();
        waitUntil("unbound", () -> seen.contains("unbind 000000"));
        settings.getBind();
        // After unbinding, getBind reports no binding as a null wrap, which is recorded as "info
        // null".
        waitUntil("no binding", () -> seen.contains("info null"));

        settings.doLogout(); // the settings' 退出登录
        // Awaited through LoginManager rather than onLogoutSuccess, whose view callback records
        // nothing.
        waitUntil("logged out", () -> !LoginManager.getInstance().isLogin());
    }

    /**
     * Account recovery: ID card and name find the accounts registered under them; the picked one
     * moves to the new phone once the SMS code sent to that phone is checked.
     */
    @Test
    public void recoverAccountByIdCardMovesItToTheNewPhone() throws Exception {
        String newPhone = "13900003333";
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/login/loginActivity").navigation(main);
        screen.settle();
        screen.tap("forget_pwd_tv");
        screen.tap("找回账号");
        // Card, name, new phone and new password are all entered before find_account_next_btn,
        // which lists the matching accounts.
        screen.type("input_card_et", "110101199001011234");
        screen.type("input_name_et", "张三");
        screen.type("input_phone_et", newPhone);
        screen.type("input_new_pwd_et", "abc12345");
        screen.tap("find_account_next_btn");
        waitUntil("accounts listed", () -> screen.show().contains("137****0002"));
        // The account is picked by tapping its masked number as the list shows it.
        screen.tap("137****0002");
        screen.tap("find_account_sure_btn");
        screen.type("input_code_et", sendCode(newPhone, false)); // the recovery dialog asks no captcha
        screen.tap("btn_positive");
        // Success is judged only by the return to LoginActivity.
        waitUntil("recovered, back on the login page", () -> screen.top() instanceof LoginActivity);
    }
}
