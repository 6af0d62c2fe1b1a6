/*
 * Robolectric tests of two full-screen picture pages: the image picker's preview reached from the
 * feedback page, and the picture gallery reached from a collected house. The setup helpers
 * feedbackPage and collectedHouseGallery create the Screen, sign in, register PickerTest.Media as
 * the MediaStore provider and walk the mine tab. openPicker and openPreview then drive the
 * picker's grid. Touch helpers dispatch raw MotionEvents and advance the main looper, and until
 * polls any condition for about 6 s. The collected flag tells tearDown whether a favourite must be
 * removed.
 */
package images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.mine.page.FeedbackActivity;
import com.alrebex.bao.consumer.module.mine.page.ImageGalleryActivity;
import com.alrebex.bao.imageselector.activity.ImagePreviewActivity;
import com.alrebex.bao.imageselector.activity.ImageSelectorActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import app.imageselector.ImageSelector;
import app.mine.api.FavoriteApi;
import host.AppStart;
import host.Screen;

/** Big-picture pages: the picker's preview (ImagePreviewActivity) and a collected house's picture (ImageGalleryActivity). */
@RunWith(RobolectricTestRunner.class)
public class ImagePagesTest {
    /**
     * Set by feedbackPage or collectedHouseGallery; until, doubleTap and longPress use it, so one
     * of those must run first.
     */
    private Screen screen;
    /**
     * Becomes true once collectedHouseGallery adds the favourite, so tearDown only removes what a
     * test added.
     */
    private boolean collected;

    @After
    public void tearDown() {
        if (collected) {
            // Removes the favourite so the next test's collection list starts without it.
            FavoriteApi.removeFavorite("S01", "M0101");
        }
        LoginManager.getInstance().reset();
    }

    /**
     * The preview: the app's picker with its preview on (ImageSelector's default; the feedback page, its one caller,
     * turns it off): a tapped picture opens large, both pictures are chosen there, 完成 hands them to the feedback page.
     */
    @Test
    public void previewChoosesPicturesForTheFeedbackPage() throws Exception {
        FeedbackActivity feedback = feedbackPage();
        // Album times 1000 and 2000 make the blue picture the newest. The grid lists it first,
        // which puts the older red one in cell 1.
        String older = PickerTest.addToAlbum(screen.app, "IMG_1.jpg", Color.RED, 1000);
        String newest = PickerTest.addToAlbum(screen.app, "IMG_2.jpg", Color.BLUE, 2000);
        Activity selector = openPicker(feedback, 2);
        ImagePreviewActivity preview = openPreview(selector, 1);

        // The preview opens on the tapped cell's index, 1.
        assertEquals(1, preview.mImagePreviewPager.getCurrentItem()); // the tapped (older) picture
        // Pages in screen order: blue (newest) on the left, then red.
        until(() -> pictures(preview.mImagePreviewPager).equals("BR")); // both pages show their picture, newest first
        ImageView shown = (ImageView) preview.mImagePreviewPager.getChildAt(0); // the tapped page, made first
        float fitted = scaleOf(shown);
        doubleTap(shown); // zooms in to the medium scale
        // A double tap zooms to 1.75 times the fitted scale; for example a fitted 0.5 becomes
        // 0.875, within 0.01.
        assertEquals(1.75f * fitted, scaleOf(shown), 0.01f);
        // The counter reads chosen over maximum, 0 of 2 before any choice.
        assertTrue(screen.show(), screen.show().contains("完成(0/2)"));
        screen.tap("tv_image_preview_choose");
        assertTrue(preview.mChooseView.isChecked());
        preview.mImagePreviewPager.setCurrentItem(0); // swiped back to the newest
        screen.settle();
        assertFalse(preview.mChooseView.isChecked());
        screen.tap("tv_image_preview_choose");
        screen.tap("完成(2/2)"); // the preview's result goes to the picker, which hands the choice on and closes

        assertTrue(selector.isFinishing());
        assertEquals(feedback, screen.top());
        until(() -> feedback.adapter.getPhotoCount() == 2);
        // The feedback page keeps the order of choosing: older first, because it was chosen first
        // on page 1.
        assertEquals(Arrays.asList(older, newest), feedback.adapter.getPhotos());
    }

