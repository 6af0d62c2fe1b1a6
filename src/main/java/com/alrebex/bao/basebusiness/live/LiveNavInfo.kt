/*
 * Holds a bottom tab's id and URL so they can pass between Android components in a Parcel.
 */
package com.alrebex.bao.basebusiness.live

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播间底部tab设置
 */
data class LiveNavInfo(val id : String, val url :String) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as id then url, the same order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(url);
    }

    companion object CREATOR : Parcelable.Creator<LiveNavInfo>{
        override fun createFromParcel(parcel: Parcel): LiveNavInfo {
            // A string that reads back as null becomes empty, so both fields stay non-null.
            return LiveNavInfo(parcel.readString() ?: "",parcel.readString() ?: "");
        }

        override fun newArray(size: Int): Array<LiveNavInfo?> {
            return arrayOfNulls(size);
        }
    }
}
