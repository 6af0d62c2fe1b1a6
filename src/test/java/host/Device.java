/*
 * Gives the app the content a device holds besides the app itself. give registers a media store
 * filled with four generated JPEGs in DCIM, registers Camera for capture intents, registers the
 * calendar provider, and hooks the media player's info lookup. Store and Calendar keep their
 * tables in an in-memory SQLite database through Tables, which creates a table on first use of its
 * path and adds columns as inserts bring them. media fetches a source and reads its duration;
 * Camera writes a picture to the request's output.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.CalendarContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * What a device holds besides the app, given to the start command's run (AppHost): an album of a few pictures
 * in the media store, a camera app that answers a capture request with a picture, the calendar provider, and a
 * media player that plays what it can fetch (the files the backend stand-in serves).
 */
public final class Device {
    private Device() {
    }

    public static void give(Application app) throws Exception {
        // The store must be registered before the inserts below go through the content resolver.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        int[] colors = {Color.rgb(0x4A, 0x90, 0xD9), Color.rgb(0x7E, 0xB6, 0x4F), Color.rgb(0xE0, 0x9B, 0x3D), Color.rgb(0xB0, 0x4F, 0x6E)};
        for (int i = 0; i < colors.length; i++) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_000" + (i + 1) + ".jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                picture(colors[i]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.Images.Media.SIZE, file.length());
            // Times added step back one hour per picture, so the last is newest: with four
            // pictures the first is 4 h old and the fourth 1 h.
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 - 3600 * (colors.length - i));
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        ComponentName camera = new ComponentName("com.android.camera", Camera.class.getName());
        // The camera component is registered first, then given a default-category filter for
        // ACTION_IMAGE_CAPTURE, so implicit capture intents resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        // Whenever the player asks for media info, the source's dataSource field is read by
        // reflection and handed to media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> media(ReflectionHelpers.getField(source, "dataSource")));
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A media file the player can fetch plays for the length its movie header gives; one it cannot, fails. */
    private static ShadowMediaPlayer.MediaInfo media(String source) {
        byte[] bytes;
        // Sources containing "://" are opened as URLs and others as local files; any failure to
        // read gives null.
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new java.io.FileInputStream(source)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            bytes = out.toByteArray();
        } catch (Exception unreachable) {
            return null;
        }
        // Scans from byte 4 for the mvhd box type; the byte after the type is the version, and
        // version 1 uses wider fields.
        for (int i = 4; i + 32 < bytes.length; i++) { // ISO media: the "mvhd" box holds the time scale and duration
            if (bytes[i] == 'm' && bytes[i + 1] == 'v' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd') {
                boolean wide = bytes[i + 4] == 1;
                // Skips the type and the version/flags (8 bytes), then the creation and
                // modification times (8 bytes in version 0, 16 in version 1), to reach the time
                // scale.
                int at = i + 8 + (wide ? 16 : 8);
                long scale = number(bytes, at, 4), length = number(bytes, at + 4, wide ? 8 : 4);
                // Duration in ms is length * 1000 / scale, e.g. length 5000 at scale 1000 gives
                // 5000 ms; a scale of zero gives null instead of dividing.
                return scale <= 0 ? null : new ShadowMediaPlayer.MediaInfo((int) (length * 1000 / scale), 100);
            }
        }
        return null;
    }

    private static long number(byte[] bytes, int at, int size) {
        long n = 0;
        for (int i = 0; i < size; i++) {
            // Big-endian: each byte is shifted in below the ones before it, so 00 00 03 E8 gives
            // 1000.
            n = n << 8 | (bytes[at + i] & 0xFF);
        }
        return n;
    }

    /** The camera app: takes a picture into the capture request's output (else hands back a thumbnail). */
    public static class Camera extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // With no output Uri, the result carries a 160 by 120 scaled copy in the data extra;
            // otherwise the full picture is written to that Uri.
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap photo = picture(Color.rgb(0x5C, 0x6B, 0x7A));
            if (output == null) {
                setResult(RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(photo, 160, 120, true)));
            } else {
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setResult(RESULT_OK);
                } catch (Exception cannotWrite) {
                    setResult(RESULT_CANCELED);
                }
            }
            finish();
        }
    }

    /** A provider's tables in SQLite, one a path (images; calendars, events, reminders), columns added as rows bring them. */
    public abstract static class Tables extends ContentProvider {
        /**
         * One in-memory database per provider instance, made in onCreate; create(null) gives a
         * database with no file.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            return true;
        }

        String table(Uri uri) {
            String table = uri.getPathSegments().get(0);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            return table;
        }

        /** The selection and its values, narrowed to the row a ".../<id>" Uri names. */
        private static Object[] where(Uri uri, String selection, String[] args) {
            // A numeric last segment narrows the query to that _id: "events/7" with selection
            // "title = ?" and args {"x"} gives "_id = ? AND (title = ?)" and {"7", "x"}. A path
            // like "events" keeps the selection and args as given.
            String id = uri.getLastPathSegment();
            if (id == null || !id.matches("\\d+")) {
                return new Object[] {selection, args};
            }
            List<String> values = new ArrayList<>();
            values.add(id);
            if (args != null) {
                values.addAll(java.util.Arrays.asList(args));
            }
            return new Object[] {"_id = ?" + (selection == null ? "" : " AND (" + selection + ")"), values.toArray(new String[0])};
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Object[] w = where(uri, selection, args);
            return db.query(table(uri), projection, (String) w[0], (String[]) w[1], null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = table(uri);
            List<String> columns = new ArrayList<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    columns.add(c.getString(1));
                }
            }
            for (String key : values.keySet()) {
                if (!columns.contains(key)) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key + "\"");
                }
            }
            long id = db.insert(table, null, values);
            // A failed insert gives null; otherwise the given Uri, without its query, with the new
            // id appended.
            return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            Object[] w = where(uri, selection, args);
            return db.update(table(uri), values, (String) w[0], (String[]) w[1]);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            Object[] w = where(uri, selection, args);
            return db.delete(table(uri), (String) w[0], (String[]) w[1]);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The media store: rows of pictures and their files (a row given a folder and a name gets its file there). */
    public static class Store extends Tables {
        @Override
        String table(Uri uri) {
            // Always one images table, whatever the path, with the media columns created up front.
            db.execSQL("CREATE TABLE IF NOT EXISTS images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_added INTEGER, relative_path TEXT)");
            return "images";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A row with a relative path but no data path gets a file path under external storage,
            // made from the relative path and the display name.
            if (!values.containsKey(MediaStore.MediaColumns.DATA) && values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
                File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                values.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            }
            return super.insert(uri, values);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The row's data path names the file; a Uri with no row throws FileNotFoundException.
            try (Cursor c = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                ContentValues size = new ContentValues(); // the file's size, once it is written and closed
                // When the descriptor is closed, the listener runs on the main looper and stores
                // the written file's length in the row's size.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), closed -> {
                    size.put(MediaStore.MediaColumns.SIZE, file.length());
                    update(uri, size, null, null);
                });
            } catch (IOException cannotOpen) {
                throw new FileNotFoundException(cannotOpen.getMessage());
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** The calendar provider: calendars, events and reminders; calendars has its account columns from the start, as a device's. */
    public static class Calendar extends Tables {
        @Override
        public boolean onCreate() {
            super.onCreate();
            // calendars gets its account columns at creation; the other paths still get their
            // tables on first use.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)");
            return true;
        }
    }
}
