/*
 * Turns a picked image into a bitmap for cropping, then saves the cropped bitmap, uploads it as
 * the user's avatar and records it in the profile. loadBitmapFromStore decodes the picked image on
 * an IO thread and hands it to the view through onLoadBitmap. After cropping, the chain runs in a
 * fixed order: handleDecodeFile writes the bitmap to a JPEG temp file through decodeFile,
 * uploadAvatar posts that file, and updateUserAvatar sends the returned key to the profile API.
 * Each stage hands its result to the next one, and each failure ends with hideLoadingDialog and
 * one of the view's failure callbacks. Only the load subscription goes into mDisposable, which
 * onDetachView clears.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.response.SimpleResponse;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.lib.commonkit.utils.FileUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import app.core.StoragePaths;
import app.context.AppContext;
import common.core.base.android.image.BitmapSizes;
import app.image.ImageUtils;
import app.log.Logger;
import com.base.lib.net.upload.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;


/**
 * 裁切图片并上传用户头像
 */
public class CropPicturePresenter extends BasePresenter<CropPicturePresenter.IView> {
    public static final String TAG = "CropPicturePresenter";
    /**
     * Holds only the subscription from loadBitmapFromStore, so that onDetachView can dispose it
     * before the view goes away.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();
    public final static String AVATAR_DIR = "avatar";
    public final static String AVATAR_BUCKET_TYPE = "2";

    /**
     * The view gets callbacks on the main thread, and only while mView is non-null.
     */
    public interface IView extends IBaseView {
        void onCropPicFailed(int code, String name);

        void onLoadBitmap(Bitmap bitmap);

        /**
         * 提交成功
         *
         * @param url 上传后返回的头像标识
         * @param bitmap 上传头像
         */
        void updateSuccess(String url, Bitmap bitmap);

        /**
         * 提交失败
         *
         * @param code 错误码或错误信息
         */
        void updateFailure(String code);
    }

