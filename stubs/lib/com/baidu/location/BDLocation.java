// Stand-in for the Baidu Location SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude = 4.9E-324, longitude = 4.9E-324;
    float radius, direction = -1;
    String country = "", province = "", city = "", cityCode = "", adCode = "", district = "", town = "", street = "",
            locationDescribe = "";

    public int getLocType() { return locType; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public float getDirection() { return direction; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getAdCode() { return adCode; }

    public String getDistrict() { return district; }

    public String getTown() { return town; }

    public String getStreet() { return street; }

    public String getLocationDescribe() { return locationDescribe; }

    @Override public String toString() {
        return "BDLocation{locType=" + locType + ", lat=" + latitude + ", lng=" + longitude + ", city=" + city + "}";
    }
}
