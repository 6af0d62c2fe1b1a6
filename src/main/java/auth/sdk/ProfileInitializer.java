package auth.sdk;

import android.content.Context;

/** Keeps the profile page's URL and id in the SDK's preferences, for the profile page to load. */
final class ProfileInitializer {
    static final String KEY_URL = "profile_upgrade_url";
    static final String KEY_ID = "profile_upgrade_id";

    private ProfileInitializer() {}

    static void init(Context context, String url, String id) {
        if (context == null) return;
        context.getSharedPreferences(CommonUtil.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_URL, url).putString(KEY_ID, id).apply();
    }
}
