/*
 * Holds banner data as two mutable lists, tab items and banner items, both starting empty.
 */
package com.alrebex.bao.housedetail.wideget.banner

import com.alrebex.bao.housedetail.wideget.banner.bean.BannerItemBean
import com.alrebex.bao.housedetail.wideget.banner.bean.TabItemBean

class APBannerBean {
    var albumTypeList: ArrayList<TabItemBean> = ArrayList()
    var allDataList: ArrayList<BannerItemBean> = ArrayList()
}
