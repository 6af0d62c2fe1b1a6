/*
 * Adapts Glide to the ImageLoader2 contract, so every load, pause, resume and cache clear in the
 * image selector goes through Glide. Each load first normalises the path with toImageUrl, then
 * binds the request to the Activity that findActivity finds for the view.
 */
package imageselector.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader2 {

	@Override
	public void pauseRequests(Activity activity) {
		Glide.with(activity).pauseRequests();
	}

	@Override
	public void resumeRequests(Activity activity) {
		// Only resume is guarded; an exception here is printed rather than propagated to the
		// scroll listener.
		try {
			Glide.with(activity).resumeRequestsRecursive();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void clearMemory(Activity activity) {
		Glide.get(activity).clearMemory();
	}

	@Override
	public void loadImage(ImageView imageView, String urlStr, @DrawableRes int defRes, @DrawableRes int errorRes,
	                      int width, int height, final OnImageLoadedListener onImageLoadedFinish) {
		final String url = toImageUrl(urlStr);
		// Disk caching is off, so each bitmap is decoded again from its source at the requested
		// width and height.
		Glide.with(findActivity(imageView))
			.asBitmap()
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.load(url)
			.apply(new RequestOptions().placeholder(defRes).override(width, height).error(errorRes))
			.listener(new RequestListener<Bitmap>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
					// Returning false lets Glide show the error drawable as usual.
					return false;
				}

				@Override
				public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
					if (onImageLoadedFinish != null) {
                        onImageLoadedFinish.onImageLoaded(imageView, url);
					}
					// Returning false still lets Glide put the bitmap into the view; the callback
					// only observes completion.
					return false;
				}
			})
			.into(imageView);

	}
}
