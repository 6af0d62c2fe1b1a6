/*
 * Keeps the latest home screen data in one mutable property per section. Each property starts as a
 * freshly built empty object, so callers can read any section before real data is assigned.
 */
package app.home.data

import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.calreria.home.bean.BrokerHotEstateEntity
import com.alrebex.bao.calreria.home.bean.HomeChunkBean
import com.alrebex.bao.calreria.home.bean.HotEstateEntity
import com.alrebex.bao.calreria.home.bean.HotNewsEntity
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.LiveBroadcastEntity

/**
 * 首页接口数据缓存
 */

class HomeDataStore {
    /**
     * The list type is read-only, so an update replaces the whole list.
     */
    var chunks: List<HomeChunkBean> = ArrayList()
    var adResponse = AdResponse()
    var kongKi = KongKiEntity()

    /**
     * 热点资讯
     */
    var hotNews = HotNewsEntity()


    /**
     * 热销楼盘
     */
    var hotEstate = HotEstateEntity()

    /**
     * 经纪人专属热销楼盘
     */
    var brokerHotEstate = BrokerHotEstateEntity()


    /**
     * 直播广场
     */
    var liveBroadcast = LiveBroadcastEntity()
}
