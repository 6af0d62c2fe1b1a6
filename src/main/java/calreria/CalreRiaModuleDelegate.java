/*
 * Supplies module lifecycle callbacks and a module description to the router framework. Only
 * onAppCreate does anything, logging a debug line; the other lifecycle hooks are empty.
 */
package calreria;

import android.content.res.Configuration;

import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleInfo;

import app.log.Logger;

public class CalreRiaModuleDelegate implements IModuleDelegate {

    @Override
    public void onAppCreate() {
        Logger.debug("CalreRiaModuleDelegate","CalreRiaModuleDelegate onAppCreate");
    }

    @Override
    public void onAppTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public ModuleInfo getModuleInfo() {
        // Class.toString returns the name with a leading "class " prefix, unlike getName.
        String className = CalreRiaModuleDelegate.class.toString();
        String packageName = CalreRiaModuleDelegate.class.getPackage().getName();
        return new ModuleInfo("CalreRia", 6, packageName, className);
    }
}
