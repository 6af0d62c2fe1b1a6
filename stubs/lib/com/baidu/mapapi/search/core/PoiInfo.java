// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name, uid, address, province, city, area, phoneNum, postCode;
    public LatLng location;

    public String getName() { return name; }

    public String getUid() { return uid; }

    public String getAddress() { return address; }

    public String getArea() { return area; }

    public LatLng getLocation() { return location; }

    @Override public int describeContents() { return 0; }

    /**
     * Only name, uid, address, area and location cross a Parcel in this stub, so province, city,
     * phoneNum and postCode come back null; the SDK's PoiInfo carries its other fields too.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(name); out.writeString(uid); out.writeString(address); out.writeString(area);
        out.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override public PoiInfo createFromParcel(Parcel in) {
            PoiInfo p = new PoiInfo();
            p.name = in.readString(); p.uid = in.readString(); p.address = in.readString(); p.area = in.readString();
            p.location = in.readParcelable(LatLng.class.getClassLoader());
            return p;
        }
        @Override public PoiInfo[] newArray(int n) { return new PoiInfo[n]; }
    };
}
