/*
 * Describes one map area with an id, name, building count and a latitude/longitude pair, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR is what the framework calls to rebuild instances.
 * createLatLng turns the stored doubles into a Baidu LatLng, while sunOnlyOnePos holds a separate
 * LatLng that only its setter fills.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class MapAreaBuildingBean implements Parcelable {

    public long id;
    public String areaName;
    public int buildingCount;
    public double latitude;
    public double longitude;
    /**
     * Not written to the parcel, so an instance rebuilt through CREATOR has it null.
     */
    public LatLng sunOnlyOnePos;

    public MapAreaBuildingBean(long id, String areaName, int buildingCount, double latitude, double longitude) {
        this.id = id;
        this.areaName = areaName;
        this.buildingCount = buildingCount;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int describeContents() {
        return 0;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getBuildingCount() {
        return buildingCount;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getSunOnlyOnePos() {
        return sunOnlyOnePos;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSunOnlyOnePos(LatLng latLng) {
        this.sunOnlyOnePos = latLng;
    }

    /**
     * Writes long, string, int, double, double in that order; the Parcel constructor reads them
     * back in exactly this order, so adding or reordering a field means changing both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(areaName);
        parcel.writeInt(buildingCount);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    /**
     * Builds a new LatLng on each call, latitude first and longitude second.
     */
    public LatLng createLatLng() {
        return new LatLng(latitude, longitude);
    }

    public static final Creator<MapAreaBuildingBean> CREATOR = new Creator<MapAreaBuildingBean>() {

        public MapAreaBuildingBean createFromParcel(Parcel parcel) {
            return new MapAreaBuildingBean(parcel);
        }

        public MapAreaBuildingBean[] newArray(int i) {
            return new MapAreaBuildingBean[i];
        }
    };

    /**
     * Rebuilds the five parceled fields in write order; sunOnlyOnePos is not read and stays null.
     */
    public MapAreaBuildingBean(Parcel parcel) {
        id = parcel.readLong();
        areaName = parcel.readString();
        buildingCount = parcel.readInt();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
    }
}
