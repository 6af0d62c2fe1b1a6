/*
 * Runs a front- or back-side ID card scan, uploads the captured image, and hands the recognised
 * fields back to an H5 page as a JSON string. recognizeIdCard picks between the MLCnIcrCapture
 * path and the IdCardScanManager path by useHuaweiOcr. Each path finds the card bitmap in the
 * shared IdCardImageStore, saves it as a JPEG and uploads it. It then builds a ResultEntity whose
 * data carries the uploaded image reference, the side, and either name and number or the validity
 * range. The stored bitmap is cleared only after a successful upload, in the build methods.
 */
package app.plugin.idocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.response.SimpleResponse;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.webview.entities.IDImgParams;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.JsonObject;
import com.lanmerel.ocr.dto.IdCardInfo;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;

import app.analytics.Analytics;
import app.core.StoragePaths;
import app.routing.ARouterUtil;
import app.image.ImageUtils;
import j.d.b.bridge.CompletionCallback;
import com.base.lib.net.upload.UploadCallback;
import framework.core.lib.idcard.IdCardScanManager;
import framework.core.lib.idcard.IdCardImageStore;

import java.io.File;
import java.util.HashMap;

/**
 * 封装华为和商汤身份证识别
 * <p>
 * 默认走华为识别，华为识别失败后转为商汤
 */
public final class IdCardOcrHelper {

    public IdCardOcrHelper() {
    }

    /**
     * Holds the shared instance. The constructor is public, so other instances can still be made,
     * and each has its own useHuaweiOcr flag.
     */
    public static class Holder {
        public static final IdCardOcrHelper instance = new IdCardOcrHelper();

        public static IdCardOcrHelper get() {
            return instance;
        }
    }

    public static IdCardOcrHelper getInstance() {
        return Holder.get();
    }

    /**
     * Selects the capture path for every later call on this instance. It starts true and the
     * capture failure handler sets it false. Nothing in this class sets it back, so after one
     * failure the shared instance uses the IdCardScanManager path until the field is reset from
     * outside.
     */
    public boolean useHuaweiOcr = true;

    /**
     * A params.type of "positive" selects the front side: it becomes isFront true for the capture
     * config, or scan type 1 (otherwise 2) for the scan screen. The callback is completed only
     * after a successful upload. Cancel, denial, capture failure, save failure and upload failure
     * show at most a toast and leave it uncompleted.
     */
    public void recognizeIdCard(Context context, IDImgParams params, CompletionCallback<String> callback) {
        if (useHuaweiOcr) {
            Analytics.trackEvent("callsFCBOCR");
            captureHuaweiIcr(new MLCnIcrCapture.CallBack() {
                @Override
                public void onSuccess(MLCnIcrCaptureResult mlIcrCaptureResult) {
                    // The bitmap is stored first because uploadHuaweiImage reads it back from the
                    // store rather than from the result.
                    IdCardImageStore.getInstance().setBitmap(mlIcrCaptureResult.cardBitmap);
                    uploadHuaweiImage(mlIcrCaptureResult, callback);
                }

                @Override
                public void onCanceled() {

                }

                @Override
                public void onFailure(int i, Bitmap bitmap) {
                    // A failure switches this instance to the other path for the next call; the
                    // current request is not retried.
                    useHuaweiOcr = false;
                    ToastBao.showShort("识别超时，请稍候重试");
                }

                @Override
                public void onDenied() {

                }
            }, "positive".equals(params.type), context);
        } else {
            Analytics.trackEvent("callsSenseTimeOCR");
            // The scan manager's callback is set before the scan screen opens so that the
            // recognised IdCardInfo is routed to uploadSenseTimeImage, which expects the card
            // bitmap to be in IdCardImageStore already.
            IdCardScanManager.getInstance().setCallback(idCardInfo -> uploadSenseTimeImage(idCardInfo, callback));
            startSenseTimeCapture("positive".equals(params.type) ? 1 : 2);
        }
    }

    public final void captureHuaweiIcr(MLCnIcrCapture.CallBack callback, boolean isFront, Context context) {
        // isFront selects which card side the capture expects.
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().setFront(isFront).create();
        MLCnIcrCapture mlCnIcrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        mlCnIcrCapture.capture(callback, context);
    }

    public final void startSenseTimeCapture(int type) {
        ARouterUtil.openIdCardScan(type);
    }

