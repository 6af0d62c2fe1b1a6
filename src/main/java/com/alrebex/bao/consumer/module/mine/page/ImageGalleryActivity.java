/*
 * A full-screen viewer for one image. It loads the "key_image_pic" extra into a zoomable PhotoView
 * through Glide and offers to save the image to the gallery on long press. A long press captures
 * the displayed bitmap into a field and opens a confirm dialog; saving goes through
 * ImageGalleryPermissionHelper. writeStorage then writes that same bitmap with ImageUtils and
 * reports the result in a toast.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.permission.ImageGalleryPermissionHelper;
import app.image.AppHolder;
import app.image.ImageUtils;

/**
 * 展示大图的activity
 *
 */
@Route(path = "/consumer/ImageGalleryActivity")
public class ImageGalleryActivity extends BaseUiActivity {

    //照片控件
    public PhotoView mPhotoView;
    //弹窗控件
    public CommonDialog mDialog;
    //图片源
    public Bitmap bitmap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gallery_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // The left toolbar icon is replaced with a white close icon, matching the dark status bar
        // from isLightStatusBar.
        mToolBar.setLeftTitleDrawable(R.drawable.nav_icon_close_white);
        mPhotoView = findViewById(R.id.photo_view);
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onImageLongClicked();
                // Returning true consumes the long press so no other click handling follows it.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        String imageUrn = intent.getStringExtra("key_image_pic");
        // The load uses the context from AppHolder rather than the activity, so Glide ties the
        // request to that context's lifecycle.
        Glide.with(AppHolder.getInstance().getContext()).load(imageUrn).into(mPhotoView);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    public void onImageLongClicked() {
        // Only a BitmapDrawable set by Glide can be saved; a placeholder, another drawable type,
        // or no drawable before loading finishes is ignored.
        if (!(mPhotoView.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) mPhotoView.getDrawable();
        // Kept in the field so writeStorage can reach it after the permission round trip.
        bitmap = drawable.getBitmap();
        showSaveImage();
    }

    private void showSaveImage() {
        // Any earlier dialog is dismissed first, so repeated long presses leave only one dialog on
        // screen.
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("温馨提示").setViewContent("是否保存到系统相册？")
                .setPositiveButton("保存", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Saving is started through the permission helper rather than by calling
                        // writeStorage directly.
                        ImageGalleryPermissionHelper.requestWriteStoragePermission(ImageGalleryActivity.this);
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is taken from the drawable Glide manages (its cache shows it again when the
        // page is reopened), so it is only let go here, not recycled.
        bitmap = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageGalleryPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("MissingPermission")
    public void writeStorage() {
        // Without a bitmap captured by a long press, nothing is saved and no toast is shown.
        if (bitmap == null) {
            return;
        }
        boolean isSuccess = ImageUtils.saveBitmapToGallery(AppHolder.getInstance().getContext(), bitmap);
        ToastBao.showLong(isSuccess ? "图片已保存" : "图片保存失败");
    }

    public void onWriteStorageDeniedNeverAskAgain() {
        // Both denial callbacks show the same tips string, taken from the housedetail module's
        // resources.
        showPermissionDeniedDialog(getString(com.alrebex.bao.housedetail.R.string.write_storage_permission_denied_tips));
    }

    public void onWriteStorageDeniedNeverDenied() {
        showPermissionDeniedDialog(getString(com.alrebex.bao.housedetail.R.string.write_storage_permission_denied_tips));
    }

}
