package app.statistics;

import android.content.Context;

/**
 * The statistics module's context: the application context and the settings given at start.
 */
public final class AppContext {
    public static Context context;
    public static StatisticsConfig config;

    private AppContext() {
    }

    public static void init(Context context, StatisticsConfig config) {
        AppContext.context = context.getApplicationContext();
        AppContext.config = config;
    }
}