    public final void uploadSenseTimeImage(IdCardInfo idCardInfo, CompletionCallback<String> callback) {
        // Returns without completing the callback when no bitmap has been stored.
        Bitmap bitmap = IdCardImageStore.getInstance().getBitmap();
        if (bitmap == null) {
            return;
        }
        // The file name ends in 1 for the front and 2 for the back, e.g. idCardDir +
        // "idcard_pic1.jpg". Nothing is inserted between idCardDir and the name, and each side's
        // file is overwritten by the next scan of that side.
        String path = StoragePaths.Dirs.idCardDir.concat("idcard_pic").concat(String.valueOf(idCardInfo.isFront() ? 1 : 2)).concat(".jpg");
        File imageFile = new File(path);
        boolean saveResult = ImageUtils.saveBitmapAsJpeg(bitmap, imageFile);
        if (!saveResult) {
            ToastBao.showShort("图片保存失败");
            return;
        }
        // Multipart form fields for the upload; "file" carries the saved JPEG.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadFileDir", "idCard");
        params.put("uploadBucketType", "1");
        params.put("file", imageFile);

        String api = ENV.baseUrl;
        String url = api + "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey";
        new BaseBaoBuilder<>(url)
                .upLoadFile(url, params, new UploadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int progress, String message) {

                    }

                    @Override
                    public void onSuccess(String raw) {
                        String code;
                        BaseResp resp = GsonUtil.jsonToObject(raw, SimpleResponse.class);
                        code = resp.code;
                        // Only the code "000000" counts as success. data must then be a string: it
                        // is cast and passed on as the imgs value.
                        if ("000000".equals(code)) {
                            String imgs = (String) resp.data;
                            buildSenseTimeResult(idCardInfo, imgs, callback);
                        } else {
                            ToastBao.showShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastBao.showShort("图片上传失败");
                    }
                });
    }

    public final void buildSenseTimeResult(IdCardInfo idCardInfo, String imgs, CompletionCallback<String> callback) {
        // Clears the shared bitmap before the null check, so it is released even when no callback
        // was given.
        IdCardImageStore.getInstance().setBitmap(null);
        if (callback != null) {
            ResultEntity resultEntity1 = new ResultEntity();
            JsonObject body = new JsonObject();
            body.addProperty("imgs", imgs);
            body.addProperty("side", idCardInfo.isFront() ? "FRONT" : "BACK");
            if (idCardInfo.isFront()) {
                body.addProperty("name", idCardInfo.getName());
                body.addProperty("number", idCardInfo.getIdNum());
            } else {
                String limit = null;
                if (!TextUtils.isEmpty(idCardInfo.getLimitDateStart()) && !TextUtils.isEmpty(idCardInfo.getLimitDateEnd())) {
                    // Dots are stripped from both dates and the two are joined with a hyphen, e.g.
                    // "2015.03.01" and "2035.03.01" give "20150301-20350301". If either is empty,
                    // limit stays null and is added as JSON null.
                    limit = idCardInfo.getLimitDateStart().replace(".", "") + "-" + idCardInfo.getLimitDateEnd().replace(".", "");
                }
                body.addProperty("limit", limit);
            }
            resultEntity1.setSuccess(true);
            resultEntity1.setData(body);
            //回调给H5
            String data = GsonUtil.toJson(resultEntity1);
            callback.complete(data);
        }
    }

    public final void uploadHuaweiImage(MLCnIcrCaptureResult captureResult,
                                        CompletionCallback<String> h5Callback) {
        Bitmap bitmap = IdCardImageStore.getInstance().getBitmap();
        if (bitmap == null) {
            return;
        }
        // sideType goes straight into the file name, so a front capture (sideType 1) is written to
        // idcard_pic1.jpg, the same file the other path uses for the front.
        String path = StoragePaths.Dirs.idCardDir.concat("idcard_pic").concat(String.valueOf(captureResult.sideType)).concat(".jpg");
        File imageFile = new File(path);
        boolean saveResult = ImageUtils.saveBitmapAsJpeg(bitmap, imageFile);
        if (!saveResult) {
            ToastBao.showShort("图片保存失败");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadFileDir", "idCard");
        params.put("uploadBucketType", "1");
        params.put("file", imageFile);

        String api = ENV.baseUrl;
        String url = api + "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey";
        new BaseBaoBuilder<>(url)
                .upLoadFile(url, params, new UploadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int progress, String message) {

                    }

                    @Override
                    public void onSuccess(String raw) {
                        String code;
                        BaseResp resp = GsonUtil.jsonToObject(raw, SimpleResponse.class);
                        code = resp.code;
                        // The same success rule as the other upload: code "000000", with data used
                        // as the imgs string.
                        if ("000000".equals(code)) {
                            String imgs = (String) resp.data;
                            buildHuaweiResult(captureResult, imgs, h5Callback);
                        } else {
                            ToastBao.showShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastBao.showShort("图片上传失败");
                    }
                });
    }

    public final void buildHuaweiResult(MLCnIcrCaptureResult captureResult, String imgs, CompletionCallback<String> h5Callback) {
        IdCardImageStore.getInstance().setBitmap(null);
        if (h5Callback != null) {
            ResultEntity resultEntity1 = new ResultEntity();
            JsonObject body = new JsonObject();
            body.addProperty("imgs", imgs);
            // Only sideType 1 counts as the front; any other value is reported as BACK with the
            // limit field.
            body.addProperty("side", captureResult.sideType == 1 ? "FRONT" : "BACK");
            if (captureResult.sideType == 1) {
                body.addProperty("name", captureResult.name);
                body.addProperty("number", captureResult.idNum);
            } else {
                String limit = null;
                if (!TextUtils.isEmpty(captureResult.validDate) && !TextUtils.isEmpty(captureResult.validDate)) {
                    limit = captureResult.validDate.replace(".", "") + "-" + captureResult.validDate.replace(".", "");
                }
                body.addProperty("limit", limit);
            }
            resultEntity1.setSuccess(true);
            resultEntity1.setData(body);
            //回调给H5
            String data = GsonUtil.toJson(resultEntity1);
            h5Callback.complete(data);
        }
    }
}
