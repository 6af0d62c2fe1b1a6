/*
 * Carries one property listing's ten nullable text fields, such as name, cover, price and
 * developer, so Android can pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel are paired by position only, with no field names or tags in the parcel.
 */
package com.alrebex.bao.basebusiness.ui.webview.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 楼盘信息
 */

data class BuildBean(
    var prodId:String?,  //楼盘id
    val buildCoverUrl:String?,  //楼盘封面
    val buildName:String?,  //楼盘名称
    var buildPrice:String?,  //楼盘均价
    var buildAddr:String?,  //楼盘地址
    val buildAddrList:String?,  //楼盘地址列表
    val buildDevTypeName:String?,  //楼盘类型
    val buildDevName:String?,  //开发商名称（项目所属公司）
    var buildAreaScope:String?,  //建筑面积
    var buildTypePrice:String?,  //户型价格
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order; createFromParcel reads them back in this exact
        // order, so adding, removing or reordering a field on one side only shifts every later
        // value into the wrong property.
        parcel.writeString(prodId)
        parcel.writeString(buildCoverUrl)
        parcel.writeString(buildName)
        parcel.writeString(buildPrice)
        parcel.writeString(buildAddr)
        parcel.writeString(buildAddrList)
        parcel.writeString(buildDevTypeName)
        parcel.writeString(buildDevName)
        parcel.writeString(buildAreaScope)
        parcel.writeString(buildTypePrice)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuildBean> {
        override fun createFromParcel(parcel: Parcel): BuildBean {
            // Each readString fills the next constructor parameter, and a null written by
            // writeString comes back as null.
            return BuildBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BuildBean?> {
            // Parcel uses this to size arrays of this type before filling them.
            return arrayOfNulls(size)
        }
    }
}
