/*
 * Each overload forwards its argument unchanged to Glide.with and adds no options or defaults.
 * Requests therefore behave as if Glide were called directly.
 */
package j.d.b.d.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the app's Glide API (what Glide's annotation processor generates as GlideApp):
 * a RequestManager bound to the lifecycle of the given context, view or fragment.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        // An application context gives a manager tied to the application, not to a screen.
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }
}
