/*
 * Hooks the consumer module into the router framework's module lifecycle. getModuleInfo reports
 * the module's identity, onAppCreate starts the startup sequence through InitManager, and the
 * other lifecycle callbacks do nothing.
 */
package app.consumer;

import android.content.res.Configuration;

import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleInfo;

import app.consumer.init.InitManager;
import app.log.Logger;

public class ConsumerModuleDelegate implements IModuleDelegate {
    @Override
    public ModuleInfo getModuleInfo() {
        // Class.toString puts "class " before the full name, so clzName carries that prefix,
        // unlike appModuleName, which is the bare package name.
        final String clzName = ConsumerModuleDelegate.class.toString();
        final String appModuleName = ConsumerModuleDelegate.class.getPackage().getName();
        return new ModuleInfo("consumer", 1, appModuleName,clzName);
    }

    @Override
    public void onAppCreate() {
        Logger.debug("ConsumerModuleDelegate", "ConsumerModuleDelegate onAppCreate");
        // The whole main-thread setup chain runs before this returns; only the tasks InitManager
        // posts to its own thread finish later.
        InitManager.getInstance().init();
    }

    @Override
    public void onAppTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
