/*
 * Describes one row of a nearby-POI list: coordinates, distance, cover image, community and price
 * text, and a poiViewType that picks the row layout from the companion constants. Data rows start
 * from the no-arg constructor and are filled by setting properties. Placeholder, footer and empty
 * rows are built from a view type alone. Parcelling carries only a presence flag, so a bean read
 * back from a parcel has default values and an unset poiLatLng.
 */
package com.alrebex.bao.calreria.map.bean

import android.os.Parcel
import android.os.Parcelable
import com.baidu.mapapi.model.LatLng

/**
 *
 * 附近POI信息，包含点位坐标、距离、图片等信息
 *
 */
class MapNearByPoiBean() : Parcelable {

    /**
     * The four view-type values are distinct ints, and poiViewType starts as POI_TYPE_NORMAL.
     */
    companion object {

        /**
         * 骨架屏
         */
        const val POI_TYPE_NORMAL = 1;

        /**
         * 底部 正在加载更多
         */
        const val POI_TYPE_FOOTER = 2;

        /**
         * 没有更多了
         */
        const val POI_TYPE_EMPTY = 3;

        /**
         * 附近在售小区列表
         */
        const val POI_TYPE_COMMUNITY = 4;

        @JvmField
        val CREATOR: Parcelable.Creator<MapNearByPoiBean?> = object : Parcelable.Creator<MapNearByPoiBean?> {
            override fun createFromParcel(source: Parcel): MapNearByPoiBean? {
                val apiNearByPoiBean: MapNearByPoiBean?
                if (source.readInt() != 0) {
                    apiNearByPoiBean = MapNearByPoiBean()
                } else {
                    apiNearByPoiBean = null
                }
                return apiNearByPoiBean
            }

            override fun newArray(size: Int): Array<MapNearByPoiBean?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    /**
     * For non-data rows: MapNearByPoiBean(POI_TYPE_FOOTER) sets only the view type and leaves
     * every other field at its default.
     */
    constructor(poiViewType: Int) : this() {
        this.poiViewType = poiViewType
    }


    /**
     * 在售数量
     */
    var onSaleNum: Int = 0

    /**
     * 距离
     */
    var poiDistance: Double = 0.0

    /**
     * 经纬度
     */
    lateinit var poiLatLng: LatLng

    /**
     * 图片地址
     */
    var coverImageUrl: String = "";

    /**
     * 列表项类型，用作UI展示使用不同的view
     */
    var poiViewType: Int = POI_TYPE_NORMAL

    /*** poiUid*/
    var poiUid: String = "";

    /*** poiName*/
    var poiName: String = "";

    /*** poiAreaName*/
    var poiAreaName: String = "";

    /*** poiAddress*/
    var poiAddress: String = "";

    /*** 小区名 */
    var gardenName: String = "";

    /*** 参考价格 */
    var referencePrice: String = "";

    /*** 均价 */
    var averagePrice: String = "";

    /*** 小区编码 */
    var gardenCode: String = "";

    /**
     * 地区
     */
    var areaName: String = "";


    /*** 竣工年份 */
    var completionYear: String = "";

    /**
     * 商圈名称
     */
    var businessAreaName: String = "";

    /*** 距离小区 */
    var communityDistance: String = "";

    /**
     * 城市code
     */
    var cityCode: String = "";

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the flag read by createFromParcel is written, and no field values go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
