/*
 * Shows device images in a grid and manages selection for a host, which must implement
 * ImageSelectCallback. Once the activity is created, it asks PermissionHelper for storage access.
 * requestStoragePermission starts loader 100, and ImageCursorHelper turns that loader's cursor
 * into paths for ImageSelectAdapter. A tap on a grid item does one of three things: it opens
 * ImagePreviewActivity with request 8193, toggles selection within mMaxCount, or reports a single
 * pick. The camera cell asks for camera permission and launches a capture into mCaptureImageFile
 * with request 8192. Settings come from the arguments, with these defaults: max count 1, span 3,
 * camera off, preview on.
 */
package com.alrebex.bao.imageselector.fragment;

import com.alrebex.bao.imageselector.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.fragment.BaseUiFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration;
import com.alrebex.bao.imageselector.activity.ImagePreviewActivity;
import com.alrebex.lib.commonkit.utils.FileUtils;

import app.context.AppContext;
import app.time.TimeUtils;
import app.core.StoragePaths;
import app.imageselector.adapter.ImageSelectAdapter;
import app.module.feature.imageselector.data.ImageCursorHelper;
import imageselector.loader.ImageLoader;
import imageselector.loader.PauseOnScrollListener;
import imageselector.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择Fragment
 */
public class ImageSelectorFragment extends BaseUiFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, ImageSelectAdapter.ImageSelectListener {

    /**
     * Set in onAttach and cleared in onDetach, which is why every use below checks it for null.
     */
    public ImageSelectCallback mCallback;
    public ImageSelectAdapter mImageAdapter;
    /**
     * Target of the latest capture. It is kept so that onActivityResult can report it on success
     * or delete it otherwise.
     */
    public File mCaptureImageFile;
    /**
     * Read from the arguments in initView. A value of 1 or less means single-choice.
     */
    public int mMaxCount;

    public static ImageSelectorFragment instance(Bundle bundle) {
        ImageSelectorFragment fragment = new ImageSelectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_image_selector;
    }

