/*
 * Holds two nullable string lists and makes them Parcelable by hand: writeToParcel writes focus
 * then product, and CREATOR reads them back in that same order.
 */
package com.alrebex.bao.housedetail.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class PurchaseIntention(
    var focus: List<String>? = null,
    var product: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(focus)
        parcel.writeStringList(product)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseIntention> {
            // A null list written by writeStringList comes back as null from
            // createStringArrayList, so nullness survives the round trip.
            override fun createFromParcel(parcel: Parcel): PurchaseIntention {
                return PurchaseIntention(
                    focus = parcel.createStringArrayList(),
                    product = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PurchaseIntention?> {
                return arrayOfNulls(size)
            }
        }
    }
}
