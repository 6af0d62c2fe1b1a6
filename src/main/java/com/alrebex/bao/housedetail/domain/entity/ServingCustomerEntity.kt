/*
 * Holds a customer's identifiers, name, photo, phone, rank and an optional nested
 * PurchaseIntention, and parcels them by hand. writeToParcel writes the six strings, then rank and
 * purchaseIntention, each behind a 1/0 presence flag. createFromParcel must read them in exactly
 * that order, so adding or reordering a field means changing both methods.
 */
package com.alrebex.bao.housedetail.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class ServingCustomerEntity(
    var clientId: String? = null,
    var customerId: String? = null,
    var customerName: String? = null,
    var externalPhoto: String? = null,
    var idenNo: String? = null,
    var phoneNo: String? = null,
    var rank: Int? = -1,
    var purchaseIntention: PurchaseIntention? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(customerId)
        parcel.writeString(customerName)
        parcel.writeString(externalPhoto)
        parcel.writeString(idenNo)
        parcel.writeString(phoneNo)
        // Parcel has no nullable-int write, so a leading 1 marks a value and 0 means null with
        // nothing following; rank 3 writes 1, 3.
        if (rank != null) {
            parcel.writeInt(1)
            parcel.writeInt(rank!!)
        } else {
            parcel.writeInt(0)
        }
        if (purchaseIntention != null) {
            parcel.writeInt(1)
            // The nested lists go inline into this parcel, so reading calls
            // PurchaseIntention.CREATOR directly.
            purchaseIntention!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServingCustomerEntity> {
        override fun createFromParcel(parcel: Parcel): ServingCustomerEntity {
            // Named arguments evaluate in source order, so each flag is read just before its
            // value.
            return ServingCustomerEntity(
                clientId = parcel.readString(),
                customerId = parcel.readString(),
                customerName = parcel.readString(),
                externalPhoto = parcel.readString(),
                idenNo = parcel.readString(),
                phoneNo = parcel.readString(),
                rank = if (parcel.readInt() != 0) parcel.readInt() else null,
                purchaseIntention = if (parcel.readInt() != 0) PurchaseIntention.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ServingCustomerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
