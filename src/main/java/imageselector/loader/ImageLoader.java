/*
 * Static entry point for image loading. It hands every call to one shared ImageLoader2, which is
 * created lazily as a GlideImageLoader unless the public loader field has been set beforehand.
 */
package imageselector.loader;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class ImageLoader {

	public static ImageLoader2 loader;

    /**
     * @param errorRes 加载失败的时候显示
     * @param onImageLoadedFinish 加载完成后回调
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int def, @DrawableRes int errorRes,
                                 int imageWidth, int imageHeight, ImageLoader2.OnImageLoadedListener onImageLoadedFinish) {
        // Any exception thrown by the loader is printed and swallowed, so a failed load never
        // crashes the caller.
        try {
            getLoader().loadImage(imageView, url, def, errorRes, imageWidth, imageHeight, onImageLoadedFinish);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

    public static void loadImage(ImageView imageView, String url, @DrawableRes int def,
                                 int imageWidth, int imageHeight, ImageLoader2.OnImageLoadedListener onImageLoadedFinish) {
        // Reuses the placeholder as the error drawable.
        loadImage(imageView, url, def, def, imageWidth, imageHeight, onImageLoadedFinish);
    }

	public static void loadImage(ImageView imageView, String url, @DrawableRes int def, int imageWidth, int imageHeight) {
		loadImage(imageView, url, def, imageWidth, imageHeight, null);
	}

	public static void loadImage(ImageView imageView, String url, @DrawableRes int def, int imageSize) {
		// Square request, for example imageSize 200 becomes a 200 by 200 load.
		loadImage(imageView, url, def, imageSize, imageSize);
	}

	public static void pauseRequests(Activity activity) {
		getLoader().pauseRequests(activity);
	}

	public static void resumeRequests(Activity activity) {
		getLoader().resumeRequests(activity);
	}

	public static void clearMemory(Activity activity) {
		getLoader().clearMemory(activity);
	}

	public static ImageLoader2 getLoader() {
		// Double-checked creation; a loader assigned before the first call is kept and never
		// replaced.
		if (loader == null) {
			synchronized (ImageLoader2.class) {
				if (loader == null) {
					loader = new GlideImageLoader();
				}
			}
		}

		return loader;
	}
}
