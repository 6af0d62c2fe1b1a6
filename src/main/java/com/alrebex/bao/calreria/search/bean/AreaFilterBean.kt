/*
 * Holds one area, its room count, coordinates and business sub-areas.
 */
package com.alrebex.bao.calreria.search.bean

data class AreaFilterBean(val areaName: String, val areaCode: String, val roomNum: Int, val location: Location?,
        val businesss: List<Business>?) {
    /**
     * Coordinates stay strings; Business reuses this type.
     */
    data class Location(val lat: String, val lon: String)
    data class Business(val businessAreaId: String, val businessAreaName: String, val location: Location?)
}
