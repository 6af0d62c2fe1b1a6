/*
 * Pages through a list of image paths and builds one SelectImageView for each page on demand. Each
 * page gets its own PreviewPresenter carrying the shared listener. Once the view receives its
 * drawable, the presenter switches to long-image or normal display, based on the drawable's size
 * compared with the screen's.
 */
package app.imageselector.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.alrebex.bao.imageselector.R;
import com.alrebex.bao.imageselector.view.SelectImageView;

import app.display.ScreenUtils;
import imageselector.loader.ImageLoader;
import imageselector.zoom.PreviewFragment;
import imageselector.zoom.PreviewPresenter;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public final PreviewFragment.PreviewListener previewListener;
    public final ArrayList<String> imagePaths;

    public ImagePagerAdapter(ArrayList<String> imagePaths) {
        this(null, imagePaths);
    }

    public ImagePagerAdapter(@Nullable PreviewFragment.PreviewListener listener, ArrayList<String> paths) {
        previewListener = listener;
        imagePaths = paths;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    public String getImagePath(int position){
        // Returns an empty string when there is no list. With a list, an out-of-range position
        // throws, as ArrayList.get does.
        return imagePaths == null ? "" : imagePaths.get(position);
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pairs with instantiateItem: the key object is the page view, so it is removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        SelectImageView view = new SelectImageView(container.getContext());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final PreviewPresenter presenter = new PreviewPresenter(view);
        presenter.setPreviewListener(previewListener);
        view.setDelegate(new SelectImageView.DrawableListener() {
            @Override
            public void onDrawableSet(Drawable drawable) {
                // A long image is taller than it is wide and taller than the screen. For example,
                // 1080x4000 on a 1920-high screen qualifies, while 1080x1800 shows normally. A
                // null drawable also gets normal display.
                if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()
                        && drawable.getIntrinsicHeight() > ScreenUtils.getScreenHeight()){
                    presenter.setLongImage(true);
                    presenter.showLongImage();
                }else {
                    presenter.showNormalImage();
                }
            }
        });
        // Unlike getImagePath and getCount, this reads the list directly, so the list must be
        // non-null whenever a page is built. The decode size passed is the screen's width and
        // height.
        ImageLoader.loadImage(view, imagePaths.get(position), R.drawable.image_select_default_error, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        return view;
    }
}
