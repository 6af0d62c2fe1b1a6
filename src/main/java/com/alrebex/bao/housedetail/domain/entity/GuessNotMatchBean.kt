/*
 * Key and value pair with a mutable selected flag, all required.
 */
package com.alrebex.bao.housedetail.domain.entity

data class GuessNotMatchBean(
    var value: String,
    var key: String,
    var isSelected: Boolean
)
