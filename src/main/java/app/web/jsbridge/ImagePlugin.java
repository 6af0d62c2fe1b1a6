/*
 * Serves the "img" namespace. chooseIDImage asks for camera and storage permissions and then hands
 * the request to IdCardOcrHelper. saveImage decodes a base64 image from the page, writes it to the
 * app's pictures directory and passes it to GalleryImageSaver. Both report back through the
 * CompletionCallback. A permission denial leads to a settings dialog for ID images and to a toast
 * for saving.
 */
package app.web.jsbridge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.webview.entities.IDImgParams;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.lanmerel.ocr.OCRApi;

import app.context.AppContextHolder;
import app.core.GalleryImageSaver;
import app.webview.listener.ResultListener;
import app.webview.bridge.contract.HostBridge;
import app.webview.bridge.contract.PermissionResult;
import app.plugin.idocr.IdCardOcrHelper;
import app.image.ImageUtils;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

public class ImagePlugin extends BasePlugin implements ResultListener {

    public ImagePlugin(HostBridge bridge) {
        super(bridge);
    }

    /**
     * 身份证图片OCR识别
     */
    @JavascriptInterface
    public void chooseIDImage(Object args, final CompletionCallback callback) {
        // When parsing yields null, the method returns without completing the callback.
        final IDImgParams params = GsonUtil.jsonToObject(args.toString(), IDImgParams.class);
        Logger.debug("ImagePlugin", "chooseIDImage idImgParams=" + params);
        if (params == null) {
            Logger.debug("ImagePlugin", "chooseIDImage idImgParams=" + params);
            return;
        }
        int idCardType = params.idCardType;
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        bridge.requestPermissions(permissions, new PermissionResult() {
            @Override
            public void onGranted() {
                // The current activity is the Context the capture is launched from.
                IdCardOcrHelper.getInstance().recognizeIdCard(bridge.getActivity(), params, callback);
            }

            @Override
            public void onDenied() {
                showPermissionDeniedDialog(bridge.getActivity().getString(R.string.write_storage_permission_denied_tips));
            }
        });
    }


    @JavascriptInterface
    public void chooseImage(Object args, CompletionCallback callback) {

    }

    @JavascriptInterface
    public void saveImage(final Object args, final CompletionCallback callback) {
        bridge.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void onGranted() {
                saveImageToAlbum(args, callback);
            }

            @Override
            public void onDenied() {
                ToastBao.showShort("未获取相关权限，保存失败");
            }
        });
    }

    /**
     * Runs the decode and the save on the io scheduler. With no observeOn, the callback is also
     * completed on that background thread.
     */
    public static void saveImageToAlbum(Object args, final CompletionCallback callback) {
        final Context context = AppContextHolder.getContext();
        final ResultEntity resultEntity = new ResultEntity();

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // imgData is required: if it is missing or args is not JSON, the exception goes to
                // onError and the page gets success false. compressed defaults to true when
                // absent.
                String base64 = new JSONObject(args.toString()).getString("imgData");
                boolean compressed = GsonUtil.getBooleanProp("compressed", args.toString(), true);
                Bitmap bitmap = ImageUtils.base64ToBitmap(base64);
                // The name is built from the current time in milliseconds, giving
                // photo<millis>.jpeg.
                String desc = "photo" + String.valueOf(System.currentTimeMillis());
                String name = desc.concat(".jpeg");
                // getExternalFilesDir places the file in app-specific external storage under
                // Pictures.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
                ImageUtils.compressBitmapToFile(bitmap,file, compressed);
                emitter.onNext(file);
            }
        }).map(new Function<File, Boolean>() {
            @Override
            public Boolean apply(File file) throws Exception {
                // The gallery save result becomes the success flag sent to the page.
                return GalleryImageSaver.saveImageToGallery(file);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean bitmap) {
                        // Boolean.TRUE.equals also treats a null value as failure.
                        resultEntity.setSuccess(Boolean.TRUE.equals(bitmap));
                        Logger.debug("ImagePlugin","saveImage onNext entity=" + resultEntity);
                        callback.complete(GsonUtil.toJson(resultEntity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("ImagePlugin","saveImage onError entity=" + e.getMessage());
                        resultEntity.setSuccess(false);
                        callback.complete(GsonUtil.toJson(resultEntity));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public String nameSpace() {
        return "img";
    }

    @Override
    public void destroy() {
        super.destroy();
        // Also releases the OCR engine when the plugin is destroyed.
        OCRApi.getInstance().release();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    public void showPermissionDeniedDialog(String message) {
        // Without an activity, the dialog is skipped silently.
        final BaseUiActivity activity = bridge.getActivity();
        if (activity == null) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(activity);

        dialog.setViewTitle("权限申请")
                .setViewContent(message)
                .setPositiveButton("去设置", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens this app's details page in system settings, where the user can
                        // grant the denied permission.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        Logger.debug("onClick: cancel dialog");
                    }
                })
                .createDone()
                .show();
    }
}
