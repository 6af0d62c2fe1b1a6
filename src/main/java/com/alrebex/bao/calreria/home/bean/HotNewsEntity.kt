/*
 * Response wrapper holding a nullable list of hot news items.
 */
package com.alrebex.bao.calreria.home.bean

class HotNewsEntity : BaseRequestEntity() {
    var items: List<HotNewsItemEntity>? = null
}
