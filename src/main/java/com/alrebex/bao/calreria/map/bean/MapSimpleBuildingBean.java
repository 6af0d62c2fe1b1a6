/*
 * Holds one building point on the map at the single-building level: a count, a saved flag, a
 * coordinate and a selection flag. It passes between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order, and the boolean saved flag
 * is stored as one byte.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * @desc 等级为`楼盘`的数据
 */
public class MapSimpleBuildingBean implements Parcelable {

    public long id;
    /** 城市名称 */
    public String city;
    public int buildingCount;
    public boolean isCollection;
    public double latitude;
    public double longitude;
    /**
     * Not written to the parcel, so an instance rebuilt from a parcel always starts with this
     * value false.
     */
    public boolean isItemSelected;

    /**
     * Parameter order differs from the parcel order: here the flag comes before the coordinates
     * and the count comes last. A call must follow this signature, not the order of the fields.
     */
    public MapSimpleBuildingBean(long id, String city, boolean isCollection, double latitude, double longitude, int buildingCount) {
        this.id = id;
        this.city = city;
        this.isCollection = isCollection;
        this.latitude = latitude;
        this.longitude = longitude;
        this.buildingCount = buildingCount;
    }

    /**
     * Creates a new LatLng from the stored coordinate each time it is called.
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

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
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
        parcel.writeLong(id);
        parcel.writeString(city);
        // The flag is stored as a byte, 1 for true and 0 for false. The reader turns any non-zero
        // byte back into true.
        parcel.writeByte((byte) (isCollection ? 1 : 0));
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(buildingCount);
    }

    public MapSimpleBuildingBean(Parcel in) {
        id = in.readLong();
        city = in.readString();
        isCollection = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        buildingCount = in.readInt();

    }

    public static final Creator<MapSimpleBuildingBean> CREATOR = new Creator<MapSimpleBuildingBean>() {
        @Override
        public MapSimpleBuildingBean createFromParcel(Parcel source) {
            return new MapSimpleBuildingBean(source);
        }

        @Override
        public MapSimpleBuildingBean[] newArray(int size) {
            return new MapSimpleBuildingBean[size];
        }
    };
}
