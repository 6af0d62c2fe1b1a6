/*
 * Declares the integer page ids 1 to 14 that an Int annotated with AdBAppPage may hold. IntDef
 * lets lint flag any other value, and the annotation is kept only in source.
 */
package com.alrebex.bao.basebusiness.ad

import androidx.annotation.IntDef

/**
 * B端推广中心页面枚举。
 *
 * 注意与C端区别开。
 */

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        AdBAppPage.AD_PAGE_4_HOME,
        AdBAppPage.AD_PAGE_4_BUILDING_LIST,
        AdBAppPage.AD_PAGE_4_BUILDING_FORECAST,
        AdBAppPage.AD_PAGE_4_BUILDING_MAP,

        AdBAppPage.AD_PAGE_4_MINE_CUSTOMER,
        AdBAppPage.AD_PAGE_4_MINE_COUPON,
        AdBAppPage.AD_PAGE_4_MINE_ORDER,
        AdBAppPage.AD_PAGE_4_MINE_INVITE,
        AdBAppPage.AD_PAGE_4_MESSAGE,
        AdBAppPage.AD_PAGE_4_RECOMMEND,

        AdBAppPage.AD_PAGE_4_LOGIN,
        AdBAppPage.AD_PAGE_4_REAL_NAME_AUTH,
        AdBAppPage.AD_PAGE_4_LIVE_BROADCAST,
        AdBAppPage.AD_PAGE_4_MINE_SETTING
)
/**
 * These values overlap AdCAppPage in number but not in meaning, so ids from the two sets are not
 * interchangeable: 5 is MINE_CUSTOMER here but MINE_COUPON there.
 */
annotation class AdBAppPage {
    companion object {
        /**
         * The ids run from 1 to 14 with no gaps, and a new page needs both a constant here and an
         * entry in the IntDef list above.
         */
        const val AD_PAGE_4_HOME = 1
        const val AD_PAGE_4_BUILDING_LIST = 2
        const val AD_PAGE_4_BUILDING_FORECAST = 3
        const val AD_PAGE_4_BUILDING_MAP = 4
        const val AD_PAGE_4_MINE_CUSTOMER = 5
        const val AD_PAGE_4_MINE_COUPON = 6
        const val AD_PAGE_4_MINE_ORDER = 7
        const val AD_PAGE_4_MINE_INVITE = 8
        const val AD_PAGE_4_MESSAGE = 9
        const val AD_PAGE_4_RECOMMEND = 10
        const val AD_PAGE_4_LOGIN = 11
        const val AD_PAGE_4_REAL_NAME_AUTH = 12
        const val AD_PAGE_4_LIVE_BROADCAST = 13
        const val AD_PAGE_4_MINE_SETTING = 14
    }
}
