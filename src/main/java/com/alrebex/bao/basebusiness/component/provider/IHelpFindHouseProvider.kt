/*
 * Declares an ARouter provider service that loads help-find-house data for one house item.
 */
package com.alrebex.bao.basebusiness.component.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity

interface IHelpFindHouseProvider : IProvider {

    /**
     * 加载帮我找房数据
     */
    fun loadHelpFindHouse(houseItem: HouseItemEntity)
}
