/*
 * Loads second-level search filters by running four queries at once: normal labels from the
 * position's dictionary path, then area, price and sort order. Price and area groups go in front
 * of the normal groups, and area ends up first. The list and the sort result are passed to
 * addAreaFilterGroup. A non-null list is then cached under key together with the city code and
 * sent to the callback without tab data.
 */
package app.search.filter

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 *<pre>
 *  desc   : 获取搜索二级筛选条件
 *</pre>
 */
internal class SecondFilterLabelLoader(private val position: Int,
                                       private val cityCode: Long,
                                       private val key: Int) {
    suspend fun load() {
        coroutineScope {
            val labelManager = SearchFilterLabelManager
            //普通属性
            val normalDefer = async { labelManager.queryNormalFilterLabel(position, labelManager.getDictPath(position), cityCode) }

            //区域属性
            val areaDefer = async {
                labelManager.queryAreaLabel4Second(position, cityCode, 1)
            }

            //价格属性
            val priceDefer = async {
                labelManager.queryPriceLabel(position, cityCode, 1)
            }

            //排序属性
            val orderDefer = async {
                labelManager.queryOrderLabel(position, cityCode, 1)
            }

            val normalPair = normalDefer.await()
            val tmp = normalPair?.first?.toMutableList()

            // Example: normal groups [A, B] become [price, A, B], then [area, price, A, B].
            if (tmp != null) {
                //先插入价格，再插入区域，区域排在最前面
                priceDefer.await()?.let {
                    if (!it.isEmpty()) {
                        tmp.add(0, it)
                    }
                }

                areaDefer.await()?.let {
                    if (!it.isEmpty()) {
                        tmp.add(0, it)
                    }
                }
            }

            // Runs even when tmp is null, and the sort query is always awaited here.
            labelManager.addAreaFilterGroup(tmp, orderDefer.await())

            if (tmp != null) {
                // The city code is cached next to the list so that a reader can tell which city
                // the groups belong to.
                labelManager.pairListCache.put(key, android.util.Pair(cityCode, tmp))
                labelManager.notifyCallback(position, tmp, null)
            }
        }
    }
}
