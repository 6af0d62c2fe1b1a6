/*
 * Deletes the files inside the app's external or internal cache directory through
 * FileUtils.deleteFilesInDir and returns its result. External clearing first checks that shared
 * storage is mounted and returns false when it is not.
 */
package app.storage;

import android.os.Environment;

import com.alrebex.lib.commonkit.utils.FileUtils;

import app.context.AppContext;

public class CacheUtils {

    /**
     * 描述：清除外部cache中的文件
     *
     */
    public static boolean clearExternalCache() {
        //有SDCard且挂载成功
        if (isExternalStorageMounted()) {
            return FileUtils.deleteFilesInDir(AppContext.getContext().getExternalCacheDir());
        }
        return false;
    }


    /*
     * 描述：清除自身cache中的文件
     *
     */
    public static boolean clearInternalCache() {
        return FileUtils.deleteFilesInDir(AppContext.getContext().getCacheDir());
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
