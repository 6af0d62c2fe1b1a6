/*
 * Static access to one wrapper around the application context, set by attach, together with the
 * top visible activity and the current ENV. All the static context getters read the same instance
 * field, so they return null until attach has run.
 */
package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;

/**
 * The app-wide context: the application (attached at start),
 * the current activity and the environment the app runs against (ENV).
 */
public class AppContext extends ContextWrapper {
    private static AppContext sInstance;

    private AppContext(Context base) {
        super(base);
    }

    /**
     * Attaches the application; base, when given, is the context to wrap instead of it.
     */
    public static synchronized void attach(Application application, Context base) {
        // Each call replaces the instance, so the latest attach wins.
        sInstance = new AppContext(base != null ? base : application);
    }

    /**
     * Null until attach has run (the application attaches itself when it starts).
     */
    public static AppContext getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        AppContext instance = getInstance();
        // The wrapped context: base when it was given to attach, otherwise the application.
        return instance == null ? null : instance.getBaseContext();
    }

    /**
     * get, context and getAppContext are aliases of getContext.
     */
    public static Context get() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * The activity on top, or the application when none is shown.
     */
    public static Context getCurrentContext() {
        Activity top = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
        // Before attach, and with no activity shown, this is null.
        return top != null ? top : getContext();
    }

    /**
     * The current environment, one of ENV.DEV..ENV.UAT2 (ENV.PROD is 3).
     */
    public static int getEnv() {
        return ENV.currentENV;
    }

    public static int getEnvType() {
        // Returns the same value as getEnv.
        return ENV.currentENV;
    }

    /**
     * Unlike the other accessors this is an instance method, reached through getInstance.
     */
    public String getEnvName() {
        return ENV.getCurrentENVStr();
    }
}
