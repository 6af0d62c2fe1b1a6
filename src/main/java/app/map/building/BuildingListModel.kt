/*
 * Loads the map's building list together with the signed-in user's collected buildings by handing
 * two fetches to NetworkUtils.mergeThread, which passes both resulting Messages to setMessages.
 * The first fetch fills collectBuildings directly and only marks its Message, while the second
 * carries the bubble buildings in its Message obj, with what set to 1 on success and -1 otherwise.
 * setMessages then replaces buildings and reports through the LoadCallback: onDataChanged followed
 * by onLoadFinished on success, or onLoadFailed when no buildings came back.
 */
package app.map.building

import android.os.Message
import app.map.controller.DualMessageSource
import app.map.search2.NetworkUtils
import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.MapBuildingBean.MapBuildingItemBean
import com.alrebex.bao.calreria.map.bean.MapCollectDataBean
import com.alrebex.bao.calreria.search.bean.SearchRequest

class BuildingListModel {

    val buildings: MutableList<MapBuildingBean> = mutableListOf()
    val buildingItems: MutableList<MapBuildingItemBean> = mutableListOf()
    //用户收藏的楼盘
    private val collectBuildings: MutableList<CollectBuildingBean> = mutableListOf()

    var listener: LoadCallback? = null

    interface LoadCallback {
        fun onLoadFinished(errorMsg: String?)
        fun onLoadFailed(text: String?, errorType: String?)
        fun onDataChanged()
        fun isActive(): Boolean
    }

    /**
     * Both lists are emptied before the fetches start, so callers reading buildings during a load
     * see an empty list rather than stale results.
     */
    fun loadBuildings(id: Long, first: Boolean, searchBean: SearchRequest?, city: CityInfo?) {
        collectBuildings.clear()
        buildings.clear()
        NetworkUtils.mergeThread(object : DualMessageSource {
            override fun getFirstMessage(): Message {
                val obtain = Message.obtain()
                // -1 is the default outcome; it becomes 1 only when a collection list is actually
                // returned for a logged-in user.
                obtain.what = -1
                //获取收藏楼盘数据
                if (MapHouseUtils.isLoggedIn()) {
                    val syncCollectData: MapCollectDataBean? = MapHouseUtils.fetchCollectionList()
                    if (syncCollectData != null) {
                        obtain.what = 1
                        collectBuildings.addAll(syncCollectData.records)
                    }
                }
                return obtain
            }

            override fun getSecondMessage(): Message {
                val obtain = Message.obtain()
                obtain.what = -1
                //获取所有楼盘数据
                val bubbleBuildings = MapHouseUtils.loadBubbleBuildings(searchBean, city)
                // An empty list is treated like a failed request, so setMessages takes the
                // onLoadFailed branch for it.
                if (bubbleBuildings != null && bubbleBuildings.isNotEmpty()) {
                    obtain.what = 1
                    obtain.obj = bubbleBuildings
                }
                return obtain
            }

            override fun setMessages(first: Message?, second: Message?) {
                // The listener must be assigned before results arrive, because the non-null
                // assertion throws if it is still null.
                val ll = listener!!
                // Results are dropped when the listener is inactive, and first is never read, so
                // collection failures do not block the list.
                if (ll.isActive() && second != null) {
                    if (second.what == 1) {
                        val buildingBeans = second.obj as List<MapBuildingBean>
                        buildings.clear()
                        buildings.addAll(buildingBeans)

                        // onDataChanged fires before markCollectedBuildings runs, and
                        // onLoadFinished fires after it, using the collectBuildings filled by the
                        // first fetch.
                        ll.onDataChanged()

                        MapHouseUtils.markCollectedBuildings(buildings, buildingItems, collectBuildings)
                        ll.onLoadFinished(null)
                    } else {
                        buildings.clear()
                        ll.onLoadFailed(null, null)
                    }
                }
            }
        })
    }
}
