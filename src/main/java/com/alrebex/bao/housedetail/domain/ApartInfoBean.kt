/*
 * Mutable data holder that pairs an integer id with key and value strings.
 */
package com.alrebex.bao.housedetail.domain

data class ApartInfoBean(
    var id: Int,
    var key: String,
    var value: String
)
