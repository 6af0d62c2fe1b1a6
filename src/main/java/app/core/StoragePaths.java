/*
 * Defines the app's FileProvider authority and its image folders under the app-specific external
 * files directory.
 */
package app.core;

import app.context.AppContext;

/**
 * 定义存储文件路径
 */
public class StoragePaths {
    public static final String authority = AppContext.getContext().getPackageName() + ".provider";

    public interface Dirs {
        /**
         * Worked out once, when Dirs is first used; imageDir ends in "/image/", so the subfolder
         * names are appended directly.
         */
        String imageDir = initDir();

        String cameraDir = imageDir + "camera/";

        String clipDir = imageDir + "clip/";

        String idCardDir = imageDir + "idcard/";

        static String initDir() {
            String path = AppContext.getContext().getExternalFilesDir(null).getPath().concat("/weblib/");
            return AppContext.getContext().getExternalFilesDir(null).getPath().concat("/image/");
        }

    }
}
