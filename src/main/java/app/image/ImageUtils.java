/*
 * Static helpers that move images between Base64 text, Bitmaps, Drawables, files and the shared
 * media store, and shrink them by scaling or JPEG re-encoding. The class holds no state, and each
 * method works only on its arguments. Size reduction comes in layers: compressBitmapToTarget
 * scales a Bitmap so its in-memory byte count approaches a target, and compressBytesToTarget calls
 * it again and again with smaller targets until the encoded JPEG fits. saveBitmapToGallery first
 * writes a half-size JPEG through compressBitmapToFile, then registers it with MediaStore, taking
 * a different path before and from Android Q.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alrebex.lib.commonkit.utils.ConvertUtils;
import com.alrebex.lib.commonkit.utils.FileUtils;

import app.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Decodes the Base64 text with the default alphabet and returns whatever BitmapFactory yields,
     * which is null when the bytes are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Drawable bitmapToDrawable(Resources resources,Bitmap bitmap){
        return ConvertUtils.bitmap2Drawable(resources,bitmap);
    }

    /**
     * 压缩图片并输出保存
     */
    public static void compressBitmapToFile(Bitmap inputBitmap, File outputFile, boolean isCompress) {


        // With compression on, both sides are halved by integer division, so a 1001x600 input
        // becomes 500x300; the output is ARGB_8888 whatever the input config is.
        int divisor = 1;
        if (isCompress) {
            divisor = 2;
        }
        Bitmap bitmap = Bitmap.createBitmap(inputBitmap.getWidth() / divisor, inputBitmap.getHeight() / divisor, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole input, stretched into a destination rect that matches
        // the new bitmap's size.
        canvas.drawBitmap(inputBitmap, null, new Rect(0, 0, inputBitmap.getWidth() / divisor, inputBitmap.getHeight() / divisor), null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The JPEG is built fully in memory first, so the file is only opened once encoding has
        // finished; write failures are logged and the partial file is deleted.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Logger.error("ImageUtils", "compressBitmapToFile exception=" + e.toString());
            outputFile.delete();
        }
    }

    /**
     * 将图片缩放到指定尺寸，不回收
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        return scaleBitmapAndRecycle(bitmap, dstWidth, dstHeight, false);
    }

    // ========== 压缩相关 ==========

    public static File compressImageFile(File sourceFile, long maxSizeInKB) {
        return compressImageFile(sourceFile, maxSizeInKB, null);
    }

    public static File compressImageFile(File sourceFile, long maxSizeInKB, String compressFileName) {
        if (sourceFile == null || maxSizeInKB <= 0) {
            throw new IllegalArgumentException("source file can not be null and max size must >0");
        }
        // When the file length is below maxSizeInKB, with the two numbers compared as they stand,
        // the source File itself is returned and no output file is written.
        long beginSize = sourceFile.length();
        if (beginSize < maxSizeInKB) {
            return sourceFile;
        }
        ByteArrayOutputStream compressOutputStream = new ByteArrayOutputStream();
        // JPEG quality is the size ratio as a truncated percentage: maxSizeInKB 200 against a
        // length of 1000 gives 20. This line is reached only when the length is at least
        // maxSizeInKB, so the value stays between 0 and 100.
        int targetPercent = (int) ((Double.valueOf(maxSizeInKB) / Double.valueOf(beginSize)) * 100d);
        // The whole file is decoded into memory; a decode failure is reported by exception rather
        // than by a null return.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(sourceFile.getPath());
        if (sourceBitmap == null) {
            throw new IllegalArgumentException("source image decode error");
        }
        if (sourceBitmap.compress(Bitmap.CompressFormat.JPEG, targetPercent, compressOutputStream)) {
            File compressFile;
            String compressImagePath = compressFileName;
            // With no name given, the output sits beside the source with a compress_ prefix, so
            // /x/photo.jpg becomes /x/compress_photo.jpg; a given name is used as a full path and
            // its parent directories are created.
            if (TextUtils.isEmpty(compressFileName)) {
                Logger.debug("compressImage: " + sourceFile.getParent());
                compressImagePath = sourceFile.getParent().concat(File.separator)
                        .concat("compress_".concat(sourceFile.getName()));
                compressFile = new File(compressImagePath);
            } else {
                compressFile = new File(compressFileName);
                if (!compressFile.getParentFile().exists()) {
                    new File(compressFile.getParent()).mkdirs();
                }
            }
            Logger.debug("compressImage: resultFileName = " + compressImagePath);
            FileOutputStream fileOutputStream = null;
            try {
                //保存BitMap
                compressFile.createNewFile();
                fileOutputStream = new FileOutputStream(compressFile);
                fileOutputStream.write(compressOutputStream.toByteArray());
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return compressFile;
        }
        // Reached only when Bitmap.compress reports failure.
        return null;
    }

    public static Bitmap compressBitmapToTarget(Bitmap srcBitmap, long targetCount) {
        if (srcBitmap == null || targetCount <= 0) {
            return null;
        }
        // getByteCount is the in-memory pixel size, not an encoded file size, so targetCount is
        // measured in the same unit.
        int srcCount = srcBitmap.getByteCount();
        if (targetCount >= srcCount) {
            return srcBitmap;
        }
        Log.d("ImageUtils", "compressImageToTarget: count = " + srcCount
                + "  size = " + srcBitmap.getByteCount());
        if (srcCount < targetCount) {
            return srcBitmap;
        }
        Logger.debug("compressImageToTarget: count = " + srcCount
                + " targetSize " + targetCount);
        // Byte count grows with area, so each side is scaled by the square root of the ratio: a
        // target of a quarter of the current bytes gives a scale of 0.5 and halves width and
        // height. Truncation to int can leave the result slightly under the target.
        float radio = targetCount / (float) srcCount;
        double scale = Math.sqrt(radio);
        Logger.debug("compressImageToTarget: ratio = " + scale);
        int newHeight = (int) (srcBitmap.getHeight() * scale);
        int newWidth = (int) (srcBitmap.getWidth() * scale);
        // The copy keeps the source config and is a new bitmap; the source is neither changed nor
        // recycled.
        Bitmap resultBitmap = Bitmap.createBitmap(newWidth, newHeight, srcBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(srcBitmap, null, new RectF(0, 0, newWidth, newHeight), null);
        Logger.debug("compressImageToTarget: result = " + resultBitmap.getHeight() +
                " " + resultBitmap.getWidth() + " getSize = " + resultBitmap.getByteCount());
        return resultBitmap;
    }

    public static byte[] compressBytesToTarget(byte[] imageData, long targetCount) {
        if (imageData == null || imageData.length == 0) {
            return null;
        }
        // bitmapRatio is the fraction of the decoded bitmap's byte count to aim for. It starts at
        // 1, and compressBitmapToTarget returns the source unchanged when the target is not below
        // its byte count, so the first pass encodes the full-size image.
        double bitmapRatio = 1D;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray returns null on undecodable data, in which case null is returned.
        Bitmap srcBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        if (srcBitmap == null) {
            return null;
        }
        Bitmap compressBitmap = null;
        ByteArrayOutputStream outputStream = null;
        // Each pass rescales the original bitmap, not the previous result, and encodes it at JPEG
        // quality 100. The loop stops at the first encoding whose length is at most targetCount,
        // with the ratio stepping 1.0, 0.95, 0.90 and on while it stays above zero. If no pass
        // fits, the bytes from the last pass are returned.
        do {
            // For example, a 1000x1000 ARGB_8888 bitmap holds 4,000,000 bytes, so ratio 0.25
            // targets 1,000,000 bytes and yields a 500x500 scaled copy.
            long realTargetCount = (long) (srcBitmap.getByteCount() * bitmapRatio);
            compressBitmap = compressBitmapToTarget(srcBitmap, realTargetCount);
            outputStream = new ByteArrayOutputStream();
            compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            int curSize = outputStream.toByteArray().length;
            Log.d("ImageUtils", "compressImageToTarget: ratio = " + bitmapRatio
                    + " size = " + curSize + " target size = " + targetCount);
            if (curSize <= targetCount) {
                break;
            }
        } while ((bitmapRatio -= 0.05D) > 0);
        return outputStream.toByteArray();
    }

    /**
     * Reads the full-size image through the content resolver; any exception is printed and turned
     * into null.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable base64ToDrawable(Context context, String base64Data) {
        // The text is decoded from its default-charset bytes. If those bytes are not an image, the
        // BitmapDrawable wraps a null bitmap instead of the method returning null.
        byte[] bytes = Base64.decode(base64Data.getBytes(), Base64.DEFAULT);
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    /**
     * 判断Bitmap对象是否为空或无效
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        // Only null or a zero dimension counts as empty; a recycled bitmap with nonzero size
        // passes this check.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 判断文件是否为图片文件
     */
    public static boolean isImageFile(String filePath) {
        // Only the extension is checked, case-insensitively, by upper-casing the whole path, so
        // photo.Jpg matches. File content is never read, and a null path throws.
        filePath = filePath.toUpperCase();
        return filePath.endsWith(".PNG")
                || filePath.endsWith(".JPG")
                || filePath.endsWith(".JPEG")
                || filePath.endsWith(".BMP")
                || filePath.endsWith(".GIF");
    }

    /**
     * 将bitmap保存为高质量jpg文件
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File toFile) {
        // Quality is fixed at 100, and recycling is off, so the caller keeps ownership of the
        // bitmap.
        return saveBitmap(bitmap, toFile, Bitmap.CompressFormat.JPEG, false);
    }

    /**
     * 将bitmap保存为文件
     */
    public static boolean saveBitmap(Bitmap bitmap, File toFile, Bitmap.CompressFormat fmt, boolean requestRecycle) {
        if (isBitmapEmpty(bitmap)) {
            return false;
        }
        // If FileUtils.createFile reports false, nothing is written and false is returned.
        if (!FileUtils.createFile(toFile)) return false;

        BufferedOutputStream bos = null;
        boolean result = false;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(toFile));
            // The result is what compress reports, and an IOException while opening the stream
            // leaves it false. When recycling is requested, it happens right after compress, so
            // the caller must not use the bitmap afterwards.
            result = bitmap.compress(fmt, 100, bos);
            if (requestRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            Logger.error("ImageUtils", "save exception=" + e.toString());
        } finally {
            FileUtils.closeIO(bos);
        }
        return result;
    }

    /**
     * 保存为本地图像
     *
     * @param bm 保存图片
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bm) {
        //图片名
        String imageName = "gallery".concat(String.valueOf(System.currentTimeMillis())).concat(".jpeg");
        //文件
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name carries the current time in milliseconds, so calls in different milliseconds
        // get different names. The file lives in the app-specific external Pictures directory.
        File file = new File(appDir, imageName);
        // The file is written at half size before being registered; if that write fails, false is
        // returned.
        compressBitmapToFile(bm, file, true);
        if (!file.exists()) {
            return false;
        }

        Uri shareUri = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // Before Android Q, the inserted row points at the existing file through the DATA column,
        // and a media-scanner broadcast is sent for the returned uri. True is returned without
        // checking that the insert produced a uri.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            Uri uri = resolver.insert(external, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setData(uri);
            context.sendBroadcast(intent);
            return true;
        } else {
            OutputStream out = null;
            BufferedInputStream in = null;
            try {
                // From Q on, the row is placed under the shared Pictures folder and the file's
                // bytes are copied into the uri the resolver returns, 4096 bytes per read. Any
                // exception on this path ends in false.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                shareUri = resolver.insert(external, values);
                out = resolver.openOutputStream(shareUri);
                in = new BufferedInputStream(new FileInputStream(file));
                byte[] bytes = new byte[4096];
                int length;
                while ((length = in.read(bytes)) != -1) {
                    out.write(bytes, 0, length);
                }
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only when the copy threw, so this debug line runs on the failure path.
            Logger.debug("apply: save image complete");
            return false;
        }
    }

    /**
     * 将图片缩放到指定尺寸并可选择回收
     */
    public static Bitmap scaleBitmapAndRecycle(Bitmap bitmap, int dstWidth, int dstHeight, boolean requestRecycle) {
        if (isBitmapEmpty(bitmap)) {
            return null;
        }
        // Filtering gives smoother scaling. createScaledBitmap can return the same instance when
        // the size already matches, which is why recycling skips that case.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        if (requestRecycle && scaledBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

}
