package app.module.feature.imageselector.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Queries the device's images (newest first) for the picker and reads their paths. */
public final class ImageCursorHelper {
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};

    private ImageCursorHelper() {
    }

    public static Loader<Cursor> createLoader(Context context) {
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /** Paths of the rows whose file exists; empty for a null cursor. */
    public static List<String> parseImages(Cursor cursor) {
        List<String> images = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) return images;
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        do {
            String path = column < 0 ? null : cursor.getString(column);
            if (path != null && new File(path).exists()) images.add(path);
        } while (cursor.moveToNext());
        return images;
    }
}
