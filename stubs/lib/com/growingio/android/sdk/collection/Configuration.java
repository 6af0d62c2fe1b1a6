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

    @Override public Configuration disableDataCollect() { core.disableDataCollect(); return this; }
    @Override public Configuration setAndroidIdEnable(boolean enable) { core.setAndroidIdEnable(enable); return this; }
    @Override public Configuration setApp(Application application) { core.setApp(application); return this; }
    @Override public Configuration setBulkSize(int bulkSize) { core.setBulkSize(bulkSize); return this; }
    @Override public Configuration setCellularDataLimit(long limit) { core.setCellularDataLimit(limit); return this; }
    @Override public Configuration setChannel(String channelName) { channel = channelName; core.setChannel(channelName); return this; }
    @Override public Configuration setDebugMode(boolean enable) { core.setDebugMode(enable); return this; }
    @Override public Configuration setDeviceId(String id) { core.setDeviceId(id); return this; }
    @Override public Configuration setFlushInterval(long flushInterval) { core.setFlushInterval(flushInterval); return this; }
    @Override public Configuration setGoogleAdIdEnable(boolean enable) { core.setGoogleAdIdEnable(enable); return this; }
    @Override public Configuration setImeiEnable(boolean enable) { core.setImeiEnable(enable); return this; }
    @Override public Configuration setMutiprocess(boolean enable) { core.setMutiprocess(enable); return this; }
    @Override public Configuration setOAIDEnable(boolean enable) { core.setOAIDEnable(enable); return this; }
    @Override public Configuration setPackageName(String packageName) { core.setPackageName(packageName); return this; }
    @Override public Configuration setProjectId(String id) { core.setProjectId(id); return this; }
    @Override public Configuration setSessionInterval(long sessionInterval) { core.setSessionInterval(sessionInterval); return this; }
    @Override public Configuration setTestMode(boolean testMode) { core.setTestMode(testMode); return this; }
    @Override public Configuration setTrackerHost(String host) { core.setTrackerHost(host); return this; }
    @Override public Configuration setURLScheme(String scheme) { core.setURLScheme(scheme); return this; }
    @Override public Configuration setUploadExceptionEnable(boolean upload) { core.setUploadExceptionEnable(upload); return this; }
    @Override public Configuration setDataSourceId(String dataSourceId) { cdp.setDataSourceId(dataSourceId); return this; }
}
