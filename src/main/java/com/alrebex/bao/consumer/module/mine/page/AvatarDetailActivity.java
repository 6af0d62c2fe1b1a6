/*
 * Shows the current user's avatar full screen and lets the user replace it from the camera or the
 * album. initData reads a UserInfo from the launching intent and closes the page if there is none;
 * otherwise it loads the avatar with Glide. The toolbar's right button opens a bottom dialog whose
 * two entries hand this activity to AvatarPermissionHelper for camera or album permission.
 * showCamera and showAlbum start capture or picking. Their results are recorded in ImageCache and
 * passed to CropPictureActivity under REQUEST_CROP. A successful crop closes this page.
 * mCameraSrcFile carries the capture target from showCamera to onCaptureReturn.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.presenter.AvatarDetailPresenter;
import com.alrebex.lib.commonkit.utils.FileUtils;

import app.core.StoragePaths;
import app.image.ImageCache;
import app.log.Logger;
import app.permission.AvatarPermissionHelper;

import java.io.File;

/**
 * @Describe 我的-个人信息页面-个人头像详情
 */
public class AvatarDetailActivity extends BasePresenterActivity<AvatarDetailPresenter, AvatarDetailPresenter.View> implements AvatarDetailPresenter.View {

    public static final String TAG = "AvatarDetailActivity";
    /**
     * Extra key under which initData reads a Parcelable UserInfo, not a plain URL string.
     */
    public static final String KEY_AVATAR_URL = "key_avatar_url";

    public ImageView mIvAvatar;

    public UserInfo mUserBean;

    public BottomDialog mBottomDialog;

