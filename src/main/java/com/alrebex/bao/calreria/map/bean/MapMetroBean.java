/*
 * Describes one metro station shown on the map: its name, an id, a position, and a flag for
 * whether a circle is drawn around it. The position comes either from a LatLng given directly or
 * from the latitude and longitude strings, and getPos chooses between them.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的地铁站信息
 */

public class MapMetroBean implements Parcelable {
    public String stationId;
    public String stationName;
    /**
     * Kept as text. getPos parses these two only when pos is null.
     */
    public String latitude;
    public String longitude;
    public LatLng pos;

    public boolean isShowCircle;

    public MapMetroBean(String name, LatLng pos, boolean isShowCircle) {
        stationName = name;
        this.pos = pos;
        this.isShowCircle = isShowCircle;
    }

    /**
     * A set pos always wins. Otherwise the strings are parsed again on every call and the result
     * is not stored; for example, "31.2" and "121.5" give LatLng(31.2, 121.5). If either string is
     * null or not numeric, parseDouble throws, the stack trace is printed and LatLng(0, 0) is
     * returned, so callers never get null.
     */
    public LatLng getPos() {
        if (pos == null) {
            try {
                return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pos != null ? pos : new LatLng(0, 0);
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public boolean isShowCircle() {
        return isShowCircle;
    }

    public void setPos(LatLng pos) {
        this.pos = pos;
    }

    public void setShowCircle(boolean showCircle) {
        isShowCircle = showCircle;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public MapMetroBean(Parcel in) {

    }

    public static final Parcelable.Creator<MapMetroBean> CREATOR = new Parcelable.Creator<MapMetroBean>() {
        @Override
        public MapMetroBean createFromParcel(Parcel source) {
            return new MapMetroBean(source);
        }
        @Override
        public MapMetroBean[] newArray(int size) {
            return new MapMetroBean[size];
        }
    };

}
