// Stand-in for the GrowingIO 2.x Android SDK (com.growingio.android:vds-android-agent, not served), written from
// the app's callers and its copied SDK classes (ICfgCoreImpl, IGIOCoreImpl, ...). Events are recorded locally.
package com.growingio.android.sdk.collection;

import android.app.Application;

import com.growingio.android.sdk.interfaces.IConfiguration;

/** Start settings: core settings (ICfgCoreImpl) and CDP settings (ICfgCDPImpl) behind one chainable object. */
public class Configuration implements IConfiguration {
    public final ICfgCoreImpl core = new ICfgCoreImpl(this);
    public final ICfgCDPImpl cdp = new ICfgCDPImpl(this);
    /** Channel set as a field (the app assigns it directly); taken over at start. */
    public String channel;

    @Override public IConfiguration disableDataCollect() { return core.disableDataCollect(); }
    @Override public IConfiguration setAndroidIdEnable(boolean enable) { return core.setAndroidIdEnable(enable); }
    @Override public IConfiguration setApp(Application application) { return core.setApp(application); }
    @Override public IConfiguration setBulkSize(int bulkSize) { return core.setBulkSize(bulkSize); }
    @Override public IConfiguration setCellularDataLimit(long limit) { return core.setCellularDataLimit(limit); }
    @Override public IConfiguration setChannel(String channelName) { channel = channelName; return core.setChannel(channelName); }
    @Override public IConfiguration setDebugMode(boolean enable) { return core.setDebugMode(enable); }
    @Override public IConfiguration setDeviceId(String id) { return core.setDeviceId(id); }
    @Override public IConfiguration setFlushInterval(long flushInterval) { return core.setFlushInterval(flushInterval); }
    @Override public IConfiguration setGoogleAdIdEnable(boolean enable) { return core.setGoogleAdIdEnable(enable); }
    @Override public IConfiguration setImeiEnable(boolean enable) { return core.setImeiEnable(enable); }
    @Override public IConfiguration setMutiprocess(boolean enable) { return core.setMutiprocess(enable); }
    @Override public IConfiguration setOAIDEnable(boolean enable) { return core.setOAIDEnable(enable); }
    @Override public IConfiguration setPackageName(String packageName) { return core.setPackageName(packageName); }
    @Override public IConfiguration setProjectId(String id) { return core.setProjectId(id); }
    @Override public IConfiguration setSessionInterval(long sessionInterval) { return core.setSessionInterval(sessionInterval); }
    @Override public IConfiguration setTestMode(boolean testMode) { return core.setTestMode(testMode); }
    @Override public IConfiguration setTrackerHost(String host) { return core.setTrackerHost(host); }
    @Override public IConfiguration setURLScheme(String scheme) { return core.setURLScheme(scheme); }
    @Override public IConfiguration setUploadExceptionEnable(boolean upload) { return core.setUploadExceptionEnable(upload); }
    @Override public IConfiguration setDataSourceId(String dataSourceId) { return cdp.setDataSourceId(dataSourceId); }
}
