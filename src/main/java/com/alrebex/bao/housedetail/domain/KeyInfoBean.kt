/*
 * Key/value string pair tagged with an InfoId that identifies the entry.
 */
package com.alrebex.bao.housedetail.domain

data class KeyInfoBean(
    var id: InfoId,
    var key: String,
    var value: String
)
