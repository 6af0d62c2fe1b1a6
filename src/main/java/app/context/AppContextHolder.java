/*
 * Holds the running Application in a static field and hands it out as the app-wide context. It
 * installs MultiDex early and works out which process it is running in. In the main process it
 * forwards configuration changes, low memory, trim memory and terminate events to module delegates
 * from ModuleManager. initModules must run before any of that forwarding happens, because every
 * forwarder first checks delegatesCreated. In other processes, initModules instead gives WebView a
 * per-process data directory suffix on API 28 and above.
 */
package app.context;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;


import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleManager;

import java.util.List;

/**
 * 上下文管理
 */

public class AppContextHolder extends Application {
    /**
     * Assigned in onCreate. Before that the three static getters return null and isMainProcess
     * returns false.
     */
    public static AppContextHolder instance;
    public List<IModuleDelegate> delegates;
    /**
     * Lets initModules load the delegates and call onAppCreate only once. The lifecycle forwarders
     * also test it, so they never iterate delegates while it is still null.
     */
    public boolean delegatesCreated = false;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * An Android app's main process is named after its package by default, so equal names mean the
     * main process. If the process name is empty because the lookup failed, this returns false.
     */
    public final boolean isMainProcess() {
        if (instance == null)
            return false;

        String processName = getCurrentProcessName(AppContextHolder.getInstance());
        return instance.getPackageName().equals(processName);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by everything that runs afterwards.
        MultiDex.install(this);
    }

    public final String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the platform reports the process name directly, so the ActivityManager
            // scan is skipped.
            return Application.getProcessName();
        } else {
            return getProcessNameLegacy(context);
        }
    }

    /**
     * Scans the running app processes for the one whose pid matches this process. It returns an
     * empty string when none matches or when the lookup throws.
     */
    public final String getProcessNameLegacy(Context context) {
        String processName = "";

        // 通过ActivityManager 获取进程名
        int pid = android.os.Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public void initModules() {
        // Only the main process creates delegates. The return on the flag keeps a second call from
        // repeating onAppCreate.
        if(isMainProcess()) {
            if (delegatesCreated)
                return;
            delegatesCreated = true;
            delegates = ModuleManager.getInstance().getAppDelegateList();
            for(IModuleDelegate delegate: delegates) {
                delegate.onAppCreate();
            }
        }else {
            if (Build.VERSION.SDK_INT >= 28){
                // WebView on API 28 and above may not share a data directory between processes, so
                // each non-main process uses its own name as the suffix. This has to happen before
                // the first WebView is created in that process.
                WebView.setDataDirectorySuffix(getCurrentProcessName(instance));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!isMainProcess())
            return;

        if (delegatesCreated) {
            for(IModuleDelegate delegate: delegates) {
                delegate.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before AppContext.attach, so anything reached during attach
        // already sees it through the static getters.
        instance = this;
        AppContext.attach(this, null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (!isMainProcess())
            return;

        if (delegatesCreated) {
            for(IModuleDelegate delegate: delegates) {
                delegate.onLowMemory();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (!isMainProcess())
            return;

        if (delegatesCreated) {
            for(IModuleDelegate delegate: delegates) {
                delegate.onAppTerminate();
            }
        }
    }

    /**
     * The trim level from the system is passed unchanged to every delegate.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (!isMainProcess())
            return;

        if (delegatesCreated) {
            for(IModuleDelegate delegate: delegates) {
                delegate.onTrimMemory(level);
            }
        }
    }
}
