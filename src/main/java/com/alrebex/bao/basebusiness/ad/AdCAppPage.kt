/*
 * Declares the integer page ids 1 to 9 that an Int annotated with AdCAppPage may hold, checked by
 * lint through IntDef at source level only.
 */
package com.alrebex.bao.basebusiness.ad

import androidx.annotation.IntDef

/**
 * C端推广中心页面枚举。
 */

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        AdCAppPage.AD_PAGE_4_HOME,
        AdCAppPage.AD_PAGE_4_BUILDING_LIST,
        AdCAppPage.AD_PAGE_4_BUILDING_FORECAST,
        AdCAppPage.AD_PAGE_4_BUILDING_MAP,
        AdCAppPage.AD_PAGE_4_MINE_COUPON,
        AdCAppPage.AD_PAGE_4_MINE_ORDER,
        AdCAppPage.AD_PAGE_4_MESSAGE,
        AdCAppPage.AD_PAGE_4_NEWS,
        AdCAppPage.AD_PAGE_4_LIVE_BROADCAST
)
annotation class AdCAppPage {
    companion object {
        const val AD_PAGE_4_HOME = 1
        const val AD_PAGE_4_BUILDING_LIST = 2
        const val AD_PAGE_4_BUILDING_FORECAST = 3
        const val AD_PAGE_4_BUILDING_MAP = 4
        const val AD_PAGE_4_MINE_COUPON = 5
        const val AD_PAGE_4_MINE_ORDER = 6
        const val AD_PAGE_4_MESSAGE = 7
        /**
         * The order of the IntDef list does not set the values: LIVE_BROADCAST is 8 and NEWS is 9,
         * even though the list names them the other way round.
         */
        const val AD_PAGE_4_LIVE_BROADCAST = 8
        const val AD_PAGE_4_NEWS = 9
    }
}
