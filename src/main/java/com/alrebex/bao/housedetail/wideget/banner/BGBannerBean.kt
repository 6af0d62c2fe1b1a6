/*
 * Holds banner titles, picture groups and picture items as three mutable lists that start empty.
 */
package com.alrebex.bao.housedetail.wideget.banner

import com.alrebex.bao.housedetail.domain.entity.PicEntity

class BGBannerBean {
    var titles: ArrayList<String> = ArrayList()
    var albumTypeList = ArrayList<PicEntity>()
    var allDataList = ArrayList<PicEntity.PicItem>()
}
