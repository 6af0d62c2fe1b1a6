/*
 * Converts city records between the in-memory CityInfo type and three storage row types (CityData,
 * EstateCityData, NewCityData), copying the same eight fields in the same order: id, province,
 * city name, city code, longitude, latitude, pinyin and product ids. The list converters call the
 * single-item converters. The nullable single-item converters return null for null input. On an
 * empty list, toCityInfoList returns null while every other list converter returns an empty list.
 */
package app.city.mapping

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.storage.greendao.tables.CityData
import com.alrebex.bao.storage.greendao.tables.EstateCityData
import com.alrebex.bao.storage.greendao.tables.NewCityData

/**
 * 城市数据转换
 */
object CityInfoMapper {

    /**
     * [CityInfo] 转成 [CityData]
     */
    fun toCityData(cityInfo: CityInfo) = CityData(
        cityInfo.id, cityInfo.province, cityInfo.cityName, cityInfo.cityCode,
        cityInfo.lng, cityInfo.lat, cityInfo.pinyin, cityInfo.prodIds
    )

    /**
     * [CityData] 转成 [CityInfo]
     */
    fun toCityInfo(cityData: CityData?): CityInfo? = cityData?.let {
        CityInfo(
            it.id,
            it.province,
            it.cityName,
            it.cityCode,
            it.lng,
            it.lat,
            it.pinyin,
            it.prodIds
        )
    }

    /**
     * Empty input short-circuits to a new empty mutable list. Otherwise each item is converted in
     * order, so the output size equals the input size.
     */
    fun toEstateCityDataList(cityInfoList: List<CityInfo>): MutableList<EstateCityData> =
        cityInfoList.takeIf { it.isNotEmpty() }?.map {
            toEstateCityData(it)
        }?.toMutableList() ?: mutableListOf()


    /**
     * [CityInfo] 转成 [EstateCityData]
     */
    fun toEstateCityData(cityInfo: CityInfo) = EstateCityData(
        cityInfo.id, cityInfo.province, cityInfo.cityName, cityInfo.cityCode,
        cityInfo.lng, cityInfo.lat, cityInfo.pinyin, cityInfo.prodIds
    )

    /**
     * [CityInfo] 转成 [NewCityData]
     */
    fun toNewCityData(cityInfo: CityInfo?): NewCityData? = cityInfo?.let {
        NewCityData(
            it.id,
            it.province,
            it.cityName,
            it.cityCode,
            it.lng,
            it.lat,
            it.pinyin,
            it.prodIds
        )
    }

    /**
     * 空列表返回 null
     */
    fun toCityInfoList(cityDataList: List<CityData>): List<CityInfo>? =
        cityDataList.takeIf { it.isNotEmpty() }?.mapNotNull {
            // The elements are non-null and toCityInfo returns null only for null input, so
            // mapNotNull keeps every item. Only an empty input gives null.
            toCityInfo(it)
        }

    fun toNewCityDataList(cityInfoList: List<CityInfo>): MutableList<NewCityData> =
        cityInfoList.takeIf { it.isNotEmpty() }?.mapNotNull {
            // As above, mapNotNull drops nothing for non-null elements. Empty input falls through
            // to a new empty mutable list.
            toNewCityData(it)
        }?.toMutableList() ?: mutableListOf()

    /**
     * [CityInfo] 转成 [CityData]
     */
    fun toCityDataList(cityInfoList: List<CityInfo>): List<CityData> {
        // No empty check is needed here, since an empty input simply yields an empty list.
        val list = mutableListOf<CityData>()
        cityInfoList.forEach {
            list.add(toCityData(it))
        }
        return list
    }

    /**
     * [CityData] 转成 [CityInfo]
     */
    fun toCityInfoListCopy(cityDataList: List<CityData>): List<CityInfo> {
        val cityInfoList = mutableListOf<CityInfo>()
        if (cityDataList.isNotEmpty()) {
            cityDataList.forEach {
                // This copies fields in the same order as toCityInfo. The result equals
                // toCityInfoList except that empty input gives an empty list instead of null.
                val item = CityInfo(
                    it.id,
                    it.province,
                    it.cityName,
                    it.cityCode,
                    it.lng,
                    it.lat,
                    it.pinyin,
                    it.prodIds
                )
                cityInfoList.add(item)
            }
        }
        return cityInfoList
    }
}
