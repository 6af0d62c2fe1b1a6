/*
 * Runs account and service flows against a local backend from a started app. The flows are SMS
 * sign-in behind a captcha, a second device's sign-in that kicks this device out, wallet opening
 * with signed answers, an update download that cannot be written, and an avatar upload. The
 * helpers build on each other. logInByCode calls smsCode, which captures System.out while a
 * Runnable sends the code. The Runnable calls passCaptcha, which copies a shown challenge into its
 * input. waitUntil polls up to 100 times at 50 ms (about five seconds) and fails with the screen
 * dump attached.
 */
package services;

import app.core.LoginKickManager;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.consumer.module.mine.presenter.AvatarDetailPresenter;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UserManager;
import com.google.gson.Gson;
import com.alrebex.lib.http.bean.RestResponse;
import com.netease.nis.captcha.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.StorageKeys;
import app.storage.SPUtils;
import app.wallet.WalletManager;
import host.AppStart;
import host.Screen;
import stub.backend.BackendServer;

/** Account and service jobs: kick-out, wallet, update, upload. */
@RunWith(RobolectricTestRunner.class)
public class KickOutWalletUpdateUploadTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own Screen.
     */
    private final Screen screen = new Screen();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            screen.waitFor(50);
        }
        // The condition is checked once more after the loop, so the assertion reflects the final
        // state, with the screen dump in the message.
        assertTrue(what + "\n" + screen.show(), done.getAsBoolean());
    }

    /** The code the backend stand-in's SMS carried to the phone (it prints it). */
    private String smsCode(String phone, Runnable send) throws Exception {
        // The real System.out is kept, so the finally block restores it even when sending or
        // waiting throws.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        // Captures the six digits printed after this phone's prefix. The phone goes into the
        // pattern as written.
        Pattern p = Pattern.compile("verification code for " + phone + ": (\\d{6})");
        try {
            send.run();
            // Each poll decodes the whole captured buffer again, so a code printed at any point
            // during the wait is found.
            waitUntil("code sent", () -> p.matcher(new String(sms.toByteArray(), StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        // Matched again after System.out is restored; the first code printed for the phone is
        // returned.
        Matcher m = p.matcher(new String(sms.toByteArray(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        return m.group(1);
    }

    private void passCaptcha() throws Exception {
        // Every window's view tree is searched for the challenge tag. The first one found has its
        // text copied into the view tagged as input, and then 验证 is tapped.
        for (View root : screen.windows()) {
            View shown = root.findViewWithTag(Captcha.TAG_CHALLENGE);
            if (shown != null) {
                ((TextView) root.findViewWithTag(Captcha.TAG_INPUT)).setText(((TextView) shown).getText());
                screen.tap("验证");
                return;
            }
        }
        throw new AssertionError("no captcha shown\n" + screen.show());
    }

    /** Signs in on the login page by SMS code. */
    private void logInByCode(MainActivity main, String phone) throws Exception {
        ARouter.getInstance().build("/login/loginActivity").navigation(main);
        screen.settle();
        screen.tap("login_by_code_tv");
        screen.type("input_phone_et", phone);
        // The code field gets the code captured while send_code_tv is tapped and the captcha
        // passed. Checked exceptions are wrapped because Runnable.run cannot throw them.
        screen.type("input_pwd_et", smsCode(phone, () -> {
            try {
                screen.tap("send_code_tv");
                passCaptcha();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The checkbox is ticked before login_btn, and the helper returns only once LoginManager
        // reports a sign-in.
        screen.tap("checkbox_view");
        screen.tap("login_btn");
        waitUntil("signed in by code", () -> LoginManager.getInstance().isLogin());
    }

    /** A POST to the backend from another device (not the app), signed as the app signs. */
    private static String post(String path, String json) throws Exception {
        // The timestamp header and the sign computed from that same timestamp go together on one
        // request, so both come from ts.
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.backend().baseUrl() + path).openConnection();
        String ts = String.valueOf(System.currentTimeMillis());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("timestamp", ts);
        c.setRequestProperty("sign", BackendServer.sign(ts, "", ""));
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // Reads the body one byte at a time until -1, then decodes it as UTF-8.
            for (int n; (n = in.read()) >= 0; ) b.write(n);
            return b.toString("UTF-8");
        }
    }

    /**
     * Signed in here, the user signs in on another device; the next call this device makes
     * with its old session (the customer tab loads the profile) shows the kick-out dialog; the user
     * is signed out.
     */
    @Test
    public void signInElsewhereKicksThisDeviceOut() throws Exception {
        String phone = "13900004444";
        MainActivity main = AppStart.toMain(screen);
        logInByCode(main, phone);
        // the sign-in's own follow-up calls (profile, wallet) are through
        waitUntil("wallet opened", () -> SPUtils.getBoolean(StorageKeys.walletCreatedName, false));
        // Path prefix shared by the two calls the other device makes.
        String u = "/appapi/broker/uucas/v1/";
        // The other device's code is taken from the printed SMS, the same way as for the app.
        String code = smsCode(phone, () -> {
            try {
                post(u + "getVerificationCode", "{\"phone\":\"" + phone + "\"}");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        String other = post(u + "loginByCode", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        // The other device's answer must carry an access_token, showing its sign-in went through
        // before this device makes its next call.
        assertTrue(other, other.contains("access_token"));

        // Back presses until the main activity is on top, so its tabs can be selected.
        while (!(screen.top() instanceof MainActivity)) {
            screen.back();
        }
        // Selecting tab index 2 makes this device's next call with its old session.
        main.selectTab(2);
        screen.settle();
        waitUntil("kick-out dialog", () -> screen.show().contains("下线提示"));
        android.app.Dialog kick = LoginKickManager.getInstance().mCommonDialog; // a kicked answer that comes later may show another
        screen.tap("重新登录"); // then the login page opens, by ARouter without a context (the process's Application)
        // Both must hold: the login state is cleared, and the dialog captured above is no longer
        // showing.
        waitUntil("signed out", () -> !LoginManager.getInstance().isLogin() && !kick.isShowing());
    }

    /**
     * Signing in opens the user's wallet: the app signs the opening with the wallet key,
     * the server's signed answer verifies, and the wallet counts as opened; its balance query
     * (signed too) verifies as well.
     */
    @Test
    public void signingInOpensTheWallet() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        logInByCode(main, "13900005555");
        waitUntil("wallet opened", () -> SPUtils.getBoolean(StorageKeys.walletCreatedName, false));
        // The wallet query is made directly, and its raw response text is checked against the
        // signature.
        RestResponse info = UserModel.getWalletInfo();
        assertTrue(info.getResponse(), WalletManager.INSTANCE.verifySignature(info.getResponse()));
        assertTrue(info.getResponse(), info.getResponse().contains("\"respCode\":\"00000000\""));
        // an answer changed on the way is refused
        assertFalse(WalletManager.INSTANCE.verifySignature(info.getResponse().replace("\"balance\":0", "\"balance\":9900")));
        // The sign-in is reset, so LoginManager's shared state does not carry into other tests.
        LoginManager.getInstance().reset();
    }

    /**
     * A home shortcut this version doesn't serve offers the update; the new package can't
     * be written (a folder holds its place on the device), the download is retried, and then the
     * retry dialog shows.
     */
    @Test
    public void failedUpdateDownloadOffersRetry() throws Exception {
        AppStart.toMain(screen);
        java.lang.reflect.Field dir = com.alrebex.lib.update.UpdateUtil.class.getDeclaredField("SAVE_DIR"); // where the update keeps packages
        dir.setAccessible(true);
        // A directory with a child sits at the package's file path, so the download cannot create
        // the file there. mkdirs must succeed, or the test would not be blocking anything.
        File blocker = new File((String) dir.get(null), "version_9.9.0.apk/kept");
        assertTrue(blocker.mkdirs());
        try {
            screen.tap("新房团购");
            screen.tap("btUpdateApp");
            // Up to 40 one-second polls leave room for the retries before the dialog appears.
            for (int i = 0; i < 40 && !screen.show().contains("升级失败，请重试！"); i++) {
                screen.waitFor(1000); // nine retries, two seconds apart
            }
            String shown = screen.show();
            assertTrue(shown, shown.contains("升级失败，请重试！") && shown.contains("重试"));
        } finally {
            // The child goes first, because File.delete removes a directory only when it is empty.
            blocker.delete();
            blocker.getParentFile().delete();
        }
    }

    /**
     * The avatar change uploads the picture (multipart, through UploadManager); the server
     * keeps it and the profile then holds the address it answered.
     */
    @Test
    public void avatarUploadIsKeptAndSetOnTheProfile() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        logInByCode(main, "13900006666");
        File picture = new File(screen.app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×40 bitmap compressed to JPEG at quality 90 gives a real image file to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The one-element array lets the anonymous view store a result from its callback. Failures
        // are stored with a prefix, so waitUntil stops on either outcome and the assert below
        // shows the error.
        String[] done = new String[1];
        AvatarDetailPresenter.View view = new AvatarDetailPresenter.View() {
            public void updateSuccess(String url, Bitmap bitmap) { done[0] = url; }
            public void updateFailure(String err) { done[0] = "failed " + err; }
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
        };
        AvatarDetailPresenter presenter = new AvatarDetailPresenter();
        // The view is attached before the upload, so the presenter has somewhere to report success
        // or failure.
        presenter.onAttachView(view);
        presenter.uploadAvatar(Uri.fromFile(picture));
        waitUntil("uploaded", () -> done[0] != null);
        assertTrue(done[0], done[0].contains("/files/avatar/") && done[0].endsWith("_avatar.jpg"));
        // The profile is fetched again synchronously and serialized with Gson, so the returned
        // address can be searched for in it.
        String profile = new Gson().toJson(UserManager.getInstance().refreshUserInfoSync());
        assertTrue(profile, profile.contains(done[0]));
        LoginManager.getInstance().reset();
    }
}
