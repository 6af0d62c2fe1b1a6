package app.image;

import android.content.Context;
import android.widget.ImageView;

import j.d.b.d.glide.ImageLoader;

/**
 * Holds the application context and the image loader's settings (set once at start by
 * InitManager.initImageLoader) and loads images with them.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private Context context;
    private ImageLoaderConfig config;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ImageLoaderConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoaderConfig getConfig() {
        return config;
    }

    /**
     * Loads the url into the view; a null view is ignored.
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            ImageLoader.with(context).load(url).into(imageView);
        }
    }
}
