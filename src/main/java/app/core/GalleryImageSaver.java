/*
 * Copies an existing image file into the shared image collection through MediaStore and reports
 * success as a boolean. It takes the global context from AppContext and builds JPEG metadata from
 * the file name and the current time. It then branches on API level. Android 10 and up write the
 * file's bytes into a new MediaStore row under Pictures. Older versions register the file's own
 * path and broadcast a media-scan request for it.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.context.AppContext;
import app.log.Logger;
import app.time.TimeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GalleryImageSaver {

    public static boolean saveImageToGallery(File sourceFile) {
        // A null or missing source file returns false before MediaStore is touched.
        if (sourceFile == null || !sourceFile.exists()) {
            return false;
        }

        Context context = AppContext.getContext();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        String timeStr = TimeUtils.formatSmartDate(System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.getName());
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStr);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStr);
        Uri EXTERIOR_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10(Q)及以上版本
            OutputStream outputStream = null;
            BufferedInputStream bis = null;
            try {
                String relativePath = Environment.DIRECTORY_PICTURES;
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                String selection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
                // Rows with the same display name are deleted first, so saving one file again
                // replaces the old entry instead of adding a duplicate.
                contentResolver.delete(EXTERIOR_URI, selection, new String[]{sourceFile.getName()});  // 已存在就删除重新插入
                Uri uri = contentResolver.insert(EXTERIOR_URI, values);
                outputStream = contentResolver.openOutputStream(uri);
                bis = new BufferedInputStream(new FileInputStream(sourceFile));
                // Copies in 4 KB chunks until read returns -1 at end of file.
                byte[] buf = new byte[1024 * 4];
                int bytesRead;
                while ((bytesRead = bis.read(buf)) != -1) {
                    outputStream.write(buf, 0, bytesRead);
                }
                outputStream.flush();
            } catch (Exception e) {
                Logger.error("saveImageToGallery: ", e);
                // Any exception from the delete, insert, open or copy steps is logged and reported
                // as false.
                return false;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                 }
            }
            Logger.debug("apply: save image complete");
            return true;
        } else {
            // Before Android 10, the row points at the source file's absolute path instead of
            // receiving a copy of its bytes.
            values.put(MediaStore.Images.Media.DATA, sourceFile.getAbsolutePath());
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //android7.0权限
            }
            intent.setData(uri);
            // The scan broadcast carries the inserted row's Uri as its data.
            context.sendBroadcast(intent);
            Logger.debug("apply: save image complete");
        }
        Logger.debug("apply: save image complete");
        return true;
    }
}
