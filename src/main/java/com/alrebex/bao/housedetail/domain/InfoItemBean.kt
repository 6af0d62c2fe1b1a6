/*
 * Three nullable strings, null until assigned; nothing here checks them or ties them together.
 */
package com.alrebex.bao.housedetail.domain

/**
 * One row of the building info chunk: label, value and an optional id ("1", "2") for rows with an
 * action.
 */
class InfoItemBean {
    var id: String? = null
    var tag: String? = null
    var des: String? = null
}
