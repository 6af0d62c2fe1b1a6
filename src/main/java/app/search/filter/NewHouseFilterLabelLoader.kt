/*
 * Loads new-house filter groups by running the general label query and the area query concurrently
 * inside one coroutine scope. The area group, when present and non-empty, is placed ahead of the
 * general groups. The merged list and the tab data from the general query are then handed to the
 * manager's callback for this position.
 */
package app.search.filter

import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 *<pre>
 *  desc   : 获取新房筛选条件
 *</pre>
 */
internal class NewHouseFilterLabelLoader(private val position: Int, private val cityCode: Long) {
    suspend fun load() {
        coroutineScope {
            val labelManager = SearchFilterLabelManager
            val allDefer = async {
                labelManager.queryNormalFilterLabel(position, "/backapi/prod/labelInfo/v2/queryAllFilterLabel", cityCode)
            }

            val areaDefer = async {
                labelManager.queryAreaFilterLabel4New(position, cityCode)
            }

            val allPair = allDefer.await()
            var list: MutableList<SearchFilterGroupBean<out FilterLabelItemEntity>>? = allPair?.first?.toMutableList()

            // When the general query gives no groups, the area result is not awaited and the
            // callback receives a null list.
            if (list != null) {
                areaDefer.await()?.let {
                    if (!it.isEmpty()) {
                        list.add(0, it)
                    }
                }
            }

            // Awaiting the same deferred again returns its completed result without rerunning the
            // query.
            val tabDict = allDefer.await()?.second

            labelManager.notifyCallback(position, list, tabDict)
        }
    }
}
