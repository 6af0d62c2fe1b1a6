/*
 * Registers the customer module with the router framework. It logs when the app is created and
 * does nothing for the other lifecycle and memory callbacks. It describes itself through a
 * ModuleInfo built from its own class and package.
 */
package app.customer;

import android.content.res.Configuration;

import app.log.Logger;
import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleInfo;

public class CustomerModuleDelegate implements IModuleDelegate {

    @Override
    public void onAppCreate() {
        Logger.debug("CustomerDelegate", "CustomerDelegate onAppCreate");
    }

    @Override
    public void onAppTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public ModuleInfo getModuleInfo() {
        // Class.toString() puts "class " in front of the fully qualified name, so this string
        // carries that prefix, while own holds only the package name.
        String delegate = CustomerModuleDelegate.class.toString();
        String own = CustomerModuleDelegate.class.getPackage().getName();
        return new ModuleInfo("Customer", 7, own, delegate);
    }
}
