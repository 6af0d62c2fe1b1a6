// Stand-in for the Baidu Location SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public boolean openGps, isIgnoreKillProcess = true, mIsNeedDeviceDirect, isNeedAltitude;
    public String coorType = "gcj02";
    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean needAddress, needLocationDescribe, onceLocation;

    /**
     * These setters only store values, and LocationClient in this stub never reads them.
     */
    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }

    public void setOnceLocation(boolean once) { onceLocation = once; }
}
