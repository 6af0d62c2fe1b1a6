/*
 * Immutable record of ad and product fields, every one a nullable string.
 */
package com.alrebex.bao.calreria.search.bean

data class BuildInfo(
    val adId: String?,
    val adName: String?,
    val prodId: String?,
    val prodName: String?,
    val cityName: String?,
    val prodPrice: String?,
    val areaScope: String?
)
