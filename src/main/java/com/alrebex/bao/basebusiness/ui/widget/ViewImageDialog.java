/*
 * Dialog fragment that previews a list of local image files in a pager the user can swipe.
 * newInstance stores the paths and the starting index in the fragment arguments. onCreateView
 * reads them back, builds the pager with an ImagesAdapter, opens it at that index and makes the
 * dialog window transparent and dismissible. The adapter creates one ImageView per path up front
 * and gives the pager the same views each time a page is shown.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment;
import com.alrebex.lib.commonkit.utils.DataUtils;

import j.d.b.d.glide.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 说明: 预览的dialog
 */
public class ViewImageDialog extends BaseDialogFragment {

    public static final String KEY_IMAGE_PATHS = "image_paths";
    public static final String KEY_CURRENT_IMAGE_INDEX = "current_image_index";
    public ArrayList<String> paths;
    public ViewPager vpImages;

    /**
     * Starts the preview at the first image.
     */
    public static ViewImageDialog newInstance(ArrayList<String> imagePaths) {
        return newInstance(imagePaths, 0);
    }

    /**
     * The inputs travel in the arguments rather than in fields, so the fragment system keeps them
     * when it recreates the fragment.
     */
    public static ViewImageDialog newInstance(ArrayList<String> imagePaths, int currentIndex) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_IMAGE_PATHS, imagePaths);
        bundle.putInt(KEY_CURRENT_IMAGE_INDEX, currentIndex);
        ViewImageDialog viewImageDialog = new ViewImageDialog();
        viewImageDialog.setArguments(bundle);
        return viewImageDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        paths = getArguments().getStringArrayList(KEY_IMAGE_PATHS);

        // When DataUtils.isListEmpty reports no paths, a blank view is returned and the window
        // setup below is skipped.
        if (DataUtils.isListEmpty(paths)) return new View(getContext());

        int currentIndex = getArguments().getInt(KEY_CURRENT_IMAGE_INDEX);
        View view = inflater.inflate(R.layout.image_view_fragment, container, false);
        vpImages = view.findViewById(R.id.vpImages);
        vpImages.setAdapter(new ImagesAdapter(paths));
        // Set after the adapter, so the pager already knows the page count.
        vpImages.setCurrentItem(currentIndex);

        initWindow();

        return view;
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        // Touching outside or pressing back closes the preview; the transparent background leaves
        // only the images visible.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public class ImagesAdapter extends PagerAdapter {
        public ArrayList<String> images;
        /**
         * Built once in initViews and matched by index with images; it stays null when the list is
         * empty.
         */
        public ArrayList<View> views;

        public ImagesAdapter(ArrayList<String> images) {
            this.images = images;
            initViews();
        }

        private void initViews() {
            if (DataUtils.isListEmpty(images)) return;

            views = new ArrayList<>();

            for (String path : images) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Loading starts for every path when the adapter is built, not when a page is
                // first shown; each path is read as a file.
                ImageLoader.with(imageView).load(new File(path)).into(imageView);
                views.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so the match test is identity.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached; it stays in views and is added back when the page
            // returns.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    }
}
