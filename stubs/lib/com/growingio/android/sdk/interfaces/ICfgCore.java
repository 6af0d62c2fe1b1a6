// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.interfaces;

import android.app.Application;

public interface ICfgCore {
    IConfiguration disableDataCollect();
    IConfiguration setAndroidIdEnable(boolean enable);
    IConfiguration setApp(Application application);
    IConfiguration setBulkSize(int bulkSize);
    IConfiguration setCellularDataLimit(long limit);
    IConfiguration setChannel(String channelName);
    IConfiguration setDebugMode(boolean enable);
    IConfiguration setDeviceId(String id);
    IConfiguration setFlushInterval(long flushInterval);
    IConfiguration setGoogleAdIdEnable(boolean enable);
    IConfiguration setImeiEnable(boolean enable);
    IConfiguration setMutiprocess(boolean enable);
    IConfiguration setOAIDEnable(boolean enable);
    IConfiguration setPackageName(String packageName);
    IConfiguration setProjectId(String id);
    IConfiguration setSessionInterval(long sessionInterval);
    IConfiguration setTestMode(boolean testMode);
    IConfiguration setTrackerHost(String host);
    IConfiguration setURLScheme(String scheme);
    IConfiguration setUploadExceptionEnable(boolean upload);
}
