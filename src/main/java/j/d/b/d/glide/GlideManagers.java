/*
 * Chooses which Glide RequestManager a load runs under. A default manager for the context from
 * AppHolder is created once when the class is first used. managerFor falls back to it for a null
 * context or a destroyed Activity, and otherwise asks ImageLoader for a manager for the given
 * context.
 */
package j.d.b.d.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.RequestManager;

import app.image.AppHolder;

public class GlideManagers {
    public static RequestManager defaultManager;

    static {
        defaultManager = ImageLoader.getRequestManager(AppHolder.getInstance().getContext());
    }

    public static int defaultPlaceholder() {
        // Always -1; ImageRequest uses it as its initial placeholder.
        return -1;
    }

    public static RequestManager orDefault(RequestManager requestManager) {
        return requestManager == null ? getDefault() : requestManager;
    }

    public static RequestManager getDefault() {
        return defaultManager;
    }

    public static RequestManager managerFor(Context context) {
        if (context == null) {
            return getDefault();
        }
        if (context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17, so older versions skip the check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return ImageLoader.getRequestManager(context);
            }
            if (((Activity) context).isDestroyed()) {
                return getDefault();
            }
        }
        return ImageLoader.getRequestManager(context);
    }
}
