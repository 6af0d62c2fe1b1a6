/*
 * File helpers that report problems through return values rather than exceptions. They create a
 * file together with its parents, turn a File into a shareable Uri and a Uri back into a path,
 * measure and format sizes, empty a directory recursively and close streams quietly. getFileSize
 * builds on getFileLength, and deleteFilesInDir calls itself for nested directories.
 */
package com.alrebex.lib.commonkit.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {

    /**
     * Makes sure the file exists: an existing file is kept as it is, a missing one is created
     * together with its parent directories. False when it cannot be created or is a directory.
     */
    public static boolean createFile(File file) {
        if (file == null) return false;
        // An existing path counts as success only when it is a regular file; an existing directory
        // gives false and nothing is created.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        // Missing parents are created first; if mkdirs fails, creating the file is not attempted.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            // createNewFile gives false if the file appeared in the meantime.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A content uri through the FileProvider of the given authority (Android 7+), else a file uri.
     */
    public static Uri uriFromFile(Context context, String authority, File file) {
        // From API 24 a file uri cannot be passed to other apps, so a FileProvider uri is built;
        // the authority must match a provider declared for the app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A file uri, or one without a scheme, already holds the path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Other uris are resolved by asking their content provider for the DATA column;
        // try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex gives -1 when the provider has no such column, which leaves the
                // path null.
                if (index > -1) path = cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        // Null when the query fails, returns no row or lacks the column.
        return path;
    }

    public static long getFileLength(File file) {
        // -1 marks a null, missing or directory path, so callers only get a length for a regular
        // file.
        return file == null || !file.isFile() ? -1 : file.length();
    }

    /**
     * The file's size in readable units, e.g. "1.50MB"; "" for a missing file.
     */
    public static String getFileSize(File file) {
        long len = getFileLength(file);
        if (len < 0) return "";
        // Each unit is used below 1024 of the next one; for example, 1536 bytes gives "1.50KB" and
        // 5242880 gives "5.00MB". The default locale picks the decimal mark, so some locales print
        // "1,50KB".
        if (len < 1024) return len + "B";
        if (len < 1024 * 1024) return String.format(Locale.getDefault(), "%.2fKB", len / 1024f);
        if (len < 1024L * 1024 * 1024) return String.format(Locale.getDefault(), "%.2fMB", len / 1048576f);
        return String.format(Locale.getDefault(), "%.2fGB", len / 1073741824f);
    }

    /**
     * Deletes everything inside the directory and keeps the directory; true when all went.
     */
    public static boolean deleteFilesInDir(File dir) {
        // A null or missing directory counts as already empty.
        if (dir == null || !dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A subdirectory is emptied first and deleted only if that fully worked,
                    // because && skips the delete otherwise.
                    ok &= deleteFilesInDir(f) && f.delete();
                } else {
                    // &= keeps going after a failure, so every entry is tried, and a single
                    // failure makes the result false.
                    ok &= f.delete();
                }
            }
        }
        return ok;
    }

    public static void closeIO(Closeable... closeables) {
        // Each closeable is closed in turn; nulls are skipped, and an IOException from one does
        // not stop the rest.
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
