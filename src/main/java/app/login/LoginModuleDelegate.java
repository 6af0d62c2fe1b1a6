/*
 * Module delegate for the login module. Of its lifecycle callbacks, only app creation does
 * anything, and that is a debug log. getModuleInfo describes the module by the name "login", the
 * number 2, this class's package name and a tag.
 */
package app.login;

import android.content.res.Configuration;

import app.log.Logger;
import com.alrebex.bao.router.framework.module.IModuleDelegate;
import com.alrebex.bao.router.framework.module.ModuleInfo;

public class LoginModuleDelegate implements IModuleDelegate {

	@Override
	public void onAppCreate() {
		Logger.debug("LoginModuleDelegate", "LoginModuleDelegate onAppCreate");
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

	@Override
	public ModuleInfo getModuleInfo() {
		// Class.toString yields "class " plus the fully qualified name, so the tag carries that
		// prefix.
		String tag = LoginModuleDelegate.class.toString();
		String atPkgName = LoginModuleDelegate.class.getPackage().getName();
		return new ModuleInfo("login", 2, atPkgName, tag);
	}

}