    /**
     * Set by showCamera and read by onCaptureReturn. It stays null until a capture has been
     * started.
     */
    public File mCameraSrcFile;
    /**
     * The request codes tell the results apart in onActivityResult, so each must stay distinct.
     */
    public static final int REQUEST_CROP = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CAPTURE = 3;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public AvatarDetailPresenter initPresenter() {
        return new AvatarDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_detail_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("个人头像")
                .setRightTitleText("")
                .setRightTitleDrawable(R.drawable.nav_icon_dot_black)
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomDialog();
                    }
                });
        mIvAvatar = findViewById(R.id.iv_avatar);
    }

    @Override
    public void initData() {
        super.initData();
        // Without a UserInfo there is no avatar to show or update, so the page closes before
        // touching Glide.
        mUserBean = getIntent().getParcelableExtra(KEY_AVATAR_URL);
        if (mUserBean == null) {
            Logger.error(TAG, "initData finish activity, mUserBean == null ");
            finish();
            return;
        }
        setAvatarImage();
    }

    private void setAvatarImage() {
        // 头像显示统一格式，容错机制
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop());
        // Glide shows the gray placeholder while loading and the gray image if loading fails. It
        // shows the default image when getAvatar returns null.
        Glide.with(this)
                .load(mUserBean.getAvatar())
                .placeholder(R.drawable.me_avatar_full_gray)
                .fallback(R.drawable.me_avatar_full_default)
                .error(R.drawable.me_avatar_full_gray)
                .apply(requestOptions)
                .into(mIvAvatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult resultCode=" + resultCode
                + ", requestCode=" + requestCode);
        // Cancelled or failed results fall through, so the user stays on this page with the old
        // avatar.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    onCaptureReturn();
                    break;
                case REQUEST_ALBUM:
                    // Album picks deliver their image only as the intent's data Uri, so a missing
                    // Uri cannot be cropped.
                    if (data == null || data.getData() == null) {
                        ToastBao.showLong("数据异常！");
                        break;
                    }
                    onPickAlbumReturn(data.getData());
                    break;
                case REQUEST_CROP:
                    // Reached only when CropPictureActivity returns RESULT_OK after its upload
                    // succeeds.
                    onCropReturn();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes go to AvatarPermissionHelper, which gets this activity to call back.
        AvatarPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The four On...Denied and On...NeverAskAgain callbacks show the same camera or storage tip
     * for both a plain denial and a permanent one.
     */
    public void OnCameraPermissionDenied() {
        showPermissionDeniedDialog(getString(R.string.camera_permission_denied_tips));
    }

    public void OnCameraNeverAskAgain() {
        showPermissionDeniedDialog(getString(R.string.camera_permission_denied_tips));
    }

    public void OnStoragePermissionDenied() {
        showPermissionDeniedDialog(getString(R.string.write_storage_permission_denied_tips));
    }

    public void OnStorageNeverAskAgain() {
        showPermissionDeniedDialog(getString(R.string.write_storage_permission_denied_tips));
    }

    public void showAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // On Android 7.0 and later, this grants the chooser's target temporary read access to the
        // returned Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 临时读取授权
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_ALBUM);
    }

    private void showBottomDialog() {
        // The dialog is built once, on first use, and reused for every later tap.
        if (mBottomDialog == null) {
            mBottomDialog = new BottomDialog.Builder(this)
                    .setOneTitle("拍照").setTwoTitle("从相册中选择")
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            AvatarPermissionHelper.requestCameraPermission(AvatarDetailActivity.this);
                        }
                    }).addTwoListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            AvatarPermissionHelper.requestAlbumPermission(AvatarDetailActivity.this);
                        }
                    })
                    .create();
        }
        mBottomDialog.show(baseRootView);
    }

    public void showCamera() {
        // The fixed file name means each capture overwrites the previous one in the image
        // directory.
        mCameraSrcFile = new File(StoragePaths.Dirs.imageDir + "capture_avatar.jpg");
        // If the file cannot be created, the camera is never started, so no REQUEST_CAPTURE result
        // arrives.
        if (!FileUtils.createFile(mCameraSrcFile)) {
            Logger.error(TAG, "创建文件失败！！ createFile fail!");
            return;
        }
        Logger.info(TAG, "gotoCamera srcImgFile = " + mCameraSrcFile.getPath());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into this Uri, built with the app's StoragePaths.authority, rather
        // than returning the image in the result intent.
        Uri outUri = FileUtils.uriFromFile(this, StoragePaths.authority, mCameraSrcFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The extra asks the camera app to open the front camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1); //调用前置摄像头
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void onCaptureReturn() {
        if (mCameraSrcFile == null) {
            ToastBao.showShort("图片加载失败");
            return;
        }
        Uri fileUri = FileUtils.uriFromFile(this, StoragePaths.authority, mCameraSrcFile);
        Logger.info(TAG, "onCaptureReturn REQUEST_ALBUM 拍照返回 fileUri=" + fileUri);

        // The source path is stored before the crop screen starts, alongside the Uri and the
        // source flag passed in the intent.
        ImageCache.setSourcePath(mCameraSrcFile.getPath());
        Intent intent = new Intent();
        intent.setClass(AvatarDetailActivity.this, CropPictureActivity.class);
        // 1 -> 相册 2 -> 相机
        intent.putExtra("key_image_Src", 2);
        intent.setData(fileUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void onPickAlbumReturn(Uri fileUri) {
        Logger.info(TAG, "onPickAlbumReturn REQUEST_ALBUM 相册返回 fileUri=" + fileUri);

        // The album Uri is resolved to a file path for ImageCache, while the Uri itself still goes
        // to the crop screen.
        String realFilePath = FileUtils.getRealFilePathFromUri(this, fileUri);
        ImageCache.setSourcePath(realFilePath);
        Intent intent = new Intent();
        intent.setClass(AvatarDetailActivity.this, CropPictureActivity.class);
        // 1 -> 相册 2 -> 相机
        intent.putExtra("key_image_Src", 1);
        intent.setData(fileUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void onCropReturn() {
        finish();
    }

    @Override
    public void updateSuccess(final String photoUrl, final Bitmap bitmap) {
        // Keeps the in-memory UserInfo in step with the new URL and shows the given bitmap
        // directly, without reloading it through Glide.
        mUserBean.setAvatar(photoUrl);
        mIvAvatar.setImageBitmap(bitmap);
    }

    @Override
    public void updateFailure(String message) {

    }



}
