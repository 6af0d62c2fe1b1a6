/*
 * Static front for image loading: every call goes to GlideApp and from there to Glide.with. The
 * returned manager follows the lifecycle of the context, view or fragment passed in.
 */
package j.d.b.d.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

/**
 * The app's image loader: Glide request managers for a context, a view or a fragment, e.g.
 * ImageLoader.with(context).load(url).into(imageView).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Returns the same thing as with(Context), since both forward to GlideApp.with.
     */
    public static RequestManager getRequestManager(@NonNull Context context) {
        return GlideApp.with(context);
    }

    public static RequestManager with(@NonNull Context context) {
        return GlideApp.with(context);
    }

    public static RequestManager with(@NonNull View view) {
        return GlideApp.with(view);
    }

    public static RequestManager with(@NonNull Fragment fragment) {
        return GlideApp.with(fragment);
    }
}
