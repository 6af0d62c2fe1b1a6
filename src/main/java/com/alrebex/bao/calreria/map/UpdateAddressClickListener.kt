/*
 * Opens the search screen with arguments 2000 and 4, tagged with the activity's address request
 * code.
 */
package com.alrebex.bao.calreria.map

import android.view.View
import app.routing.ARouterUtil

/**
 *
 * 更新定位信息
 */

object UpdateAddressClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouterUtil.openSearch(2000, 4, MapCommutingTimeDetailActivity.COMMUTINGTIME_ADDRESS_SETTING_REQUESTCODE)
    }

}
