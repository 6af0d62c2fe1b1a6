/*
 * Holds one business district for the map: its own id and name, an area id and name, a room count,
 * a LocationDto and a selection flag, and passes them between Android components as a Parcelable.
 * The ordinary constructor takes only the location, and every other field is filled through
 * setters. writeToParcel and the Parcel constructor share one field order. getLocation replaces a
 * null location with an empty LocationDto.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MapBusinessDistrictBean implements Parcelable {

    /**
     * 是否选中  true选中
     */
    public boolean isSelectState;

    /**
     * May be null, both from the constructor and after unparceling; getLocation is the accessor
     * that never returns null.
     */
    public LocationDto location;

    public String businessAreaId;

    public String businessAreaName;

    public String areaId;

    public String areaName;

    /**
     * 在销楼盘数
     */
    public int roomNum;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public MapBusinessDistrictBean(LocationDto location) {
        this.location = location;
    }

    public String getBusinessAreaId() {
        return businessAreaId;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    /**
     * Creates and stores a new LocationDto when the field is null, so later calls return that same
     * object; reading the public field directly can still give null.
     */
    public LocationDto getLocation() {
        if(location == null) {
            location = new LocationDto();
        }
        return location;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public boolean isSelectState() {
        return isSelectState;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBusinessAreaId(String businessAreaId) {
        this.businessAreaId = businessAreaId;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public void setLocation(LocationDto locationDto) {
        this.location = locationDto;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSelectState(boolean selectState) {
        isSelectState = selectState;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Parcel has no boolean write here, so the flag travels as one byte, 1 or 0, and the
        // reader treats any nonzero byte as true.
        parcel.writeByte(isSelectState ? (byte) 1 : (byte) 0);
        // A null location is written as a null marker and read back as null, so getLocation's
        // fallback is what turns it into an object afterwards.
        parcel.writeParcelable(this.location, i);
        parcel.writeString(this.businessAreaId);
        parcel.writeString(this.businessAreaName);
        parcel.writeString(this.areaId);
        parcel.writeString(this.areaName);
        parcel.writeInt(this.roomNum);
    }

    public static final Creator<MapBusinessDistrictBean> CREATOR = new Creator<MapBusinessDistrictBean>() {

        public MapBusinessDistrictBean createFromParcel(Parcel parcel) {
            return new MapBusinessDistrictBean(parcel);
        }

        public MapBusinessDistrictBean[] newArray(int i) {
            return new MapBusinessDistrictBean[i];
        }
    };

    /**
     * Reads a byte, a parcelable, four strings and an int, the exact order writeToParcel wrote
     * them.
     */
    public MapBusinessDistrictBean(Parcel parcel) {
        this.isSelectState = parcel.readByte() != (byte) 0;
        // Passes LocationDto's class loader so the nested Parcelable's CREATOR can be found while
        // unparceling.
        this.location = parcel.readParcelable(LocationDto.class.getClassLoader());
        this.businessAreaId = parcel.readString();
        this.businessAreaName = parcel.readString();
        this.areaId = parcel.readString();
        this.areaName = parcel.readString();
        this.roomNum = parcel.readInt();
    }
}
