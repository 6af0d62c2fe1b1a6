/*
 * Hosts ImageSelectorFragment, passing it the launching Intent's extras as arguments, and
 * implements its callback. The fragment reports selection changes through onImagesSelected, which
 * updates the toolbar's right title. Completion, a single pick and a camera shot all end in
 * onFinish, which returns paths under image_select_result. mSelectedList holds the list last
 * handed over by the fragment, and doSingleImage reuses it.
 */
package com.alrebex.bao.imageselector.activity;

import com.alrebex.bao.imageselector.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrebex.bao.basebusiness.ui.activity.BaseFragmentActivity;
import com.alrebex.bao.imageselector.fragment.ImageSelectorFragment;
import com.alrebex.lib.commonkit.utils.FileUtils;

import app.core.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择界面
 *
 */
public class ImageSelectorActivity extends BaseFragmentActivity implements ImageSelectorFragment.ImageSelectCallback {

    public ArrayList<String> mSelectedList;
    public int mMaxCount;

    @Override
    public void initContentView() {
        super.initContentView();
        mMaxCount = getIntent().getIntExtra("image_select_max_count", 1);
        setHeadTitle(R.string.image_select_title);
        // The right title acts as the done button. updateImageSelectCount makes it clickable only
        // once at least one image is selected.
        mToolBar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish(mSelectedList);
            }
        });
        // Starting from zero keeps the done button disabled until the fragment reports a
        // selection.
        updateImageSelectCount(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        ImageSelectorFragment fragment = ImageSelectorFragment.instance(bd);
        addFragmentNotToBackStack(fragment);
    }

    @Override
    public void onImagesSelected(ArrayList<String> result) {
        // A null list is ignored, so the previous selection and title stay as they are.
        if (result != null) {
            mSelectedList = result;
            updateImageSelectCount(mSelectedList.size());
        }
    }

    @Override
    public void onImagesSelectCompleted(ArrayList<String> result) {
        onFinish(result);
    }

    @Override
    public void onSingleImageSelected(String imagePath) {
        doSingleImage(imagePath);
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            // Sends a media-scan broadcast for the new photo, using a content URI built with
            // StoragePaths.authority. It then returns the photo's path as the only result.
            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.uriFromFile(this,
                    StoragePaths.authority, imageFile));
            sendBroadcast(media);
            doSingleImage(imageFile.getAbsolutePath());
        }
    }

    /**
     * 选择单个图片完成
     *
     * @param path 图片路径
     */
    private void doSingleImage(String path) {
        // Replaces any multi-selection with just this one path, reusing the existing list object
        // when there is one.
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        } else {
            mSelectedList.clear();
        }
        mSelectedList.add(path);
        onFinish(mSelectedList);
    }

    /**
     * 返回选择结果并关闭界面
     *
     * @param result 当前图片结果集合
     */
    private void onFinish(ArrayList<String> result) {
        // For a null or empty result no setResult call is made here. The caller then gets whatever
        // result was set earlier, which is RESULT_CANCELED by default.
        if (result != null && result.size() > 0) {
            Intent selectResults = new Intent();
            selectResults.putStringArrayListExtra("image_select_result", result);
            setResult(RESULT_OK, selectResults);
        }
        finish();
    }

    /**
     * 更新界面的图片数量
     *
     * @param imageCount 已选数量
     */
    private void updateImageSelectCount(int imageCount) {
        // Multi-select shows a count, such as 2 and 9. Single-select shows the complete label only
        // when preview is enabled; otherwise the title text is left untouched.
        if (mMaxCount > 1) {
            mToolBar.setRightTitleText(getString(R.string.image_select_count_limit, imageCount, mMaxCount));
        } else if (getPreviewAble()) {
            // 支持预览* 点击直接返回
            mToolBar.setRightTitleText(getString(R.string.image_select_complete));
        }
        mToolBar.setRightTitleClickable(imageCount > 0);
    }

    private boolean getPreviewAble() {
        // Preview defaults to true when the extra is missing.
        return getIntent() != null && getIntent().getBooleanExtra("image_select_preview_able",
                true);
    }
}
