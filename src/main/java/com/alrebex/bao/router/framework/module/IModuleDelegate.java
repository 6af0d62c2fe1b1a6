/*
 * Contract each feature module implements so the app can fetch its metadata and forward
 * application lifecycle, memory-pressure and configuration events to it.
 */
package com.alrebex.bao.router.framework.module;

import android.content.res.Configuration;

public interface IModuleDelegate {

    /** 模块信息 */
    ModuleInfo getModuleInfo();

    void onAppCreate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onAppTerminate();

    void onConfigurationChanged(Configuration newConfig);
}
