/*
 * A process-wide singleton, registered on the Application, receives every activity lifecycle
 * callback. It keeps three pieces of state: activityList (added on create, removed on destroy),
 * topVisibleActivity (set on resume, cleared when that activity is destroyed) and startedCount (up
 * on start, down on stop). Nothing is tracked until init registers it.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities (in creation order), the one on top and whether any is started.
 */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifeCycleManager INSTANCE = new ActivityLifeCycleManager();

    /**
     * getActivityList returns this live list, so callers see and can change it directly.
     */
    private final List<Activity> activityList = new ArrayList<>();
    private Activity topVisibleActivity;
    /**
     * Started minus stopped activities: with A started, B started and then A stopped it is 1, so
     * the app still counts as in the foreground.
     */
    private int startedCount;
    private Application registered;
    private IActivityDestroyListener topActivityDestroyListener;

    public interface IActivityDestroyListener {
        void onActivityDestroy(Activity activity);
    }

    public static ActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // once per Application object (a test JVM creates one per test; a stale one would keep the top activity)
        if (context != null && registered != context.getApplicationContext()) {
            registered = (Application) context.getApplicationContext();
            registered.registerActivityLifecycleCallbacks(this);
        }
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * The last resumed activity still alive, else the newest one, else null.
     */
    public Activity getTopVisibleActivity() {
        if (topVisibleActivity != null) {
            return topVisibleActivity;
        }
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void setTopActivityDestroyListener(IActivityDestroyListener listener) {
        this.topActivityDestroyListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topVisibleActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at 0, so a stop without a counted start, such as for an activity started before
        // init, cannot make the count negative.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
        // Pausing does not clear the top, so a paused or stopped activity stays top until another
        // resumes or it is destroyed.
        if (topVisibleActivity == activity) {
            topVisibleActivity = null;
        }
        // The listener hears about every destroyed activity, not only the top one.
        if (topActivityDestroyListener != null) {
            topActivityDestroyListener.onActivityDestroy(activity);
        }
    }
}
