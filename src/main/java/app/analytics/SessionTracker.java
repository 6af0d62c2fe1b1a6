/*
 * Reports page views by listening to every activity's lifecycle through the Application. Once
 * register is called, each resume looks up a title for the activity's class through
 * BuildingTracker and sends it to Analytics.trackPage when it is non-empty; the other callbacks
 * only log.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log.Logger;

/**
 * 利用Application中Activity的生命周期,来获取到当前的页面
 */
public class SessionTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static SessionTracker instance;

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }

        return instance;
    }

    /**
     * Registering again adds the same callbacks a second time, so each resume would then report
     * twice.
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Logger.info("TrackPageMonitor", "onActivityStarted " + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        Logger.info("TrackPageMonitor", "onActivityResumed " + activity);

        // This runs on every resume, so coming back to an activity from another one reports its
        // page again; classes without a title are skipped.
        String title = BuildingTracker.getAnnotationName(activity.getClass());
        if (!TextUtils.isEmpty(title)) {

            // 此处发送当前的页面
            Analytics.trackPage(title);

        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        Logger.info("TrackPageMonitor", "onActivityPaused " + activity);

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Logger.info("TrackPageMonitor", "onActivityStopped " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Logger.info("TrackPageMonitor", "onActivityDestroyed " + activity);
    }
}
