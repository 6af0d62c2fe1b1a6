/*
 * Bundles a list of OpenReminderItem records with a success flag and two counters; every field has
 * a default value.
 */
package com.alrebex.bao.housedetail.module.welririx.entity

import java.io.Serializable

data class OpenReminderEntity(
    var isSuccess: Boolean = false,
    var total: Int = 0,
    var current: Int = 0,
    var records: MutableList<OpenReminderItem> = mutableListOf()
): Serializable
