/*
 * Uploads a picked image, then saves the returned URL as the user's avatar. uploadAvatar shows the
 * loading dialog, resolves the Uri to a file and posts it with the avatar directory and bucket
 * type. On response code "000000" it passes the returned URL and the same Uri to updateUserAvatar.
 * That method updates the profile on an io thread, decodes the bitmap from the Uri, and reports
 * updateSuccess or updateFailure on the main thread. Each failure path hides the loading dialog
 * and gives updateFailure a code string, and every view call is skipped when mView is null.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.response.SimpleResponse;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.lib.commonkit.utils.FileUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;

import app.context.AppContext;
import com.base.lib.net.upload.UploadCallback;
import app.image.ImageUtils;
import app.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;


/**
 * @title 用户头像
 */
public class AvatarDetailPresenter extends BasePresenter<AvatarDetailPresenter.View> {
    public static final String TAG = "AvatarDetailPresenter";
    public static final String AVATAR_DIR = "avatar";
    public static final String AVATAR_BUCKET_TYPE = "2";

    /**
     * Runs on a background scheduler and delivers results on the main thread; the
     * bitmap travels out of the emitter through a one-element array.
     */
    public void updateUserAvatar(String avatarUrl, Uri uri) {
        final Bitmap[] bitmaps = new Bitmap[1];
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Map<String, Object> param = new HashMap<>();
                param.put("avatar", avatarUrl);
                RestResponse verifyCodeRes = UserModel.modifyProfile(param);
                Logger.debug(TAG, "updateUserAvatar 0 verifyCodeRes=" + verifyCodeRes);
                BaseResp baseResp = verifyCodeRes.getResp(BaseResp.class);
                Logger.debug(TAG, "updateUserAvatar 0 baseResp=" + baseResp);
                // Decoded before the result code is checked, so it is loaded even when the update
                // fails; only onNext uses it.
                bitmaps[0] = ImageUtils.getBitmapFromUri(uri, AppContext.getContext());

                if ("000000".equals(baseResp.code)) {
                    emitter.onNext(true);
                } else {
                    // The response code becomes the Throwable message, so onError hands exactly
                    // that code to updateFailure.
                    emitter.onError(new Throwable(baseResp.code));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                Logger.debug(TAG, "updateUserAvatar 1 result=" + result);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.updateSuccess(avatarUrl, bitmaps[0]);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.updateFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * The loading dialog shown here is hidden on every completion path: upload error, non-success
     * upload code, or the update's onNext/onError.
     */
    public void uploadAvatar(Uri uri) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        String filePath = FileUtils.getRealFilePathFromUri(AppContext.getContext(), uri);
        // The file is sent as given by FileUtils; its length and size are only logged.
        File file = new File(filePath);

        Logger.info(TAG, "uploadAvatar " +
                " length=" + FileUtils.getFileLength(file)
                + ",size=" + FileUtils.getFileSize(file));

        HashMap<String, Object> params = new HashMap<>();
        params.put("uploadFileDir", AVATAR_DIR);
        params.put("uploadBucketType", AVATAR_BUCKET_TYPE);
        params.put("file", file);
        // The endpoint is appended to the current ENV.baseUrl, so it follows whichever environment
        // is active.
        String url = ENV.baseUrl + "/backapi/file/appapi/image/uploadImageByAttachmentStoreKey";
        BaseBaoBuilder baseBaoBuilder = new BaseBaoBuilder(url);
        baseBaoBuilder.upLoadFile(url, params, new UploadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int stateCode, String error) {
                Logger.debug(TAG, "uploadAvatar onError stateCode=" + stateCode);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The numeric state is passed as text, for example 500 becomes "500".
                    mView.updateFailure("" + stateCode);
                }
            }

            @Override
            public void onSuccess(String result) {
                Logger.debug(TAG, "uploadAvatar onSuccess result=" + result);
                SimpleResponse baseResp = GsonUtil.jsonToObject(result, SimpleResponse.class);
                if ("000000".equals(baseResp.code)) {
                    // On success, data holds the stored image URL, which becomes the avatar value
                    // sent to modifyProfile.
                    String url = baseResp.data;
                    updateUserAvatar(url, uri);
                } else {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.updateFailure(baseResp.code);
                    }
                }
            }

            @Override
            public void onComplete(int stateCode, String message) {

            }
        });
    }

    public interface View extends IBaseView {

        void updateSuccess(String url, Bitmap bitmap);

        void updateFailure(String err);
    }
}
