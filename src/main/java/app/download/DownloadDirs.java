/*
 * Resolves the directory downloads are saved into: customDir when set, otherwise a "downlaod"
 * folder under the app's OBB directory, returned with a trailing slash, or "" for a null context.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

/**
 * @ClassName DownloadDirs
 * @Description 下载文件存储目录
 */
public class DownloadDirs {

    /**
     * Read on every call, so setting it redirects all later downloads.
     */
    public static String customDir = "";

    public static String getDownloadDir(Context context) {
        if (context == null) {
            return "";
        }
        String downloadDir;

        // 自定义目录不为空,使用自定义路径
        if (!TextUtils.isEmpty(customDir)) {
            downloadDir = customDir;
        }
        // 自定义目录为空,使用默认路径,默认路径在外部存储/obb
        else {
            downloadDir = context.getObbDir() + "/downlaod/";
        }
        // 处理一下目录的分隔符
        if (!TextUtils.isEmpty(downloadDir) && !downloadDir.endsWith("/")) {
            downloadDir += "/";
        }
        return downloadDir;
    }
}
