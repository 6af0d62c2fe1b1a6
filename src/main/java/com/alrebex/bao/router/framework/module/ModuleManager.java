/*
 * Singleton registry that builds a fixed set of module delegates and keeps them, with their
 * ModuleInfo, in two lists ordered by ascending priority. The instance is created on the first
 * getInstance call, when the holder class initialises. Its constructor runs init, and init calls
 * register once per delegate. Each register call appends to both lists and then re-sorts both. The
 * lists themselves are returned to callers, who see every entry registered in init.
 */
package com.alrebex.bao.router.framework.module;

import android.content.Context;

import calreria.CalreRiaModuleDelegate;
import communication.CommunicationModuleDelegate;
import app.consumer.ConsumerModuleDelegate;
import app.customer.CustomerModuleDelegate;
import app.context.AppContextHolder;
import app.login.LoginModuleDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ModuleManager {
    public static final String TAG = "ModuleManager";
    /**
     * Filled in step with appDelegateList: each registered delegate adds one ModuleInfo here,
     * taken from its getModuleInfo call.
     */
    public List<ModuleInfo> moduleInfoList = new ArrayList();
    public List<IModuleDelegate> appDelegateList = new ArrayList();
    public static final String MODULE_PREFIX = "Bao_Module_";

    private ModuleManager() {
        init();
    }

    /**
     * The JVM initialises this nested class only on first access, and it does so once, so
     * getInstance creates exactly one ModuleManager without explicit locking.
     */
    public static class ModuleManagerHolder {
        public static final ModuleManager sInstance = new ModuleManager();
    }

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.sInstance;
    }

    /**
     * The order of registration does not decide the final order, because register re-sorts by
     * priority after every addition.
     */
    private void init() {
        register(new ConsumerModuleDelegate());
        register(new CustomerModuleDelegate());
        register(new CalreRiaModuleDelegate());
        register(new LoginModuleDelegate());
        register(new CommunicationModuleDelegate());
    }

    /**
     * A null delegate adds nothing, but both lists are still re-sorted.
     */
    private void register(IModuleDelegate moduleDelegate) {
        if(moduleDelegate != null) {
            appDelegateList.add(moduleDelegate);
            moduleInfoList.add(moduleDelegate.getModuleInfo());
        }

        sortDelegateList();
        sortModuleInfoList();
    }

    /**
     * Sorts ascending by priority. getModuleInfo is called on both delegates at every comparison,
     * so each delegate must return a non-null ModuleInfo.
     */
    private void sortDelegateList() {
        Collections.sort(appDelegateList, new Comparator<IModuleDelegate>() {
            @Override
            public int compare(IModuleDelegate lhs, IModuleDelegate rhs) {
                if (lhs.getModuleInfo().getPriority() < rhs.getModuleInfo().getPriority()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    private void sortModuleInfoList() {
        Collections.sort(moduleInfoList, new Comparator<ModuleInfo>() {
            @Override
            public int compare(ModuleInfo lhs, ModuleInfo rhs) {
                if (lhs.getPriority() < rhs.getPriority()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Returns the internal list object itself, so changes made by a caller show up here.
     */
    public List<IModuleDelegate> getAppDelegateList() {
        return appDelegateList;
    }

    /**
     * Works only after AppContextHolder holds a context; the application context is taken from
     * whatever context it returns.
     */
    public Context getApplicationContext() {
        return AppContextHolder.getContext().getApplicationContext();
    }

    public List<ModuleInfo> getModuleInfoList() {
        return moduleInfoList;
    }
}
