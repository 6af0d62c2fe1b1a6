/*
 * Holds one city record (numeric id, names, codes, coordinate strings, pinyin) that Android can
 * pass between components as a Parcelable. Coordinates stay as text and become a Baidu LatLng only
 * when createLatLng is called, which yields null instead of throwing. Equality and hashing use
 * only cityCode and cityName, so two records with different ids or coordinates still match.
 * writeToParcel fixes the parcel layout, and the Parcel constructor that CREATOR calls reads it
 * back in the same order.
 */
package com.alrebex.bao.basebusiness.component.modularity.city;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;

public class CityInfo implements Parcelable {

    /**
     * 省份id长度
     */
    public static final int PROVINCE_ID_LENGTH = 2;
    /**
     * Suffix appended to that prefix; for id 433100, getProvinceCode yields "43" + "0000" =
     * "430000".
     */
    public static final String PROVINCE_ID_END = "0000";
    public long id;
    public String province;
    public String cityName; // 吉首市,渝中区...
    public String cityCode;

    public String lng; // 经度
    public String lat; // 纬度
    public String adCode;

    /**
     * Full constructor: cityCode, lng, lat and pinyin are stored as "" when null, while province,
     * cityName and prodIds are kept exactly as passed.
     */
    public CityInfo(long id, String province, String cityName, String cityCode, String lng, String lat, String pinyin, String prodIds) {
        this.id = id;
        this.province = province;
        this.cityName = cityName;
        this.cityCode = cityCode == null ? "" : cityCode;
        this.lng = lng == null ? "" : lng;
        this.lat = lat == null ? "" : lat;
        this.pinyin = pinyin == null ? "" : pinyin;
        this.prodIds = prodIds;
    }

    public String prodIds;

    public String pinyin;

    /**
     * Short constructor stores every argument as given, nulls included, and leaves province,
     * pinyin, prodIds and adCode unset.
     */
    public CityInfo(long id, String cityName, String cityCode, String lng, String lat) {
        this.id = id;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.lng = lng;
        this.lat = lat;
    }

    public CityInfo() {
    }

    /**
     * Builds a map point with latitude first; lat "28.3" and lng "109.7" give LatLng(28.3, 109.7).
     */
    public LatLng createLatLng() {
        // Null or empty text in either coordinate means there is no point to build.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        try {
            double latd = Double.parseDouble(lat);
            double lngd = Double.parseDouble(lng);
            return new LatLng(latd, lngd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof CityInfo)) {
            return false;
        }
        CityInfo cityInfo = (CityInfo) obj;
        if (cityCode == null) {
            cityCode = "";
        }
        return TextUtils.equals(cityCode, cityInfo.getCityCode()) && TextUtils.equals(cityName, cityInfo.getCityName());
    }

    @Override
    public int hashCode() {
        // A null cityCode hashes like "", matching equals.
        int result = (cityCode == null ? "" : cityCode).hashCode();
        // A null cityName adds 0, so records that are equal under equals always produce the same
        // hash.
        return 31 * result + (cityName == null ? 0 : cityName.hashCode());
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public long getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    /**
     * 仅获取首字母
     */
    public String getLetter() {
        // A null or empty pinyin yields null instead of a letter.
        if (TextUtils.isEmpty(pinyin)) {
            return null;
        }
        // For pinyin "jishou" this returns "j"; the character keeps its case as stored.
        return String.valueOf(pinyin.charAt(0));
    }

    public String getLng() {
        return lng;
    }

    /**
     * 获取全拼拼音
     */
    public String getPinyin() {
        return pinyin;
    }

    public String getProdIds() {
        return prodIds;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Derives the province code from the decimal digits of id, not from the province field.
     */
    public String getProvinceCode() {
        String idStr = String.valueOf(id);
        // Ids with fewer than two digits, such as 5, have no prefix and yield null.
        if (TextUtils.isEmpty(idStr) || idStr.length() < PROVINCE_ID_LENGTH) {
            return null;
        }

        return idStr.substring(0, PROVINCE_ID_LENGTH).concat(PROVINCE_ID_END);
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Like the full constructor, this setter and those for lat, lng and pinyin replace null with
     * ""; the remaining setters store values unchanged.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat == null ? "" :  lat;
    }

    public void setLng(String lng) {
        this.lng = lng == null ? "" : lng;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin == null ? "" : pinyin;
    }

    public void setProdIds(String prodIds) {
        this.prodIds = prodIds;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "CityInfo{" +
                "id=" + id +
                ", province='" + province + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", prodIds='" + prodIds + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. The Parcel constructor must read the same eight values
        // in the same sequence, and adCode is not part of it.
        dest.writeLong(id);
        dest.writeString(province);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(pinyin);
        dest.writeString(prodIds);
    }

    /**
     * Reads values in writeToParcel order. Unlike the full constructor, it keeps null strings as
     * they were read.
     */
    public CityInfo(Parcel parcel) {
        this.id = parcel.readLong();
        this.province =parcel.readString();
        this.cityName = parcel.readString();
        this.cityCode = parcel.readString();
        this.lng = parcel.readString();
        this.lat = parcel.readString();
        this.pinyin = parcel.readString();
        this.prodIds = parcel.readString();
    }

    /**
     * Android uses this to rebuild a CityInfo from a parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
