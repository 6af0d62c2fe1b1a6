/*
 * Plain mutable settings holder whose setters return this so calls chain, e.g. new
 * HDUCenterConfig(ctx).setAppKey(k).setMyAppId(id). Only the context is fixed at construction;
 * every other field starts null except osType, which is "android" until setOsType changes it.
 */
package com.alrebex.ucenter;

import android.content.Context;

/** Settings of the user-centre SDK: this app's id and key, the server, the device and the profile page. */
public class HDUCenterConfig {
    private final Context context;
    private String appKey;
    private String myAppId;
    private String ucSeverUrl;
    private String downloadUrl;
    private String uuid;
    private String osType = "android";
    private String profileUpgradeUrl;
    private String profileUpgradeId;

    public HDUCenterConfig(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public String getAppKey() { return appKey; }
    public String getMyAppId() { return myAppId; }
    public String getUcSeverUrl() { return ucSeverUrl; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getUuid() { return uuid; }
    public String getOsType() { return osType; }
    public String getProfileUpgradeUrl() { return profileUpgradeUrl; }
    public String getProfileUpgradeId() { return profileUpgradeId; }

    /**
     * Setters store each value as given, null included, without checking it.
     */
    public HDUCenterConfig setAppKey(String appKey) { this.appKey = appKey; return this; }
    public HDUCenterConfig setMyAppId(String myAppId) { this.myAppId = myAppId; return this; }
    public HDUCenterConfig setUcSeverUrl(String url) { this.ucSeverUrl = url; return this; }
    public HDUCenterConfig setDownloadUrl(String url) { this.downloadUrl = url; return this; }
    public HDUCenterConfig setUuid(String uuid) { this.uuid = uuid; return this; }
    public HDUCenterConfig setOsType(String osType) { this.osType = osType; return this; }
    public HDUCenterConfig setProfileUpgradeUrl(String url) { this.profileUpgradeUrl = url; return this; }
    public HDUCenterConfig setProfileUpgradeId(String id) { this.profileUpgradeId = id; return this; }
}