    /** The preview refuses a choice past the picker's maximum; its back key hands the choices made there to the grid. */
    @Test
    public void previewLimitAndBackKeepChoices() throws Exception {
        FeedbackActivity feedback = feedbackPage();
        // Three green pictures with album times 1000, 2000 and 3000.
        for (int i = 1; i <= 3; i++) {
            PickerTest.addToAlbum(screen.app, "IMG_" + i + ".jpg", Color.GREEN, 1000 * i);
        }
        Activity selector = openPicker(feedback, 2);
        ImagePreviewActivity preview = openPreview(selector, 0);
        // Chooses on every page in turn; the third choice goes past the maximum of 2 and is
        // refused.
        for (int page = 0; page < 3; page++) {
            preview.mImagePreviewPager.setCurrentItem(page);
            screen.settle();
            screen.tap("tv_image_preview_choose");
        }
        assertEquals("最多只能选择2张图片", toast());
        // The refused third page stays unchecked.
        assertFalse(preview.mChooseView.isChecked());
        screen.tap("返回");

        assertEquals(selector, screen.top());
        RecyclerView grid = selector.findViewById(com.alrebex.bao.imageselector.R.id.recycler_view);
        // The grid receives the preview's choices: cells 0 and 1 checked, cell 2 not.
        assertTrue(checked(grid, 0) && checked(grid, 1) && !checked(grid, 2));
        assertTrue(screen.show(), screen.show().contains("完成(2/2)"));
    }

    /**
     * The gallery: 我的收藏 -> 房源收藏, the house's picture opens /consumer/ImageGalleryActivity on that picture;
     * a long press, 取消, closed and opened again (from Glide's cache), a long press, 保存: the picture (at half size)
     * is in the device's album.
     */
    @Test
    public void collectedHousePictureIsSavedToTheAlbum() throws Exception {
        ImageGalleryActivity first = collectedHouseGallery();
        // The gallery receives the picture's URL under key_image_pic, built from the backend's
        // base URL.
        assertEquals(AppStart.backend().baseUrl() + "/files/house/m0101.jpg", first.getIntent().getStringExtra("key_image_pic"));
        longPress(first.mPhotoView);
        assertTrue(screen.show(), screen.show().contains("是否保存到系统相册？"));
        screen.tap("取消");
        screen.back();
        screen.tap("iv_house_apartment");
        ImageGalleryActivity gallery = (ImageGalleryActivity) screen.top();
        // Waits for a new gallery instance whose view holds a loaded bitmap.
        until(() -> gallery != first && gallery.mPhotoView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) gallery.mPhotoView.getDrawable()).getBitmap();
        longPress(gallery.mPhotoView);
        screen.tap("保存");

