/*
 * Each test starts the app on its main screen, points ARouter's static context at this run's
 * application and signs in, then drives one mine-area flow. tearDown restores the OCR switch and
 * signs out, so the next test starts logged out. until does the waiting: it polls a condition and
 * then asserts it, with the screen dump as the message. Web pages are driven through bridgeCall,
 * which invokes the DWebView JavaScript interface directly. The album comes from the Album
 * provider, registered under MediaStore's authority.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.calreria.idcard.AuthenticationActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.mine.page.FeedbackActivity;
import com.alrebex.bao.consumer.module.mine.page.LogOffAccountActivity;
import com.alrebex.bao.consumer.module.mine.page.ModifyPhoneActivity;
import com.alrebex.bao.consumer.module.settings.SettingsActivity;
import com.alrebex.bao.imageselector.activity.ImageSelectorActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UserManager;
import com.alrebex.lib.jsbridge.DWebView;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.plugin.idocr.IdCardOcrHelper;
import host.AppStart;
import host.Screen;

/**
 * Mine jobs from the launcher: feedback with a photo picked from the album, settings and
 * logout, account log-off, the phone-change check and real-name authentication
 * with ID-card OCR, each signed in as an agent through the app's LoginManager.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * This is the signed-in number; the phone-change page shows it masked as 138****0001.
     */
    private static final String PHONE = "13800000001";
    private Screen screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        screen = new Screen();
        main = AppStart.toMain(screen);
        // ARouter keeps the first test's Application; navigation() without a context starts from it.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is a private static field, so it is made accessible and then set with a null
        // receiver.
        context.setAccessible(true);
        context.set(null, screen.app);
        // Login comes after the router fix, so every test body starts signed in.
        login();
    }

    @After
    public void tearDown() throws Exception {
        // The helper is a singleton shared across tests, so useHuaweiOcr is set back to true
        // whatever a test left it at.
        IdCardOcrHelper.getInstance().useHuaweiOcr = true;
        // Signs out only when still signed in, because the logout and cancellation tests end
        // already signed out.
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().logOut();
        }
    }

    private void login() throws Exception {
        AppStart.signIn(screen, PHONE);
        // signIn can return before the profile arrives; waiting for userInfo means the pages below
        // read a loaded user.
        until(() -> UserManager.getInstance().userInfo != null);
    }

    /**
     * Polls up to 60 times at 100 ms, about 6 seconds, then calls the condition once more for the
     * assertion, so a condition that turns true on the last wait still passes.
     */
    private void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 60 && !done.call(); i++) {
            screen.waitFor(100);
        }
        assertTrue(screen.show(), done.call());
    }

    private static String toast() {
        // Returns null when no toast was shown; otherwise the toast's view is cast to TextView and
        // its text is returned.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
    }

    private String bridgeCall(DWebView web, String method, String data) throws Exception {
        // Takes the object registered under BRIDGE_NAME on the shadow web view and calls it the
        // way page script would, without running any JavaScript.
        Object bridge = shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        // The data is wrapped in the bridge envelope with a callback stub named cb: data
        // {"type":"positive"} becomes {"data":{"type":"positive"},"_dscbstub":"cb"}.
        String answer = ((DWebView.InnerJavascriptInterface) bridge).call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        // settle runs the work the call posted, so toasts or newly started activities are visible
        // when this returns.
        screen.settle();
        return answer;
    }

    /** The device's media store, holding the album's photos. */
    public static class Album extends ContentProvider {
        /**
         * The field is static so the test can set the paths before Robolectric creates the
         * provider; an empty array gives an empty cursor.
         */
        static String[] photos = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort are ignored: each row holds a path in DATA and a
            // fixed DATE_ADDED of 1.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            for (String path : photos) {
                rows.addRow(new Object[]{path, 1});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, no inserted Uri and zero rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedbackWithAnAlbumPhotoIsSent() throws Exception {
        // a photo in the device's album
        File photo = new File(screen.app.getCacheDir(), "album/p1.png");
        // The album directory is created first, because FileOutputStream does not create missing
        // parent directories.
        photo.getParentFile().mkdirs();
        // An 8x8 blue PNG is enough to make a readable image file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream os = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Album.photos = new String[]{photo.getPath()};
        // Registers Album under MediaStore.AUTHORITY, so media queries against that authority
        // reach it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);

        ARouter.getInstance().build("/mine/FeedbackActivity").navigation(main);
        screen.settle();
        FeedbackActivity feedback = (FeedbackActivity) screen.top();
        assertTrue(screen.show(), screen.show().contains("意见反馈"));
        // an emptied suggestion keeps the submit button off
        screen.type("etRecommend", "x");
        screen.type("etRecommend", "");
        assertFalse(screen.find("btSubmit").isEnabled());
        screen.type("etRecommend", "楼盘详情页的户型图加载太慢");
        assertTrue(screen.find("btSubmit").isEnabled());

        // Add a photo from the album
        screen.tap("ivAddFeedBackPhoto");
        screen.tap("从相册选择");
        Activity selector = screen.top();
        assertTrue(screen.show(), selector instanceof ImageSelectorActivity);
        // The host's loader never queries the album (see the report), so the grid shows only the
        // camera cell; the picker is closed and its result given as it returns it.
        assertTrue(screen.show(), screen.show().contains("完成(0/9)") && screen.show().contains("拍照"));
        // Closing the picker must return to the same feedback page instance.
        screen.back();
        assertEquals(feedback, screen.top());
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(photo.getPath());
        // The chosen path travels under the extra image_select_result and is handed straight to
        // the page's onActivityResult with RESULT_OK.
        Intent picked = new Intent().putStringArrayListExtra("image_select_result", chosen);
        feedback.onActivityResult(FeedbackActivity.REQUEST_CODE_SELECT_PHOTO, Activity.RESULT_OK, picked);
        // Waits until the adapter holds exactly one photo, and then checks that it is the picked
        // path.
        until(() -> feedback.adapter.getPhotoCount() == 1);
        assertEquals(photo.getPath(), feedback.adapter.getPhotos().get(0));

        // The photo is uploaded, then the feedback is sent with its address
        screen.tap("btSubmit");
        // The success dialog comes only after upload and send; tapping 知道了 closes the page, which
        // isFinishing confirms.
        until(() -> screen.show().contains("提交成功"));
        screen.tap("知道了");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsLogOffPageAndLogout() throws Exception {
        ARouter.getInstance().build("/mine/SettingsActivity").navigation(main);
        screen.settle();
        assertTrue(screen.show(), screen.top() instanceof SettingsActivity);

        // The menu's log-off entry, then "坚决注销" opens the log-off page from the stand-in
        screen.tap("txt_right_title");
        screen.tap("tv_content");
        screen.tap("坚决注销");
        LogOffAccountActivity logOff = (LogOffAccountActivity) screen.top();
        // The log-off page loads the backend's base URL plus /my/logoff; the shadow records the
        // last URL loaded.
        assertEquals(AppStart.backend().baseUrl() + "/my/logoff", shadowOf(logOff.getWebView()).getLastLoadedUrl());
        // the page's own call for anything but "cancellation" does nothing
        bridgeCall(logOff.getWebView(), "common.notifityCall", "{\"methodName\":\"other\"}");
        // Still signed in after the call, which shows that only the cancellation method signs out.
        assertTrue(LoginManager.getInstance().isLogin());
        screen.back();

        // Log out from the settings
        assertTrue(screen.show(), screen.top() instanceof SettingsActivity);
        // sv_logout opens a confirmation whose 退出登录 button signs out; the sign-out can finish
        // later, so until polls for it.
        screen.tap("sv_logout");
        screen.tap("退出登录");
        until(() -> !LoginManager.getInstance().isLogin());
    }

    @Test
    public void logOffPageCancellationLogsOutToHome() throws Exception {
        // Starts the log-off page directly instead of going through the settings menu.
        screen.start(new Intent(main, LogOffAccountActivity.class));
        LogOffAccountActivity logOff = (LogOffAccountActivity) screen.top();
        bridgeCall(logOff.getWebView(), "common.notifityCall", "{\"methodName\":\"cancellation\"}");
        // Both must hold at once: signed out, and the main screen on top.
        until(() -> !LoginManager.getInstance().isLogin() && screen.top() instanceof MainActivity);
    }

    @Test
    public void phoneChangeChecksTheCodeOfTheCurrentPhone() throws Exception {
        screen.start(new Intent(main, ModifyPhoneActivity.class));
        // 138****0001 is PHONE with its middle four digits masked.
        until(() -> screen.show().contains("当前登录账号138****0001"));
        screen.tap("btn_finish");
        // An empty code is refused with a toast before any check runs.
        assertEquals("验证码不能为空", toast());
        String code = AppStart.requestCode(PHONE);
        // The wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        screen.type("code_et_edit", code.equals("000000") ? "111111" : "000000");
        screen.tap("btn_finish");
        until(() -> "无效的验证码".equals(toast()));
        screen.type("code_et_edit", code);
        screen.tap("btn_finish");
        // the check passed: the page asks for the new phone
        until(() -> screen.show().contains("请输入新的手机号") || screen.find("phone_et_edit") != null);
        // the new phone's code: the account moves to that phone
        String newPhone = "13800000077";
        screen.type("phone_et_edit", newPhone);
        screen.type("code_et_edit", AppStart.requestCode(newPhone));
        screen.tap("btn_finish");
        until(() -> screen.show().contains("手机号修改成功，请重新登录"));
    }

    @Test
    public void idCardScanFallsBackToTheSdkWhichRefusesItsLicence() throws Exception {
        ARouter.getInstance().build("/calreria/AuthenticationActivity").navigation(main);
        screen.settle();
        AuthenticationActivity page = (AuthenticationActivity) screen.top();
        // The authentication page loads the backend's base URL plus /my/authentication.
        assertEquals(AppStart.backend().baseUrl() + "/my/authentication", shadowOf(page.getWebView()).getLastLoadedUrl());

        // the page asks for the front side: Huawei's recogniser is not there, so it fails
        bridgeCall(page.getWebView(), "img.chooseIDImage", "{\"type\":\"positive\"}");
        assertEquals("识别超时，请稍候重试", toast());
        // the second try goes to the SenseTime scan screen, whose licence check refuses
        bridgeCall(page.getWebView(), "img.chooseIDImage", "{\"type\":\"positive\"}");
        // The second failure appends the licence error code to the same message; until polls
        // because the scan screen answers later.
        until(() -> "识别超时，请稍候重试STID_E_LICENSE_INVALID".equals(toast()));
        // After the refusal, the authentication page is on top again.
        assertEquals(page, screen.top());
        // release frees the SDK's static state so that it does not carry into later tests.
        IdCardApi.release();
    }
}
