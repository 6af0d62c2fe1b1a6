/*
 * Holds a key string, a nullable value string and an integer type tag.
 */
package com.alrebex.bao.housedetail.domain

data class BuildingInfo(
    var key: String,
    var value: String?,
    var type: Int
)
