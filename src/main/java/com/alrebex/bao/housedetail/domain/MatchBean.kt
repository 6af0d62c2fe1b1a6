/*
 * Holds title and des strings, both defaulting to empty, so it can be constructed without
 * arguments.
 */
package com.alrebex.bao.housedetail.domain

data class MatchBean(
    var title: String = "",
    var des: String = ""
)
