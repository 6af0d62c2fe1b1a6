/*
 * Pager over a list of image paths that lets the user pick or unpick the page on screen, then
 * returns the edited selection. initData reads the full list, the selected list and the max count
 * from the launching Intent. The page listener and onChooseClick keep the check box and the count
 * label in step with mSelectedList. onFinish always returns mSelectedList under
 * image_preview_selected_list: with RESULT_OK when the count label is tapped, and with
 * RESULT_CANCELED on back. The caller therefore receives the edits either way.
 */
package com.alrebex.bao.imageselector.activity;

import com.alrebex.bao.imageselector.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import app.imageselector.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览界面
 *
 */
public class ImagePreviewActivity extends BaseUiActivity implements View.OnClickListener {

    public ViewPager mImagePreviewPager;
    public ImagePagerAdapter mImagePreviewAdapter;
    public CheckedTextView mChooseView;
    public TextView mSelectCountView;

    /**
     * Read from the Intent in initData and changed in place by onChooseClick.
     * handlePageSelectedStatus checks it for null to cover calls made before initData has assigned
     * it.
     */
    public ArrayList<String> mSelectedList;
    /**
     * Defaults to 1 when the extra is absent. A value of 1 or less puts onChooseClick in
     * single-choice mode.
     */
    public int mMaxCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_selector_preview;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mSelectCountView = (TextView) findViewById(R.id.tv_select_preview_count);
        mChooseView = (CheckedTextView) findViewById(R.id.tv_image_preview_choose);
        mImagePreviewPager = (ViewPager) findViewById(R.id.image_selector_preview);

        mSelectCountView.setOnClickListener(this);
        mChooseView.setOnClickListener(this);
        findViewById(R.id.tv_select_preview_back).setOnClickListener(this);

        mImagePreviewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                handlePageSelectedStatus(position);
            }
        });
    }

    @Override
    public void initData() {
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_preview_list");
        mSelectedList = getIntent().getStringArrayListExtra("image_preview_selected_list");
        mMaxCount = getIntent().getIntExtra("image_select_max_count", 1);

        // The adapter receives the full list. Its getImagePath maps a page index back to a path
        // for the choose logic and the page status.
        mImagePreviewAdapter = new ImagePagerAdapter(imageList);
        mImagePreviewPager.setAdapter(mImagePreviewAdapter);

        int currentPosition = getIntent().getIntExtra("image_preview_current_position", 0);
        // The position listener updates the choose check box only on a page change, so the start
        // page is refreshed here as well.
        mImagePreviewPager.setCurrentItem(currentPosition);
        handlePageSelectedStatus(mImagePreviewPager.getCurrentItem());
        refreshSelectCount();
    }

    @Override
    public void onBackPressed() {
        onFinish(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_image_preview_choose) {
            onChooseClick();
        } else if (id == R.id.tv_select_preview_count) {
            onFinish(true);
        } else if (id == R.id.tv_select_preview_back) {
            onBackPressed();
        }
    }

    private void onChooseClick() {
        // Paths that are empty or null are ignored, so a page without a path can never be
        // selected.
        final String path = mImagePreviewAdapter.getImagePath(mImagePreviewPager.getCurrentItem());
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Tapping an already selected page unselects it in both modes.
        if (mSelectedList.contains(path)) {
            mSelectedList.remove(path);
            refreshChooseStatus(false);
            refreshSelectCount();
        } else {
            if (mMaxCount > 1) {
                // Example: with mMaxCount 9 and 9 paths chosen, a tenth tap shows the limit toast
                // and leaves the list, check box and label unchanged.
                if (mSelectedList.size() >= mMaxCount) {
                    // 已达到限制，取消操作
                    ToastBao.showShort(getString(R.string.image_select_limit, mMaxCount));
                    return;
                }
                mSelectedList.add(path);
                refreshChooseStatus(true);
                refreshSelectCount();
            } else {
                // 单选模式，替换已选图片
                mSelectedList.clear();
                mSelectedList.add(path);
                refreshChooseStatus(true);
                refreshSelectCount();
            }
        }
    }

    /**
     * Both exits attach the current list, so a cancelled preview can still hand its edits back to
     * the caller.
     */
    private void onFinish(boolean isCompleted) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_preview_selected_list", mSelectedList);
        setResult(isCompleted ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    private void refreshSelectCount() {
        // Formats image_select_count_limit with the selected size and mMaxCount, for example 2 and
        // 9.
        if (mSelectCountView != null) {
            // 显示已选，总的选取数量限制
            mSelectCountView.setText(getString(R.string.image_select_count_limit, mSelectedList.size(), mMaxCount));
        }
    }

    private void refreshChooseStatus(boolean isChecked) {
        if (mChooseView != null) {
            mChooseView.setChecked(isChecked);
        }
    }

    /**
     * 处理单张图片选择滑动显示的状态
     */
    private void handlePageSelectedStatus(int position) {
        if (mSelectedList != null && mImagePreviewAdapter != null) {
            // Looks up the path of the given page in the selected list, so the check box shows
            // whether that page is chosen.
            refreshChooseStatus(mSelectedList.contains(mImagePreviewAdapter.getImagePath(position)));
        }
    }

}
