/*
 * Holds one province's building count and center coordinate for the map, and passes it between
 * Android components as a Parcelable. It has getters only, so after construction its values change
 * only through the public fields. writeToParcel and the Parcel constructor share one fixed field
 * order, and both must be updated together when a field is added.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图省份数据
 */
public class MapProvinceBean implements Parcelable {

    public long id;
    /**
     * 省份名称
     */
    public String provinceName;
    public int buildingCount;
    public double latitude;
    public double longitude;
    public String provinceCode;

    /**
     * Takes provinceCode before provinceName, matching the parcel order. Both are Strings, so
     * swapped arguments compile without any warning.
     */
    public MapProvinceBean(long id, String provinceCode, String provinceName, int buildingCount, double latitude, double longitude) {
        this.id = id;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.buildingCount = buildingCount;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Returns a new LatLng built from the stored latitude and longitude on every call.
     */
    public LatLng createLatLng() {
        return new LatLng(latitude, longitude);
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is id, provinceCode, provinceName, buildingCount, latitude, longitude, and the
        // Parcel constructor reads the values back in the same order.
        parcel.writeLong(id);
        parcel.writeString(provinceCode);
        parcel.writeString(provinceName);
        parcel.writeInt(buildingCount);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    public MapProvinceBean(Parcel in) {
        id = in.readLong();
        provinceCode = in.readString();
        provinceName = in.readString();
        buildingCount = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();

    }

    public static final Parcelable.Creator<MapProvinceBean> CREATOR = new Parcelable.Creator<MapProvinceBean>() {
        @Override
        public MapProvinceBean createFromParcel(Parcel source) {
            return new MapProvinceBean(source);
        }

        @Override
        public MapProvinceBean[] newArray(int size) {
            return new MapProvinceBean[size];
        }
    };


}
