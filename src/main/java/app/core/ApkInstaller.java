package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import app.context.AppContext;
import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

/**
 * apk安装辅助类
 */
public class ApkInstaller {

    /**
     * Evaluated when the class loads, so AppContext must be ready first. It has to match the
     * authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    public static final String authority = AppContext.getContext().getPackageName() + ".provider";

    public static void install(final File file, final SoftReference<Activity> reference) {

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {

            // 先判断是否有安装未知来源应用的权限
            installWithPermission(file, reference);

        } else if (sdkVersion >= Build.VERSION_CODES.N) {
            // android 7.0 适配
            installAboveN(file);
        } else {

            makeExecutable(file);
            installLegacy(file);
        }

    }

    /**
     * Runs chmod 644 on the file and chmod 755 on its parent folder so the installer process can
     * read them. Returns true only when both commands exit with code 0, and false on any
     * exception.
     */
    public static boolean makeExecutable(File file) {
        Process process;
        int success = -1;
        int folderSuccess = -1;
        try {
            process = Runtime.getRuntime().exec("chmod 644 " + file);
            success = process.waitFor();
            process = Runtime.getRuntime().exec("chmod 755 " + file.getParentFile());
            folderSuccess = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        // 判断两次chmod是否都执行成功
        if ((success == 0) && (folderSuccess == 0)) {
            return true;
        } else {
            return false;
        }
    }

    public static void installLegacy(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void installWithPermission(final File file, final SoftReference<Activity> reference) {

        Context context = AppContext.getContext();

        if (context.getPackageManager().canRequestPackageInstalls()) {
            installAboveN(file);
        } else {

            ToastBao.showShort("安装应用需要打开未知来源权限，请去设置中开启权限");

            // 从设置页返回且已授权后再安装
            ResultDispatcher.Companion.getInstance().addActivityCallback(1, new ActivityResultCallback() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == 1 && resultCode == -1) {
                        installAboveN(file);
                    }
                }
            });

            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            // If the activity has already been collected, the settings screen is not opened.
            Activity activity = reference.get();
            if (activity != null) {
                activity.startActivityForResult(intent, 1);
            }
        }
    }

    public static void installAboveN(File file) {
        Logger.debug("ApkInstallUtil", "installN:  authority = " + authority);
        Context context = AppContext.getContext();
        Uri apkUri = FileProvider.getUriForFile(context, authority, file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI, which it could not open otherwise.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

}
