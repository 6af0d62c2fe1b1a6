/*
 * Holds core SDK settings as public mutable fields with defaults. Each setter writes one field and
 * returns the configuration passed to the constructor, so setter calls chain on that shared
 * object. No setter here checks its argument, so zero, negative or null values are stored as given
 * and are seen by whatever later reads these fields.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

import com.growingio.android.sdk.interfaces.ICfgCore;
import com.growingio.android.sdk.interfaces.IConfiguration;

public class ICfgCoreImpl implements ICfgCore {
    public final IConfiguration configuration;
    public Application app;
    /**
     * Data collection starts enabled; disableDataCollect is the only member here that writes this
     * flag, and it only ever sets it to false.
     */
    public boolean gdprEnabled = true;
    public boolean debugMode = false;
    public boolean testMode = false;
    public boolean collectWebViewUserAgent = true;
    public String packageName;
    public String trackerHost = null;
    public String urlScheme = null;
    public String projectId = null;
    public String channel;
    public String deviceId;
    /**
     * The default batch size is 30; setBulkSize replaces it without any range check.
     */
    public int bulkSize = 30;
    /**
     * Both intervals are in milliseconds: 30 * 1000L is 30 seconds, and the flush interval below
     * is 10 * 1000L, or 10 seconds.
     */
    public long sessionInterval = 30 * 1000L;
    public long flushInterval = 10 * 1000L;
    /**
     * 3 * 1024 * 1024L evaluates to 3145728; the L suffix makes the product a long.
     */
    public long cellularDataLimit = 3 * 1024 * 1024L;
    public boolean mutiprocess = false;
    /**
     * These device identifier switches all default to true, and each is changed only by its own
     * setter.
     */
    public boolean imeiEnable = true;
    public boolean androidIdEnable = true;
    public boolean googleIdEnable = true;
    public boolean oaidEnable = true;
    public boolean uploadExceptionEnable = false;

    /**
     * The field is typed as the IConfiguration interface, and every setter returns this same
     * instance.
     */
    public ICfgCoreImpl(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public IConfiguration disableDataCollect() {
        // Only turns collection off; no setter in this class turns it back on.
        gdprEnabled = false;
        return configuration;
    }

    @Override
    public IConfiguration setAndroidIdEnable(boolean enable) {
        androidIdEnable = enable;
        return configuration;
    }

    @Override
    public IConfiguration setApp(Application application) {
        this.app = application;
        return configuration;
    }

    @Override
    public IConfiguration setBulkSize(int bulkSize) {
        this.bulkSize = bulkSize;
        return configuration;
    }

    @Override
    public IConfiguration setCellularDataLimit(long limit) {
        cellularDataLimit = limit;
        return configuration;
    }

    @Override
    public IConfiguration setChannel(String channelName) {
        channel = channelName;
        return configuration;
    }

    @Override
    public IConfiguration setDebugMode(boolean enable) {
        this.debugMode = enable;
        return configuration;
    }

    @Override
    public IConfiguration setDeviceId(String id) {
        // Stores the id as given, so passing null clears any earlier value.
        deviceId = id;
        return configuration;
    }

    @Override
    public IConfiguration setFlushInterval(long flushInterval) {
        this.flushInterval = flushInterval;
        return configuration;
    }

    @Override
    public IConfiguration setGoogleAdIdEnable(boolean enable) {
        googleIdEnable = enable;
        return configuration;
    }

    @Override
    public IConfiguration setImeiEnable(boolean enable) {
        imeiEnable = enable;
        return configuration;
    }

    @Override
    public IConfiguration setMutiprocess(boolean enable) {
        mutiprocess = enable;
        return configuration;
    }

    @Override
    public IConfiguration setOAIDEnable(boolean enable) {
        oaidEnable = enable;
        return configuration;
    }

    @Override
    public IConfiguration setPackageName(String packageName) {
        this.packageName = packageName;
        return configuration;
    }

    @Override
    public IConfiguration setProjectId(String id) {
        projectId = id;
        return configuration;
    }

    @Override
    public IConfiguration setSessionInterval(long sessionInterval) {
        this.sessionInterval = sessionInterval;
        return configuration;
    }

    @Override
    public IConfiguration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return configuration;
    }

    @Override
    public IConfiguration setTrackerHost(String host) {
        trackerHost = host;
        return configuration;
    }

    @Override
    public IConfiguration setURLScheme(String scheme) {
        urlScheme = scheme;
        return configuration;
    }

    @Override
    public IConfiguration setUploadExceptionEnable(boolean upload) {
        uploadExceptionEnable = upload;
        return configuration;
    }
}
