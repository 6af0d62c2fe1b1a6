/*
 * Carries a building's id, name, type-price text and cover URL between screens as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the four strings in the same order, with
 * buildId first.
 */
package com.alrebex.bao.housedetail.picture

import android.os.Parcel
import android.os.Parcelable

data class GalleryExtraBean(
    var buildId: String = "",
    var buildName: String? = null,
    var buildTypePrice: String? = null,
    var buildCoverUrl: String? = null
) : Parcelable {

    /**
     * Starts from the primary constructor's defaults and then sets only buildId.
     */
    constructor(prodId: String) : this(
    ) {
        buildId = prodId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buildId)
        parcel.writeString(buildName)
        parcel.writeString(buildTypePrice)
        parcel.writeString(buildCoverUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GalleryExtraBean> {
        override fun createFromParcel(parcel: Parcel): GalleryExtraBean {
            // Reads the strings back in write order, and asserts the first is non-null because
            // buildId is a non-null String.
            return GalleryExtraBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GalleryExtraBean?> {
            return arrayOfNulls(size)
        }
    }

}
