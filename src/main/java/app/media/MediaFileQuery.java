/*
 * Queries the external MediaStore files table for images larger than 1024 bytes, newest first, and
 * turns the cursor into file paths that exist on disk. createLoader joins the shared projection,
 * the selection with its one placeholder filled by buildArgs, and a DATE_ADDED descending order.
 * collectPaths reads the DATA column row by row and drops empty or missing paths.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFileQuery {

	public static final Uri externalUri = MediaStore.Files.getContentUri("external");

	public static final String[] projection = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.MIME_TYPE,
			MediaStore.Files.FileColumns.SIZE };

	/**
	 * The media type is bound through the single "?" argument, while the size limit is fixed in
	 * the text.
	 */
	private static final String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND "
			+ MediaStore.Files.FileColumns.SIZE + ">1024";

	public static String[] buildArgs(int mediaType) {
		return new String[] { String.valueOf(mediaType) };
	}

	public static List<String> collectPaths(Cursor cursor) {
		List<String> paths = new ArrayList<>();
		// A null or empty cursor yields an empty list; moveToFirst comes first because the
		// do-while reads a row before advancing.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
				if (fileExists(path)) {
					paths.add(path);
				}
			} while (cursor.moveToNext());
		}
		return paths;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			return new File(filePath).exists();
		}
		return false;
	}

	public static CursorLoader createLoader(Context context) {
		String[] selectionArgs = buildArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
		return new CursorLoader(context, externalUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
	}

}
