/*
 * Holds the details shown for one residential compound near a metro station: district and compound
 * codes and names, a listing count, a location, price texts, one business area and a list of
 * business areas. The only constructor takes a Parcel, and writeToParcel writes the same twelve
 * fields in the order that constructor reads them. The business-area list and the isClicked flag
 * are not part of the parcel form, so after a round trip they come back as null and false.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**  二手房地铁站附近 需要的信息  */
public class OldHouseAreaBean implements Parcelable {

    public String areaCode;  //区县编码
    public String areaName;  //区县名称
    public String gardenCode; //小区编码
    public String gardenName;  //小区名称
    public int roomNum;  //房屋套数

    public LocationDto location;
    /**
     * Prices are kept as text, so any arithmetic on them needs parsing first.
     */
    public String averagePrice;  //挂牌均价
    public String referencePrice;  //参考价
    public String allAveragePrice;  //挂牌均总价
    public String allReferencePrice;  //挂牌均总参考价
    public String businessAreaId;  //商圈ID
    public String businessAreaName;  //商圈名称

    public List<MapBusinessDistrictBean> businesss; //商圈列表

    /**
     * Starts false on every new instance, including those read from a parcel.
     */
    public boolean isClicked = false;

    public OldHouseAreaBean(Parcel in) {

        areaCode = in.readString();
        areaName = in.readString();
        gardenCode = in.readString();
        gardenName = in.readString();
        roomNum = in.readInt();
        // Uses LocationDto's own class loader so the nested Parcelable class can be found. The
        // read returns null when null was written.
        location = in.readParcelable(LocationDto.class.getClassLoader());
        averagePrice = in.readString();
        referencePrice = in.readString();
        allAveragePrice = in.readString();
        allReferencePrice = in.readString();
        businessAreaId = in.readString();
        businessAreaName = in.readString();
    }

    public String getAllAveragePrice() {
        return allAveragePrice;
    }

    public String getAllReferencePrice() {
        return allReferencePrice;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getBusinessAreaId() {
        return businessAreaId;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public List<MapBusinessDistrictBean> getBusinesss() {
        return businesss;
    }

    public String getGardenCode() {
        return gardenCode;
    }

    public String getGardenName() {
        return gardenName;
    }

    /**
     * If no location is set, the first call creates an empty LocationDto and stores it. This
     * getter therefore never returns null, and later calls return that same object; the raw field
     * can still be null.
     */
    public LocationDto getLocation() {
        if (null == location){
            location = new LocationDto();
        }
        return location;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public int getRoomNum() {
        return roomNum;
    }
    public void setAllAveragePrice(String allAveragePrice) {
        this.allAveragePrice = allAveragePrice;
    }

    public void setAllReferencePrice(String allReferencePrice) {
        this.allReferencePrice = allReferencePrice;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setBusinessAreaId(String businessAreaId) {
        this.businessAreaId = businessAreaId;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public void setBusinesss(List<MapBusinessDistrictBean> businesss) {
        this.businesss = businesss;
    }

    public void setGardenCode(String gardenCode) {
        this.gardenCode = gardenCode;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor exactly, position for position.
        parcel.writeString(areaCode);
        parcel.writeString(areaName);
        parcel.writeString(gardenCode);
        parcel.writeString(gardenName);
        parcel.writeInt(roomNum);
        // Passes the write flags on to the nested LocationDto. A null location is written as a
        // null entry and is read back as null.
        parcel.writeParcelable(location,i);
        parcel.writeString(averagePrice);
        parcel.writeString(referencePrice);
        parcel.writeString(allAveragePrice);
        parcel.writeString(allReferencePrice);
        parcel.writeString(businessAreaId);
        parcel.writeString(businessAreaName);
    }

    public static final Parcelable.Creator<OldHouseAreaBean> CREATOR = new Parcelable.Creator<OldHouseAreaBean>() {
        @Override
        public OldHouseAreaBean createFromParcel(Parcel source) {
            return new OldHouseAreaBean(source);
        }
        @Override
        public OldHouseAreaBean[] newArray(int size) {
            return new OldHouseAreaBean[size];
        }
    };
}
