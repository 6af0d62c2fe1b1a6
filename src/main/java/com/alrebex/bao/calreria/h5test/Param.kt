/*
 * Key/value pair of strings, made Parcelable so a list of them can travel as an intent extra from
 * H5TestActivity to H5TestWebActivity, where the pairs become query parameters.
 */
package com.alrebex.bao.calreria.h5test

import android.os.Parcel
import android.os.Parcelable

class Param : Parcelable {
    val key: String
    val value: String

    constructor(key: String, value: String) {
        this.key = key
        this.value = value
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将自定义得对象价值到Parcel中
     * */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    // Reads the fields back in the order writeToParcel writes them
    companion object CREATOR : Parcelable.Creator<Param> {
        /**
         * A null string in the parcel is read back as an empty string.
         */
        override fun createFromParcel(source: Parcel): Param {
            return Param(source.readString() ?: "", source.readString() ?: "")
        }

        override fun newArray(size: Int): Array<Param?> {
            return arrayOfNulls(size)
        }
    }
}
