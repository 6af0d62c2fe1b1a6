/*
 * Provider reached by the "/housedetail/helpfindhouse" route. loadHelpFindHouse opens the
 * "/help2find" path through ARouterUtil's intercepting web-view entry with its flag true, and init
 * needs no setup.
 */
package com.alrebex.bao.housedetail.provider

import android.content.Context
import app.routing.ARouterUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHelpFindHouseProvider

/**
 * 帮我找房 of the second-hand results' find-house row: opens the help-find-house page (login
 * first), as the 帮客找房 shortcut does.
 */
@Route(path = "/housedetail/helpfindhouse")
class HelpFindHouseService : IHelpFindHouseProvider {

    override fun init(context: Context?) {
    }

    override fun loadHelpFindHouse(houseItem: HouseItemEntity) {
        ARouterUtil.openWebViewWithIntercept(true, "/help2find")
    }
}
