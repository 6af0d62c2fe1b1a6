/*
 * Holds one commuting option: a type code, a display name, a duration both as an Int and as
 * display text, and one nullable Baidu route line field for each mode (driving, biking, walking,
 * transit). Every field is mutable and defaults to empty, zero or null.
 */
package com.alrebex.bao.calreria.map.bean

import com.baidu.mapapi.search.route.BikingRouteLine
import com.baidu.mapapi.search.route.DrivingRouteLine
import com.baidu.mapapi.search.route.TransitRouteLine
import com.baidu.mapapi.search.route.WalkingRouteLine

/**
 *
 * 通勤方式实体
 *
 */
data class CommutingTypeBean(
    /**
     * 通勤方式
     */
    var commutingType: String = "",
    /**
     * 通勤方式名称
     */
    var commutingTypeName: String = "",
    /**
     * 通勤时间
     */
    var duration: Int = 0,
    /**
     * 通勤时间
     */
    var commutingTime: String = "",
    /**
     * 驾车路线
     */
    var drivingRouteLine: DrivingRouteLine? = null,
    /**
     * 骑行路线
     */
    var bikingRouteLine: BikingRouteLine? = null,
    /**
     * 步行路线
     */
    var walkingRouteLine: WalkingRouteLine? = null,
    /**
     * 公交路线
     */
    var transitRouteLine: TransitRouteLine? = null
) {
    /**
     * The text leaves out commutingTypeName and duration, and prints each route line through its
     * own toString, or null when unset.
     */
    override fun toString(): String {
        return "CommutingTypeBean(commutingType='$commutingType', commutingTime='$commutingTime', drivingRouteLine=$drivingRouteLine, bikingRouteLine=$bikingRouteLine, walkingRouteLine=$walkingRouteLine, transitRouteLine=$transitRouteLine)"
    }
}