        assertEquals("图片已保存", toast());
        Uri album = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The media provider must hold exactly one row, the saved picture.
        try (Cursor row = screen.app.getContentResolver().query(album, new String[] {"_id", "_display_name", "relative_path"}, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // The saved file's display name starts with gallery, and its relative path is
            // Pictures.
            assertTrue(row.getString(1), row.getString(1).startsWith("gallery") && "Pictures".equals(row.getString(2)));
            try (InputStream in = screen.app.getContentResolver().openInputStream(ContentUris.withAppendedId(album, row.getLong(0)))) {
                Bitmap saved = BitmapFactory.decodeStream(in);
                // The saved picture is half the shown bitmap's width.
                assertEquals(shown.getWidth() / 2, saved.getWidth());
                int c = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2); // the placeholder's 3c78b4
                // The channel differences from the placeholder colour must sum to under 24, which
                // tolerates the shift from re-encoding.
                assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - 0x3c) + Math.abs(Color.green(c) - 0x78) + Math.abs(Color.blue(c) - 0xb4) < 24);
            }
        }
    }

    /** Without the storage permission (the user refuses it), 保存 ends on the permission tips; nothing is saved. */
    @Test
    public void refusedStoragePermissionSavesNothing() throws Exception {
        ImageGalleryActivity gallery = collectedHouseGallery();
        // Denied before the long press, so saving has to ask for the permission.
        shadowOf(screen.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPress(gallery.mPhotoView);
        // Clears earlier toasts, so toast() returns null unless saving posts one.
        ShadowToast.reset();
        screen.tap("保存");
        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Feeds the denial straight to the activity, as the system would after the user refuses.
        gallery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        screen.settle();

        assertTrue(screen.show(), screen.show().contains("需要存储权限才能保存图片，请在设置中开启") && screen.show().contains("去设置"));
        assertNull(toast());
        try (Cursor row = screen.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, row.getCount());
        }
    }

    /** A signed-in user with house M0101 collected: mine tab, 我的收藏, 房源收藏, its picture, shown large. */
    private ImageGalleryActivity collectedHouseGallery() throws Exception {
        screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        // Album queries and inserts go to PickerTest.Media, so the test reads exactly what the
        // gallery saved.
        Robolectric.setupContentProvider(PickerTest.Media.class, MediaStore.AUTHORITY);
        FavoriteApi.addFavorite("S01", "M0101");
        collected = true;
        // Tab index 4 is the mine tab.
        main.tabViews.get(4).performClick();
        screen.settle();
        until(() -> screen.show().contains("我的收藏"));
        screen.tap("我的收藏");
        screen.tap("房源收藏");
        until(() -> screen.show().contains("滨海壹号院·星河自营"));
        screen.tap("iv_house_apartment");

        assertTrue(screen.show(), screen.top() instanceof ImageGalleryActivity);
        ImageGalleryActivity gallery = (ImageGalleryActivity) screen.top();
        assertTrue(screen.find("photo_view").isShown());
        until(() -> gallery.mPhotoView.getDrawable() instanceof BitmapDrawable); // the picture, loaded from the stand-in
        return gallery;
    }

    /** The launcher, a signed-in user, the mine tab's tool 意见反馈, over a media store the test fills. */
    private FeedbackActivity feedbackPage() throws Exception {
        screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        Robolectric.setupContentProvider(PickerTest.Media.class, MediaStore.AUTHORITY);
        main.tabViews.get(4).performClick();
        screen.settle();
        until(() -> screen.show().contains("意见反馈"));
        screen.tap("意见反馈");
        return (FeedbackActivity) screen.top();
    }

    /** The app's picker with its preview on (ImageSelector's default), showing the album's pictures, no camera cell. */
    private Activity openPicker(FeedbackActivity feedback, int max) throws Exception {
        // Caps the choice at max, hides the camera cell and keeps the preview on.
        ImageSelector.getInstance().setMaxCount(max).setShowCamera(false).setPreviewable(true)
                .startSelector(feedback, FeedbackActivity.REQUEST_CODE_SELECT_PHOTO);
        screen.settle();
        Activity selector = screen.top();
        assertTrue(screen.show(), selector instanceof ImageSelectorActivity);
        RecyclerView grid = selector.findViewById(com.alrebex.bao.imageselector.R.id.recycler_view);
        // Waits until the grid has bound its first cell, so openPreview can find the view holders.
        until(() -> grid.getChildCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null);
        return selector;
    }

    /** A tap on a picture of the grid opens it in the preview. */
    private ImagePreviewActivity openPreview(Activity selector, int cell) throws Exception {
        RecyclerView grid = selector.findViewById(com.alrebex.bao.imageselector.R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        screen.settle();
        assertTrue(screen.show(), screen.top() instanceof ImagePreviewActivity);
        return (ImagePreviewActivity) screen.top();
    }

    private static boolean checked(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((CheckedTextView) cell.findViewById(com.alrebex.bao.imageselector.R.id.select_image_flag)).isChecked();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the text from the toast's view; null when no toast was shown since the last reset.
        return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
    }

    /** The main colour (R, G, B) of the picture each page shows, pages left to right; "?" for none (yet). */
    private static String pictures(ViewPager pager) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // Pager children are in creation order, so they are sorted by left edge to get screen
        // order.
        pages.sort(Comparator.comparingInt(View::getLeft));
        StringBuilder out = new StringBuilder();
        for (View page : pages) {
            Drawable d = ((ImageView) page).getDrawable();
            Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            // Samples the centre pixel. A missing bitmap counts as 0, which falls through to "?".
            int c = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            // Picks the first channel above 200, testing red, then green, then blue.
            out.append(Color.red(c) > 200 ? "R" : Color.green(c) > 200 ? "G" : Color.blue(c) > 200 ? "B" : "?");
        }
        return out.toString();
    }

    private static float scaleOf(ImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // Horizontal scale of the image matrix, which the zoom changes.
        return m[Matrix.MSCALE_X];
    }

    private void doubleTap(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each a down and an up 30 ms later at the same point, all sharing
        // down time t so they read as one double tap.
        for (long at : new long[] {t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, at, MotionEvent.ACTION_DOWN, 160, 200, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, at + 30, MotionEvent.ACTION_UP, 160, 200, 0));
        }
        screen.settle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Advances the main looper 100 ms past the long-press timeout, so the long-press callback
        // fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        screen.settle();
    }

    private void until(Callable<Boolean> done) throws Exception {
        // Up to 60 checks 100 ms apart; the final assert re-evaluates the condition and reports
        // the screen dump on failure.
        for (int i = 0; i < 60 && !done.call(); i++) {
            screen.waitFor(100);
        }
        assertTrue(screen.show(), done.call());
    }
}
