/*
 * Lets the user pan, zoom and clip a picture, then hands the clipped bitmap to a presenter for
 * upload. initData asks CropPicturePresenter to load a bitmap from the launching intent. The
 * presenter answers through onLoadBitmap, which either feeds ClipViewLayout or closes the screen
 * with a toast. Cancel, reset and done are handled in onClick. Done clips the current view and
 * passes the result to handleDecodeFile. On successful upload, the screen returns RESULT_OK, which
 * AvatarDetailActivity takes as its cue to finish as well. On failure it stays open so the user
 * can retry.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.ClipViewLayout;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.presenter.CropPicturePresenter;

import app.log.Logger;

/**
 * @Describe 显示大图，缩放平移裁剪图片，并保存到目标文件，进行上传
 */
public class CropPictureActivity extends BasePresenterActivity<CropPicturePresenter, CropPicturePresenter.IView> implements CropPicturePresenter.IView, View.OnClickListener {

    public static final String TAG = "CropPictureActivity";

    public ClipViewLayout clipViewLayoutRect;

    /**
     * 取消，重置，完成
     */
    public TextView btnCancel, btnReset, btnDone;

    /**
     * Holds the loaded source bitmap. Reset restores the clip view from it, so it must be set
     * before reset can do anything.
     */
    public Bitmap mBitmap;

    @Override
    public CropPicturePresenter initPresenter() {
        return new CropPicturePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_picture_layout;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // The screen has no toolbar, so it is drawn immersively.
        immerse();

        clipViewLayoutRect = (ClipViewLayout) findViewById(R.id.clip_rectangle);
        // 取消，重置，完成
        btnCancel = (TextView) findViewById(R.id.bt_tv_cancel);
        btnReset = (TextView) findViewById(R.id.bt_tv_reset);
        btnDone = (TextView) findViewById(R.id.bt_tv_done);
        btnCancel.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadBitmapFromStore(getIntent());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_tv_cancel) {
            onHeadLeftClicked();
        } else if (id == R.id.bt_tv_reset) {
            // Reset does nothing until a bitmap has loaded.
            if (clipViewLayoutRect != null && mBitmap != null) {
                clipViewLayoutRect.reset(mBitmap);
            }
        } else if (id == R.id.bt_tv_done) {
            goCropPicture();
        }
    }

    private void goCropPicture() {
        // 拿到zoomedCropBitmap
        Bitmap zoomedCropBitmap = clipViewLayoutRect.clip();
        if (zoomedCropBitmap == null) {
            Logger.error(TAG, "zoomedCropBitmap == null");
            return;
        }
        mPresenter.handleDecodeFile(zoomedCropBitmap);
    }

    @Override
    public void onLoadBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A null bitmap means the source could not be read as an image, so the screen closes
        // instead of showing an empty clip view.
        if (mBitmap == null) {
            ToastBao.showLong("仅支持图片格式文件！");
            finish();
            return;
        }
        clipViewLayoutRect.setImageSrc(mBitmap);
    }


    @Override
    public void updateSuccess(String photoUrl, Bitmap bitmap) {
        // RESULT_OK is what makes AvatarDetailActivity close after this screen finishes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void updateFailure(String message) {
        // Both failure callbacks only show a toast and leave the screen open, so the user can
        // press done again.
        ToastBao.showShort("图片上传失败，请检查网络并重试");
    }

    @Override
    public void onCropPicFailed(int code, String message) {
        ToastBao.showShort("图片裁决失败，请重试");
    }
}
