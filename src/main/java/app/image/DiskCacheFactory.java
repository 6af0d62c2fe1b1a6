package app.image;

import android.content.Context;

import java.io.File;

/**
 * The image disk cache: "image_cache" in the app's cache directory, up to 250 MB (Glide's default).
 */
public class DiskCacheFactory {
    public static final String DIR_NAME = "image_cache";
    public static final long MAX_SIZE = 250L * 1024 * 1024;

    public static DiskCacheConfig create(Context context) {
        return new DiskCacheConfig(new File(context.getCacheDir(), DIR_NAME).getAbsolutePath(), MAX_SIZE);
    }
}
