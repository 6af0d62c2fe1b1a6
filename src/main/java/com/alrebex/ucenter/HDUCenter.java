/*
 * Static holder for one configuration and lazily built auth, tools and profile objects, all
 * guarded by the class lock. init replaces the configuration, builds the auth object at once and
 * clears tools and profile so the next getter rebuilds them from the new configuration. getConfig
 * falls back to a configuration built from AppContext when init has not run.
 */
package com.alrebex.ucenter;

import com.alrebex.ucenter.interfaces.sdk.IHDAuth;
import com.alrebex.ucenter.interfaces.sdk.IHDProfile;
import com.alrebex.ucenter.interfaces.sdk.IHDTools;

import app.context.AppContext;
import auth.sdk.AuthImpl;
import auth.sdk.ProfileImpl;
import auth.sdk.ToolsImpl;

/**
 * Entry of the user-centre SDK. init sets the configuration and makes the auth part, which starts fetching the
 * apps that can authorise; without init the parts are made from an empty configuration (no app id or key), and
 * they then answer "not initialised" as the SDK does.
 */
public final class HDUCenter {
    private static HDUCenterConfig config;
    private static IHDAuth auth;
    private static IHDTools tools;
    private static IHDProfile profile;

    private HDUCenter() {}

    public static synchronized void init(HDUCenterConfig centerConfig) {
        config = centerConfig;
        auth = new AuthImpl(centerConfig);
        tools = null;
        profile = null;
    }

    public static synchronized HDUCenterConfig getConfig() {
        if (config == null) config = new HDUCenterConfig(AppContext.getContext());
        return config;
    }

    public static synchronized IHDAuth getHDAuth() {
        // Without init this builds from the fallback configuration, and the object is kept until a
        // later init replaces it.
        if (auth == null) auth = new AuthImpl(getConfig());
        return auth;
    }

    public static synchronized IHDTools getHDTools() {
        if (tools == null) tools = new ToolsImpl(getConfig());
        return tools;
    }

    public static synchronized IHDProfile getProfile() {
        if (profile == null) profile = new ProfileImpl(getConfig());
        return profile;
    }
}
