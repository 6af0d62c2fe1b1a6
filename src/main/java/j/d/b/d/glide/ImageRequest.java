/*
 * Collects the settings for one image load in public fields and turns them into a Glide request.
 * Callers create it with a manager and URL, adjust fields, then call buildRequest or loadInto.
 * Fields are read only when the request is built, so later changes do not affect a request already
 * built. The default listener logs the loaded drawable's size and leaves both success and failure
 * to Glide.
 */
package j.d.b.d.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.log.Logger;

public class ImageRequest {
    public RequestManager requestManager;
    public String url;
    public Transformation<Bitmap>[] transformations;
    /**
     * False keeps the memory cache in use; set true to always load from disk or network.
     */
    public boolean skipMemoryCache = false;
    public int placeholder = GlideManagers.defaultPlaceholder();
    public Priority priority = Priority.NORMAL;
    /**
     * DATA caches the fetched source data on disk rather than the decoded, transformed result.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DATA;
    public RequestListener<Drawable> listener = new RequestListener<Drawable>() {

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
                Logger.info("GlideRequestBuilder", "Resource width: " + resource.getIntrinsicWidth() + "height: " + resource.getIntrinsicHeight());
            }
            // Both callbacks return false, so Glide still puts the image, or the error drawable,
            // on the target itself.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    };

    public ImageRequest(RequestManager requestManager, String url) {
        this.requestManager = requestManager;
        this.url = url;
        this.transformations = new BitmapTransformation[0];
    }


    public RequestBuilder<Drawable> buildRequest() {
        // A null requestManager falls back to the default from GlideManagers; all field values are
        // copied into a new RequestOptions on each call.
        return GlideManagers.orDefault(requestManager).load(url)
                .apply(new RequestOptions()
                        .transform(transformations)
                        .placeholder(placeholder)
                        .priority(priority)
                        .skipMemoryCache(skipMemoryCache)
                        .diskCacheStrategy(diskCacheStrategy))
                .listener(listener);

    }

    public void loadInto(ImageView imageView) {
        // A null view is ignored, so no request is built or started.
        if (imageView != null) {
            buildRequest().into(imageView);
        }
    }

}
