/*
 * Wraps a single required, mutable openId string as data class.
 */
package com.alrebex.bao.housedetail.domain.entity

data class OpenIdEntity(
    var openId: String
)
