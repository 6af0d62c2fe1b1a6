/*
 * Describes a button by its BtnId, a title string and an enabled flag.
 */
package com.alrebex.bao.housedetail.domain

data class BtnBean(
    var id: BtnId,
    var title: String,
    var enable: Boolean
)
