/*
 * Tests reach the mine tab by starting the app and clicking the fifth tab view, sign in where the
 * flow needs it, and poll the rendered screen text through waitFor before asserting. Later pages
 * are identified by the top activity's simple class name. The @After hook signs out after every
 * test, and the logged-out test also resets LoginManager before it looks at the tab.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.login.model.LoginManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import host.AppStart;
import host.Screen;

/** The mine tab and what it opens: personal details, collections, orders hub. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Signed-in number; personal details show it masked as 138****0001.
     */
    static final String PHONE = "13800000001";

    @After
    public void logOut() {
        // LoginManager is a singleton kept across tests, so any signed-in user is logged out after
        // each one.
        if (LoginManager.getInstance().isLogin()) LoginManager.getInstance().logOut();
    }

    /** The app from its launcher to the main screen, then the mine tab (5th). */
    static MainActivity mineTab(Screen screen) throws Exception {
        MainActivity main = AppStart.toMain(screen);
        // Index 4 is the fifth tab, counting from zero.
        main.tabViews.get(4).performClick();
        screen.settle();
        return main;
    }

    static void waitFor(Screen screen, String text) throws Exception {
        // Up to 40 polls of 100 ms, about 4 seconds; the final assert carries the screen dump as
        // its message.
        for (int i = 0; i < 40 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /** Logged out: placeholder user and the cards; the name asks for login. */
    @Test
    public void mineTabLoggedOut() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        LoginManager.getInstance().reset(); // an earlier test may have left a user signed in
        main.tabViews.get(4).performClick();
        screen.settle();
        String shown = screen.show();
        // All three must appear together: the placeholder name and two of the cards.
        assertTrue(shown, shown.contains("注册/登录") && shown.contains("我的推荐") && shown.contains("会员学堂"));
        screen.tap("tv_name");
        // Accepts any page whose simple class name contains Login; the full class name is the
        // failure message.
        assertTrue(screen.top().getClass().getName(), screen.top().getClass().getSimpleName().contains("Login"));
    }

    /** Logged in: the user's cards and services; the name opens personal details. */
    @Test
    public void mineTabLoggedInOpensPersonalDetails() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        // Signs in after reaching main, so the mine tab shows the user's data when it opens.
        AppStart.signIn(screen, PHONE);
        mineTab(screen);
        waitFor(screen, "李明");
        waitFor(screen, "我的收藏");
        waitFor(screen, "设置");
        waitFor(screen, "我的推荐"); // the tab card, once its loaders answer
        screen.tap("tv_name");
        waitFor(screen, "138****0001");
        assertEquals("PersonalDetailsActivity", screen.top().getClass().getSimpleName());
        // At most three rounds of choosing 女, each waiting up to 2 seconds; the loop stops as soon
        // as the value shows, and the waitFor after it checks that the value held.
        for (int i = 0; i < 3 && !screen.show().contains("[tv_value] 女"); i++) {
            screen.tap("性别"); // again if the page's own profile refresh, asked before the change, answered after it
            screen.tap("女");
            for (int j = 0; j < 20 && !screen.show().contains("[tv_value] 女"); j++) screen.waitFor(100);
        }
        waitFor(screen, "[tv_value] 女");
        screen.tap("头像");
        assertEquals("AvatarDetailActivity", screen.top().getClass().getSimpleName());
    }

    /** "我的收藏" on the mine tab lists the buildings the user collected; a row answers a tap. */
    @Test
    public void collectionsFromMineTab() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        Map<String, Object> body = new HashMap<>();
        body.put("prodId", "1001");
        // Adds product 1001 to the collections with a synchronous request before the tab opens, so
        // the list has a row to show.
        new BaseBaoBuilder<BaseResp>("/appapi/broker/personal/collection/v1/addCollection").addBodyMap(body).buildSync();
        mineTab(screen);
        waitFor(screen, "我的收藏");
        screen.tap("我的收藏");
        assertEquals("MineCollectionActivity", screen.top().getClass().getSimpleName());
        waitFor(screen, "滨海壹号院");
        screen.tap("滨海壹号院"); // the row: the building's detail
        // Polls the top activity's type rather than the text, for up to about 4 seconds.
        for (int i = 0; i < 40 && !(screen.top() instanceof BuildingDetailActivity); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.top() instanceof BuildingDetailActivity);
    }

    /** "我的订单" opens the orders hub page (login required); its title "汽车订单" switches the page's URL to the car orders one. */
    @Test
    public void ordersHubFromMineTab() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        mineTab(screen);
        waitFor(screen, "我的订单");
        screen.tap("我的订单");
        assertEquals("MiddleOTOActivity", screen.top().getClass().getSimpleName());
        // The first URL is the orders hub; after the title tap it must point at the car orders
        // path and no longer at my-order.html.
        String url = ((com.alrebex.bao.consumer.module.common.MiddleOTOActivity) screen.top()).getUrl();
        assertTrue(url, url.contains("/my/my-order.html"));
        waitFor(screen, "汽车订单");
        screen.tap("汽车订单");
        url = ((com.alrebex.bao.consumer.module.common.MiddleOTOActivity) screen.top()).getUrl();
        assertTrue(url, url.contains("/broker/order") && !url.contains("/my/my-order.html"));
    }

    /** A photo from the camera is cropped on the crop page and sent as the new avatar. */
    @Test
    public void avatarFromCameraIsCroppedAndSaved() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        mineTab(screen);
        waitFor(screen, "李明");
        screen.tap("tv_name");
        waitFor(screen, "138****0001");
        screen.tap("头像");
        // txt_right_title opens the avatar menu; 拍照 then starts the camera intent, which
        // Robolectric records instead of launching.
        screen.tap("txt_right_title");
        screen.tap("拍照");
        Activity avatar = screen.top();
        // Takes the camera request from the shadow's started-for-result queue, so its action and
        // output Uri can be checked.
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output is a content Uri, not a file Uri.
        assertEquals("content", output.getScheme());
        // The camera app writes the photo; the crop page is then started as onCaptureReturn does
        // (with the file's own Uri: this JVM cannot open FileProvider streams).
        java.io.File file = ((com.alrebex.bao.consumer.module.mine.page.AvatarDetailActivity) avatar).mCameraSrcFile;
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop page gets key_image_Src 2 and the file's Uri as its data, and is started for a
        // result with request code 1.
        avatar.startActivityForResult(new Intent(avatar, com.alrebex.bao.consumer.module.mine.page.CropPictureActivity.class)
                .putExtra("key_image_Src", 2).setData(Uri.fromFile(file)), 1);
        screen.settle();
        assertEquals("CropPictureActivity", screen.top().getClass().getSimpleName());
        // Half a second lets the crop page load the image before 完成 is tapped.
        screen.waitFor(500);
        Activity crop = screen.top();
        // Toasts are cleared, so any toast seen below comes from the crop page.
        org.robolectric.shadows.ShadowToast.reset();
        screen.tap("完成");
        // Stops when the page finishes or on the first toast, within about 5 seconds; the
        // assertion shows the toast text if the page did not finish.
        for (int i = 0; i < 50 && !crop.isFinishing() && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) screen.waitFor(100);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), crop.isFinishing());
    }
}
