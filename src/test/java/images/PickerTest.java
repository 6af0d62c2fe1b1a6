/*
 * Drives the feedback page's album picker end to end under Robolectric, as user taps on a Screen.
 * Each test first calls feedbackPage, which makes a fresh Screen, signs in and reaches
 * FeedbackActivity. It then registers the nested Media provider under MediaStore.AUTHORITY, so the
 * files and rows that addToAlbum writes are what the picker's queries read. That registration must
 * come before any addToAlbum call. The tests then open the picker, tap grid cells, confirm, and
 * poll the feedback page's adapter until the picked paths arrive.
 */
package images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.consumer.module.mine.page.FeedbackActivity;
import com.alrebex.bao.imageselector.activity.ImageSelectorActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.imageselector.adapter.ImageSelectAdapter;
import host.AppStart;
import host.Screen;

/** From the launcher: the mine tab's 意见反馈, add a photo from the album, pick two of the device's images, confirm. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Set anew only by feedbackPage; every other helper reads it, so they throw a
     * NullPointerException if a test calls them first.
     */
    private Screen screen;

    /**
     * Runs after every test, pass or fail, because feedbackPage signs in on the shared
     * LoginManager instance.
     */
    @After
    public void tearDown() {
        LoginManager.getInstance().reset();
    }

    /** Two of three album images picked (one more taken back), confirmed, shown by the feedback page in that order. */
    @Test
    public void feedbackPicksAlbumImages() throws Exception {
        FeedbackActivity feedback = feedbackPage();
        // The dateAdded values 1000, 2000 and 3000 fix the picker's order, newest first: IMG_3
        // lands at position 1 and IMG_1 at position 3, after the camera cell at 0.
        String older = addToAlbum(screen.app, "IMG_1.jpg", Color.RED, 1000);
        addToAlbum(screen.app, "IMG_2.jpg", Color.GREEN, 2000);
        String newest = addToAlbum(screen.app, "IMG_3.jpg", Color.BLUE, 3000);

        // Four cells means the camera cell plus the three album images.
        RecyclerView grid = openPicker(4);
        // the camera cell, then the album newest first
        assertTrue(screen.show(), screen.show().contains("完成(0/9)") && screen.show().contains("拍照"));
        // getItemAtPosition takes the adapter position including the camera cell, so position 1 is
        // the first image.
        assertEquals(newest, ((ImageSelectAdapter) grid.getAdapter()).getItemAtPosition(1));
        assertEquals(older, ((ImageSelectAdapter) grid.getAdapter()).getItemAtPosition(3));

        tapCell(grid, 1);
        tapCell(grid, 3);
        // Positions 1 and 3 are checked and 2 is not, so the checked state follows the taps rather
        // than grid order.
        assertTrue(checked(grid, 1) && !checked(grid, 2) && checked(grid, 3));
        tapCell(grid, 2); // a third one, then taken back
        tapCell(grid, 2);
        // The title reads picked/limit; the limit is 9 while the feedback page holds no photos.
        assertTrue(screen.show(), screen.show().contains("完成(2/9)") && !checked(grid, 2));

        // confirm finds the button by its current title, so the title must match the count
        // exactly.
        confirm(feedback, "完成(2/9)");
        // The result reaches the page asynchronously; until polls for about 6 seconds.
        until(() -> feedback.adapter.getPhotoCount() == 2);
        // The order follows the tap order: newest was tapped first at position 1, then older at 3.
        assertEquals(Arrays.asList(newest, older), feedback.adapter.getPhotos());
    }

    /** The picker offers only the slots the feedback page has left (9 in all) and refuses one more. */
    @Test
    public void pickerStopsAtTheSlotsLeft() throws Exception {
        FeedbackActivity feedback = feedbackPage();
        for (int i = 1; i <= 5; i++) {
            // Reds of 40 to 200 keep every image distinct, and dateAdded 1000 to 5000 makes IMG_5
            // the newest.
            addToAlbum(screen.app, "IMG_" + i + ".jpg", Color.rgb(40 * i, 0, 0), 1000 * i);
        }
        // Six cells: the camera cell plus five images.
        RecyclerView grid = openPicker(6);
        for (int i = 1; i <= 5; i++) {
            tapCell(grid, i);
        }
        // All five are picked, so the page will hold 5 of its 9 slots.
        confirm(feedback, "完成(5/9)");
        until(() -> feedback.adapter.getPhotoCount() == 5);

        // The album is unchanged, so there are six cells again, but the limit is now 9 - 5 = 4.
        grid = openPicker(6);
        assertTrue(screen.show(), screen.show().contains("完成(0/4)"));
        for (int i = 1; i <= 4; i++) {
            tapCell(grid, i);
        }
        // Clears earlier toasts so that toast() can only return the one from the refused tap.
        ShadowToast.reset();
        // A fifth tap while 4 of 4 are already picked.
        tapCell(grid, 5);
        assertEquals("最多只能选择4张图片", toast());
        // The refused cell stays unchecked and the count stays at 4/4.
        assertTrue(screen.show(), screen.show().contains("完成(4/4)") && !checked(grid, 5));
        confirm(feedback, "完成(4/4)");
        // 5 earlier photos plus 4 new ones fill all 9 slots.
        until(() -> feedback.adapter.getPhotoCount() == 9);
        assertEquals(9, feedback.adapter.getItemCount()); // no add cell any more
    }

    /** The launcher, a signed-in agent, the mine tab's tool 意见反馈. */
    private FeedbackActivity feedbackPage() throws Exception {
        // A new Screen per test, stored in the field the other helpers use.
        screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        // Registered after sign-in but before any addToAlbum call, so the MediaStore URIs that the
        // inserts and the picker use resolve to this provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Index 4 of tabViews is the mine tab. performClick goes around Screen.tap, so settle runs
        // the work it queued.
        main.tabViews.get(4).performClick();
        screen.settle();
        // The mine tab's tools load after the tab shows, so this waits for the entry before
        // tapping it.
        until(() -> screen.show().contains("意见反馈"));
        screen.tap("意见反馈");
        assertTrue(screen.show(), screen.top() instanceof FeedbackActivity);
        return (FeedbackActivity) screen.top();
    }

    /** The add-photo cell, 从相册选择, and the picker's grid once it shows its cells. */
    private RecyclerView openPicker(int cells) throws Exception {
        screen.tap("ivAddFeedBackPhoto");
        screen.tap("从相册选择");
        assertTrue(screen.show(), screen.top() instanceof ImageSelectorActivity);
        // The picker's grid, looked up by an id from the image selector module's resources.
        RecyclerView grid = screen.top().findViewById(com.alrebex.bao.imageselector.R.id.recycler_view);
        // Cells bind only after the album query, so a wrong image count fails here through until's
        // assertion.
        until(() -> grid.getChildCount() == cells);
        return grid;
    }

    /** Taps the picker's confirm; its result goes back to the page that started it. */
    private void confirm(FeedbackActivity feedback, String title) throws Exception {
        // Captured before the tap, since afterwards top() is the feedback page again.
        Activity selector = screen.top();
        screen.tap(title);
        // isFinishing shows that the picker closed itself, not that another activity covered it.
        assertTrue(selector.isFinishing());
        assertEquals(feedback, screen.top());
    }

    private void tapCell(RecyclerView grid, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so the
        // position must be in the laid-out part of the grid.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.settle();
    }

    private static boolean checked(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The select_image_flag CheckedTextView holds the cell's picked state.
        return ((CheckedTextView) cell.findViewById(com.alrebex.bao.imageselector.R.id.select_image_flag)).isChecked();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown since the last ShadowToast.reset, so assertEquals
        // reports the mismatch instead of throwing.
        return t == null ? null : String.valueOf(((TextView) t.getView()).getText());
    }

    private void until(Callable<Boolean> done) throws Exception {
        // At most 60 polls 100 ms apart, about 6 seconds, stopping as soon as done holds.
        for (int i = 0; i < 60 && !done.call(); i++) {
            screen.waitFor(100);
        }
        // Checks again after the loop, so a condition that turned true late passes and a timeout
        // fails with the screen dump as the message.
        assertTrue(screen.show(), done.call());
    }

    /** A photo file in the device's Pictures folder and its row in the media store, as the scanner adds it. */
    public static String addToAlbum(android.content.Context context, String name, int color, long dateAdded) throws Exception {
        // A file in the public Pictures folder of the test's external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        // A 16x16 bitmap of one color, compressed to JPEG at quality 90, gives a real decodable
        // file with a nonzero length for SIZE.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        // Because DATA is set, the provider's insert keeps this path instead of deriving one.
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.SIZE, file.length());
        // DATE_ADDED alone decides the picker's newest-first order in these tests.
        row.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The file path is what the picker's adapter and the feedback page report for each image.
        return file.getPath();
    }

    /** The device's media store for images (what MediaProvider keeps): a table the app's queries run on. */
    public static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so the rows last only as long
         * as this provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns use MediaStore's column names, so queries built from MediaStore
            // constants run on this table unchanged.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_added INTEGER, relative_path TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri is ignored; every query runs on the one table with the caller's projection,
            // selection and sort.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        /** A row given a folder and a name (as apps write from Android Q on) gets its file there, as MediaProvider does. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A path is derived only when DATA is absent and RELATIVE_PATH is given: storage root,
            // then relative path, then display name. For example "Pictures" and "a.jpg" give
            // <root>/Pictures/a.jpg.
            if (!values.containsKey(MediaStore.MediaColumns.DATA) && values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
                File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                values.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            }
            // The new row id is appended to the caller's URI, and openFile reads it back as the
            // last path segment.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        /** The row's file, for ContentResolver.openInputStream / openOutputStream. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Looks up the row's file path by the id in the URI's last segment.
            try (Cursor c = db.query("images", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                File file = new File(c.getString(0));
                // Creates the parent folder so that a write mode can create the file.
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same directory type.
            return "vnd.android.cursor.dir/image";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Passes straight to the table; the uri is ignored.
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Passes straight to the table; the uri is ignored.
            return db.update("images", values, selection, args);
        }
    }
}
