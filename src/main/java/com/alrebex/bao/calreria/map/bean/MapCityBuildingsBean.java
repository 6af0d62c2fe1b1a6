/*
 * Holds one city's building count and its map coordinate, and passes them between Android
 * components as a Parcelable. createLatLng turns the two stored doubles into a map LatLng on each
 * call. The two constructors are the only places where all six fields are filled together.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel keeps no field names.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * @desc 城市统计楼盘
 */
public class MapCityBuildingsBean implements Parcelable {

    public long id;
    /** 城市名称 */
    public String city;
    public int buildingCount;

    public double latitude;
    public double longitude;
    public String cityCode;


    /**
     * Parameter order puts cityCode before city, which is the same order the parcel uses. Both are
     * Strings, so swapping the two arguments still compiles but mixes up the code and the name.
     */
    public MapCityBuildingsBean(long id, String cityCode, String city, int buildingCount, double latitude, double longitude) {
        this.id = id;
        this.city = city;
        this.cityCode = cityCode;
        this.buildingCount = buildingCount;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Builds a new LatLng on each call from the current latitude and longitude, so changes made
     * through the setters show up in the next call; for example, latitude 31.2 and longitude 121.5
     * give LatLng(31.2, 121.5).
     */
    public LatLng createLatLng() {
        return new LatLng(latitude, longitude);
    }

    public int getBuildingCount() {
        return buildingCount;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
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

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is id, cityCode, city, buildingCount, latitude, longitude, and the Parcel
        // constructor reads the values back in exactly this order.
        parcel.writeLong(id);
        parcel.writeString(cityCode);
        parcel.writeString(city);
        parcel.writeInt(buildingCount);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    public MapCityBuildingsBean(Parcel in) {
        id = in.readLong();
        cityCode = in.readString();
        city = in.readString();
        buildingCount = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();

    }

    public static final Parcelable.Creator<MapCityBuildingsBean> CREATOR = new Parcelable.Creator<MapCityBuildingsBean>() {
        @Override
        public MapCityBuildingsBean createFromParcel(Parcel source) {
            return new MapCityBuildingsBean(source);
        }
        @Override
        public MapCityBuildingsBean[] newArray(int size) {
            return new MapCityBuildingsBean[size];
        }
    };
}
