/*
 * Carries a map point's latitude and longitude as strings and passes them between screens as a
 * Parcelable. createLatLng makes a LatLng only when both strings parse as doubles. The Parcel
 * constructor reads lat then lon, in the order writeToParcel writes them, and Android rebuilds
 * instances through CREATOR.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

/**
 * A point as the map services send it: latitude and longitude as text (Baidu BD-09).
 */
public class LocationDto implements Parcelable {
    public String lat;
    public String lon;

    public LocationDto() {
    }

    protected LocationDto(Parcel in) {
        // The order must match writeToParcel; swapping the reads would exchange latitude and
        // longitude.
        lat = in.readString();
        lon = in.readString();
    }

    /** The point, or null when either coordinate is missing or not a number. */
    public LatLng createLatLng() {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return null;
        }
        // For example, lat "31.2" with lon "abc" returns null, not a half-valid point.
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationDto> CREATOR = new Creator<LocationDto>() {
        @Override
        public LocationDto createFromParcel(Parcel in) {
            return new LocationDto(in);
        }

        @Override
        public LocationDto[] newArray(int size) {
            return new LocationDto[size];
        }
    };
}