    /**
     * Returns a power-of-two sample size taken from the shorter source side. The size keeps
     * doubling while half of that side is still at least the screen width. Example with a
     * 3000x4000 image and a 1080 px screen: the side is 3000, and 1500 >= 1080 gives 2 with side
     * 1500; then 750 < 1080 stops, so the result is 2. Any side under twice the screen width gives
     * 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > width) {
            height = width;
        }
        while (true) {
            if (height >> 1 >= ScreenUtil.getScreenWidth(AppContext.getContext())) {
                inSampleSize <<= 1;
                height >>= 1;
            } else {
                break;
            }
        }
        return inSampleSize;
    }

    /**
     * 加载bitmap
     *
     * @param file 所需要加载的图片的路径
     */
    public static Bitmap getBitmapFromPath(String file) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, so no pixel memory is allocated before
        // the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * 进行缩放
     */
    private Bitmap getScaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = 0;
        // The shorter side is scaled to exactly the screen width. With a 1080 px screen, a
        // 2000x1500 bitmap gives scale 0.72 and 1440x1080. A smaller bitmap gets scaled up.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            scale = ScreenUtil.getScreenWidth(AppContext.getContext()) / (float) bitmap.getHeight();
        } else {
            scale = ScreenUtil.getScreenWidth(AppContext.getContext()) / (float) bitmap.getWidth();
        }
        Bitmap b = ImageUtils.scaleBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        // The source is recycled, so callers must use only the returned bitmap from here on.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return b;
    }

    public void loadBitmapFromStore(final Intent intent) {
        // A missing extra counts as source 2. Any value other than 1 or 2 leaves the bitmap null.
        final int imageSrc = intent.getIntExtra("key_image_Src", 2);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                if (imageSrc == 1) {
                    // If the MediaStore lookup fails, the path is null and new File throws. The
                    // error path then reports a null bitmap.
                    String imageUri = getRealPathFromURI(intent.getData());
                    File file = new File(imageUri);
                    bitmap = getBitmapFromPath(imageUri);
                    // Source 1 compares the file size on disk with 1 MiB (1048576 bytes), while
                    // source 2 compares the decoded pixel byte count with it.
                    if (file.length() > 1024 * 1024) {
                        bitmap = getScaleBitmap(bitmap);
                    }
                } else if (imageSrc == 2) {
                    bitmap = ImageUtils.getBitmapFromUri(intent.getData(), AppContext.getContext());
                    if (bitmap != null && BitmapSizes.getByteCount(bitmap) > 1024 * 1024) {
                        bitmap = getScaleBitmap(bitmap);
                    }
                }
                // RxJava 2 turns a null onNext into an error, so a null bitmap reaches the view
                // through onError. Either way the view receives null.
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Bitmap bmp) {
                        if (mView != null) {
                            mView.onLoadBitmap(bmp);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.onLoadBitmap(null);
                        }
                    }
                });
    }

    @Override
    public void onDetachView() {
        if (mDisposable != null) {
            // clear disposes the pending load, so onLoadBitmap cannot fire after detach, and the
            // container stays usable if the view attaches again.
            mDisposable.clear();
        }
        super.onDetachView();
    }

    /**
     * 将Bitmap压缩保存到文件
     *
     * @param zoomedCropBitmap 要存储的Bitmap
     * @return 存储后的Uri
     */
    private Uri decodeFile(Bitmap zoomedCropBitmap) {
        // The file name is fixed, so each crop overwrites the previous temp file.
        File file = new File(StoragePaths.Dirs.clipDir + "crop_temp_avatar.jpg");
        boolean fileCreate = FileUtils.createFile(file);
        if (!fileCreate) {
            Logger.error(TAG, "创建文件失败！！ createFile fail!");
            return null;
        }
        Uri saveUri = Uri.fromFile(file);
        if (saveUri == null) {
            Logger.error(TAG, "创建文件失败！！ saveUri == null");
            return null;
        }
        Logger.info(TAG, "decodeFile path=" + file.getAbsolutePath());
        OutputStream outputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            int quality = 100; //图片压缩质量，100为最高质量
            baos = new ByteArrayOutputStream();
            zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The loop compresses at the current quality and only then lowers it by 5, so the file
            // is written 5 below the quality whose size passed the check. Example: 100 is over 1
            // MiB, so it is recompressed at 100 and quality becomes 95. Then 95 fits, the loop
            // recompresses at 95, quality becomes 90, and the file is written at 90.
            Logger.info(TAG, "ClipImageSize toByteArray().length=" + baos.toByteArray().length);
            // 循环判断如果压缩后图片是否大于 1M,大于继续压缩
            while (baos.toByteArray().length > 2 * 1024 * 512) {
                baos.reset();//重置baos即清空baos
                zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // 每次都减少5
                quality -= 5;
            }

            // baos is used only to measure sizes; the file itself gets a fresh compress at the
            // final quality.
            outputStream = AppContext.getContext().getContentResolver().openOutputStream(saveUri);
            Logger.info(TAG, "ClipImageSize zoomedCropBitmap.getByteCount=" + zoomedCropBitmap.getByteCount() + ", quality=" + quality);
            if (outputStream != null) {
                zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }
        } catch (IOException ex) {
            // An IOException is only logged, and the Uri is still returned, so the caller goes on
            // to upload whatever the file holds.
            Logger.error(TAG, "Cannot open file: " + saveUri + "exception stack = " + ex.getStackTrace().toString());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    baos.flush();
                    baos.close();
                } catch (Exception ex2) {
                    Logger.error(ex2.getMessage());
                }
            }
        }
        return saveUri;
    }

    /**
     * Reads the DATA column of the first row for the content Uri. A null cursor, a missing column
     * or an empty result all end in the catch block and return null. The cursor is closed on every
     * path.
     */
    @SuppressWarnings("deprecation")
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String res = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};

            cursor = AppContext.getContext().getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
            return res;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void handleDecodeFile(final Bitmap bitmap) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // The JPEG encoding and file write run on an IO thread, and the result is delivered on the
        // main thread.
        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                return decodeFile(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Uri>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Uri result) {
                        if (mView != null) {
                            if (result != null) {
                                // The loading dialog stays up here, because uploadAvatar shows it
                                // again and the later stages hide it. The upload is skipped when
                                // the view has detached.
                                uploadAvatar(result);
                            } else {
                                // A null Uri means the temp file could not be created, and an
                                // error thrown while writing ends in the same callback below.
                                mView.hideLoadingDialog();
                                mView.onCropPicFailed(-1, "创建文件失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onCropPicFailed(-1, "创建文件失败");
                        }
                    }
                });
    }

    /**
     * 上传用户头像
     */
    public void uploadAvatar(final Uri uri) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        final HashMap<String, Object> req = new HashMap<>();
        // The file: Uri from decodeFile is turned back into a path so the upload gets a File.
        String path = FileUtils.getRealFilePathFromUri(AppContext.getContext(), uri);
        File file = new File(path);
        Logger.info(TAG, "uploadAvatar " + " length=" + FileUtils.getFileLength(file) + ",size=" + FileUtils.getFileSize(file));
        // The directory name and bucket type are sent as form fields alongside the file.
        req.put("uploadFileDir", AVATAR_DIR);
        req.put("uploadBucketType", AVATAR_BUCKET_TYPE);
        req.put("file", file);
        String loadUrl = ENV.baseUrl + "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey";
        new BaseBaoBuilder<>(loadUrl).upLoadFile(loadUrl, req, new UploadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger.debug(TAG, "uploadAvatar onSuccess result=" + result);
                SimpleResponse resp = GsonUtil.jsonToObject(result, SimpleResponse.class);
                // "000000" is the success code; data then holds the attachment key, which is
                // passed on to the profile update.
                if ("000000".equals(resp.code)) {
                    String attachmentKey = resp.data;
                    updateUserAvatar(attachmentKey, uri);
                } else {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        // The server's own code, not a message, is what reaches updateFailure
                        // here.
                        mView.updateFailure(resp.code);
                    }
                }
            }

            @Override
            public void onError(int stateCode, String error) {
                Logger.debug(TAG, "uploadAvatar onError stateCode=" + stateCode);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Transport failures report the numeric state code as a string, in the same
                    // field that server codes use above.
                    mView.updateFailure("" + stateCode);
                }
            }


            @Override
            public void onComplete(int stateCode, String error) {

            }
        });
    }

    /**
     * 修改用户头像
     */
    public void updateUserAvatar(final String avatar, final Uri uri) {
        // The one-element array lets the background callback hand the decoded bitmap to the
        // main-thread observer. The write happens before onNext, so onNext reads it afterwards.
        final Bitmap[] bitmaps = {null};
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> parg = new HashMap<>();
                parg.put("avatar", avatar);
                RestResponse verifyCodeRes = UserModel.modifyProfile(parg);
                Logger.debug(TAG, "updateUserAvatar 0 verifyCodeRes=" + verifyCodeRes);
                BaseResp baseResp = verifyCodeRes.getResp(BaseResp.class);
                Logger.debug(TAG, "updateUserAvatar 0 baseResp=" + baseResp);
                // The bitmap is decoded from the uploaded temp file before the profile result is
                // checked, so it is decoded even when the update fails.
                bitmaps[0] = ImageUtils.getBitmapFromUri(uri, AppContext.getContext());
                if ("000000".equals(baseResp.code)) {
                    emitter.onNext(true);
                } else {
                    // ErrorMapping turns the server code into display text, falling back to the
                    // server message. That text becomes the Throwable message that onError passes
                    // to updateFailure.
                    String errorDesc = ErrorMapping.getMessageByCode(baseResp.code, baseResp.message);
                    emitter.onError(new Throwable(errorDesc));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Boolean result) {
                Logger.debug(TAG, "updateUserAvatar 1 result=" + result);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The view receives the attachment key from the upload, not a URL, together
                    // with the decoded bitmap.
                    mView.updateSuccess(avatar, bitmaps[0]);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.updateFailure(throwable.getMessage());
                }
            }
        });
    }
}