    @Override
    public void initView(View root) {
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        final int spanCount = getSpanCount();
        mMaxCount = getMaxCount();
        // 设置Recycle view
        GridLayoutManager layoutManager = new GridLayoutManager(root.getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(9, 10, true));
        // The third argument is true when preview is on or more than one image may be chosen.
        mImageAdapter = new ImageSelectAdapter(getContext(), showCamera(), getPreviewAble() || mMaxCount > 1, spanCount);
        mImageAdapter.setListener(this);
        recyclerView.setAdapter(mImageAdapter);
        recyclerView.addOnScrollListener(new PauseOnScrollListener(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Images are loaded only through requestStoragePermission, so the grid stays empty until
        // that method runs.
        PermissionHelper.requestStorage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192 is the request code startCamera uses for the capture.
        if (requestCode == 8192) {
            if (resultCode == Activity.RESULT_OK) {
                if (mCaptureImageFile != null && mCallback != null) {
                    mCallback.onCameraShot(mCaptureImageFile);
                }
            } else {
                // For a cancelled or failed capture, the file at the capture path is removed.
                if (mCaptureImageFile != null && mCaptureImageFile.exists()) {
                    mCaptureImageFile.delete();
                }
            }
        } else if (requestCode == 8193) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("image_preview_selected_list");
                if (mCallback != null) {
                    mCallback.onImagesSelectCompleted(result);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ArrayList<String> selectedList = data.getStringArrayListExtra("image_preview_selected_list");
                // The adapter's selection is replaced before the host is told, so the grid and the
                // toolbar count show the same set.
                mImageAdapter.setImages(selectedList);
                if (mCallback != null) {
                    mCallback.onImagesSelected(selectedList);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails at attach time, not at the first
        // selection.
        if (context instanceof ImageSelectCallback) {
            mCallback = (ImageSelectCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ImageSelectorFragment.ImageSelectCallback...");
        }
    }

    public void onCameraPermissionNeverAsk() {
        showPermissionDeniedDialog(getString(com.alrebex.bao.basebusiness.R.string.camera_permission_denied_tips));
    }

    public void onStoragePermissionDenied() {
        showPermissionDeniedDialog(getString(com.alrebex.bao.basebusiness.R.string.write_storage_permission_denied_tips));
    }

    /**
     * Storage denial and never-ask both show the same storage tip.
     */
    public void onStoragePermissionNeverAsk() {
        showPermissionDeniedDialog(getString(com.alrebex.bao.basebusiness.R.string.write_storage_permission_denied_tips));
    }

    public void requestCameraPermission() {
        startCamera();
    }

    public void requestStoragePermission() {
        // Loader id 100 must match the destroyLoader call in onDestroy. This fragment receives the
        // loader callbacks.
        LoaderManager.getInstance(this).initLoader(100, null, this);
    }

    @Override
    public void onCameraSelect() {
        PermissionHelper.requestCamera(this);
    }

    @Override
    public void onImageItemSelect(String image, int position) {
        if (getPreviewAble()) {
            // 开启预览界面，进行多/单选择
            startPreview(mImageAdapter.getDatas(), mImageAdapter.getSelectedImages(),
                    showCamera() ? position - 1 : position);
        } else {
            String path = mImageAdapter.getItemAtPosition(position);
            if (!TextUtils.isEmpty(path)) {
                // 单选图片情况，直接返回结果
                if (mMaxCount <= 1 && mCallback != null) {
                    mCallback.onSingleImageSelected(path);
                } else {
                    onImageSelectChanged(image, position);
                }
            }
        }
    }

    /**
     * 点击事件处理
     *
     * @param image    图片路径
     * @param position 位置
     */
    private void onImageSelectChanged(String image, int position) {
        if (TextUtils.isEmpty(image)) {
            return;
        }

        // Tapping a selected image unselects it and reports the reduced list to the host.
        if (mImageAdapter.isSelected(image)) {
            mImageAdapter.removeImage(image);
            // 取消选择
            if (mCallback != null) {
                mCallback.onImagesSelected(mImageAdapter.getSelectedImages());
            }
        } else {
            // Example: with mMaxCount 3 and 3 chosen, a fourth image shows the limit toast and is
            // not added.
            if (mImageAdapter.getSelectedCount() >= mMaxCount) {
                // 已达到限制，取消操作
                ToastBao.showShort(getString(R.string.image_select_limit, mMaxCount));
            } else {
                // 增加选择
                mImageAdapter.addImage(image);
                if (mCallback != null) {
                    mCallback.onImagesSelected(mImageAdapter.getSelectedImages());
                }
            }
        }
        // Only the tapped cell's checked state changed, so only that cell is redrawn.
        mImageAdapter.notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return ImageCursorHelper.createLoader(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The parsed paths replace the adapter's whole data list on each load.
        List<String> images = ImageCursorHelper.parseImages(data);
        mImageAdapter.setDatas(images);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    @Override
    public void onCheckBoxSelect(String image, int position) {
        onImageSelectChanged(image, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader started in requestStoragePermission and clears the image loader's
        // memory cache for this activity.
        LoaderManager.getInstance(this).destroyLoader(100);
        ImageLoader.clearMemory(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so that PermissionHelper can handle the request codes it
        // issued.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 启动像框
     */
    private void startCamera() {
        // 在应用的Files目录下创建一个Image目录
        final String storeDir = AppContext.getInstance().getExternalFilesDir(null) + "/image/camera/";
        // The file name embeds the current date-time so each shot gets its own file. mkdirs
        // creates image/camera on first use.
        final String jpegFileName = String.format(Locale.getDefault(), "feedback_%s.jpg", TimeUtils.nowDateTime());
        mCaptureImageFile = new File(storeDir, jpegFileName);
        File imgFileFolder = mCaptureImageFile.getParentFile();
        if (!imgFileFolder.exists()) {
            imgFileFolder.mkdirs();
        }

        // The Intent writes straight to mCaptureImageFile, so the 8192 result only has to check
        // the result code, not the returned data.
        final Intent takePicIntent = getCaptureIntent(getContext(), mCaptureImageFile);

        // 跳转到像框应用程序
        startActivityForResult(takePicIntent, 8192);
    }

    /**
     * 获取启动摄像头的intent
     *
     * @param context 上下文
     * @param file    拍照后保存的文件
     */
    private Intent getCaptureIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The target is passed as a content URI from StoragePaths.authority, and the camera
            // app is granted access to it through this flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        final Uri uri = FileUtils.uriFromFile(context, StoragePaths.authority, file);
        // With EXTRA_OUTPUT, the camera app saves the full photo at this URI rather than returning
        // it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * 加载并转向大图显示
     *
     * @param list         图片集合
     * @param selectedList 被选中的图片
     * @param position     位置
     */
    private void startPreview(ArrayList<String> list, ArrayList<String> selectedList, int position) {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        // ImagePreviewActivity reads these four keys in initData and returns the selection under
        // the same list key.
        intent.putStringArrayListExtra("image_preview_list", list);
        intent.putStringArrayListExtra("image_preview_selected_list", selectedList);
        intent.putExtra("image_preview_current_position", position);
        intent.putExtra("image_select_max_count", mMaxCount);
        startActivityForResult(intent, 8193);
    }

    /**
     * 是否显示拍照
     *
     * @return true 显示拍照
     */
    private boolean showCamera() {
        // The camera cell is off unless the argument is true.
        return getArguments() != null && getArguments().getBoolean("image_select_show_camera", false);
    }

    /**
     * 获取最大数量
     *
     * @return 最大数量
     */
    private int getMaxCount() {
        // Falls back to single-choice (1) when there are no arguments or no key.
        return getArguments() != null ? getArguments().getInt("image_select_max_count",
                1) : 1;
    }

    private boolean getPreviewAble() {
        // With arguments present but no key, preview is on. With no arguments at all, it is off.
        return getArguments() != null && getArguments().getBoolean("image_select_preview_able",
                true);
    }

    /**
     * 获取Span列数
     *
     * @return 列数
     */
    private int getSpanCount() {
        // The grid defaults to 3 columns.
        return getArguments() != null ?
                getArguments().getInt("image_select_span_count",
                        3) : 3;
    }

    /**
     * 图片选择回调
     */
    public interface ImageSelectCallback {
        /**
         * 图片选择结果
         *
         * @param result 多个选择的图片结果
         */
        void onImagesSelected(ArrayList<String> result);

        /**
         * 图片选择完成
         *
         * @param result 选择结果
         */
        void onImagesSelectCompleted(ArrayList<String> result);

        /**
         * 选择一个图片即返回
         *
         * @param image 图片路径
         */
        void onSingleImageSelected(String image);

        /**
         * 拍照状态回调
         *
         * @param file 拍照保存的文件
         */
        void onCameraShot(File file);
    }
}
