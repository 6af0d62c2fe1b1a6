package com.alrebex.bao.housedetail.module.welririx.entity

import java.io.Serializable

/**
 *
 * 开盘预告
 */
data class WelriRixEntity(
        var isSuccess: Boolean = false,
        var total: Int = 0,
        var current: Int = 0,
        var records: MutableList<WelriRixItem> = arrayListOf()
): Serializable
