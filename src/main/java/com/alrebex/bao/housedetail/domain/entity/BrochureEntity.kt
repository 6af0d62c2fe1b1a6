/*
 * Holds one brochure file's url, name, type, size and upload date, and flattens these five strings
 * into a Parcel so Android can pass it between components.
 */
package com.alrebex.bao.housedetail.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class BrochureEntity(
    var url: String,
    var name: String,
    var type: String,
    var size: String,
    var uploadDate: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads strings back by position, so this write order must match its read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(size)
        dest.writeString(uploadDate)
    }

    class Creator : Parcelable.Creator<BrochureEntity> {
        override fun createFromParcel(parcel: Parcel): BrochureEntity {
            return BrochureEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BrochureEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
