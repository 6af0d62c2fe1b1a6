/*
 * Hooks the communication module into the router framework's module lifecycle: it reports a
 * ModuleInfo with the module name, a fixed number, its package and class, logs once when the app
 * is created, and leaves the memory, configuration and termination callbacks empty.
 */
package communication;

import android.content.res.Configuration;

import app.log.Logger;
import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleInfo;

public class CommunicationModuleDelegate implements IModuleDelegate {
    @Override
    public ModuleInfo getModuleInfo() {
        // Class.toString() returns "class " followed by the full name, so className carries that
        // prefix rather than the bare class name.
        String className = CommunicationModuleDelegate.class.toString();
        String pkgName = CommunicationModuleDelegate.class.getPackage().getName();
        return new ModuleInfo("Communication", 6, pkgName, className);
    }

    @Override
    public void onAppCreate() {
        Logger.debug("CommunicationModuleDelegate",
                "CommunicationModuleDelegate onAppCreate");
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onAppTerminate() {

    }
}
