/*
 * Runs as one signed-in walk through the app. Device.give prepares the device's album before
 * AppStart.toMain, then the house's picture is saved from the gallery, and finally the picker's
 * image cells are counted. Each asynchronous step is followed by a polling loop on the screen dump
 * or on toasts. The login is reset in finally whatever fails.
 */
package images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrebex.bao.consumer.module.mine.page.ImageGalleryActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.mine.api.FavoriteApi;
import host.AppStart;
import host.Device;
import host.Screen;

/**
 * The image picker and the gallery on the device's album (host.Device: four pictures): a collected house's picture saved from its gallery
 * (long press, 保存) is in the album, and the feedback page's picker shows it as the fifth.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPictureTest {

    /**
     * Up to 100 polls 100 ms apart, then an assertion that carries the screen dump as its message.
     */
    private static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 100 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    @Test
    public void savedPictureIsThePickersFifth() throws Exception {
        // Called before the app starts, so its album is in place when the app first runs.
        Device.give(RuntimeEnvironment.getApplication());
        Screen screen = new Screen();
        AppStart.toMain(screen);
        try {
            AppStart.signIn(screen, "13800000001");
            FavoriteApi.addFavorite("S01", "M0101"); // as the data holds it (another test may have taken it back)
            screen.tap("我的");
            waitFor(screen, "我的收藏");
            screen.tap("我的收藏");
            screen.tap("房源收藏");
            waitFor(screen, "滨海壹号院·星河自营");
            screen.tap("iv_house_apartment");
            assertTrue(screen.show(), screen.top() instanceof ImageGalleryActivity);
            ImageGalleryActivity gallery = (ImageGalleryActivity) screen.top();
            // Waits up to 10 seconds for the photo's drawable, so the long press lands on a loaded
            // picture. The press runs either way.
            for (int i = 0; i < 100 && gallery.mPhotoView.getDrawable() == null; i++) screen.waitFor(100);
            screen.press("photo_view");
            screen.tap("保存");
            // Starts with the toasts seen so far, then adds each new batch for up to 5 seconds,
            // because saving finishes asynchronously.
            List<String> toasts = new ArrayList<>(screen.newToasts());
            for (int i = 0; i < 50 && !toasts.contains("图片已保存"); i++, toasts.addAll(screen.newToasts())) screen.waitFor(100);
            assertTrue(toasts.toString(), toasts.contains("图片已保存"));
            // The two backs leave the gallery and the collection pages; the wait below checks that
            // 意见反馈 is reachable again.
            screen.back();
            screen.back();

            waitFor(screen, "意见反馈");
            screen.tap("意见反馈");
            screen.tap("ivAddFeedBackPhoto");
            screen.tap("从相册选择");
            // Polls until five views match "select_image", the four from host.Device plus the
            // saved picture.
            for (int i = 0; i < 100 && screen.matches("select_image").size() < 5; i++) screen.waitFor(100);
            assertEquals(screen.show(), 5, screen.matches("select_image").size());
        } finally {
            LoginManager.getInstance().reset();
        }
    }
}
