/*
 * Abstract image-loading contract plus two helpers that implementations share: one resolves a
 * view's hosting Activity, the other turns a raw path into a loadable URL.
 */
package imageselector.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public abstract class ImageLoader2 {
	public interface OnImageLoadedListener {
		void onImageLoaded(View imageView, String url);
	}

	public abstract void loadImage(ImageView imageView, String url, @DrawableRes int loadingRes, @DrawableRes int errorRes,
		int imageWidth, int imageHeight, OnImageLoadedListener onImageLoadedFinish);

	public abstract void pauseRequests(Activity activity);
	public abstract void resumeRequests(Activity activity);
	public abstract void clearMemory(Activity activity);

	public Activity findActivity(View view) {
		Context context = view.getContext();
		// Walks the chain of base contexts until an Activity appears; returns null if the chain
		// ends without one.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

    public String toImageUrl(String url) {
        // A null or empty path gives an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http") && !url.startsWith("file")) {
            url = "file://" + url;
        }
        return url;
    }
}
