/*
 * Requests filter labels for a city and show position type with a blocking call. It parses the
 * response body with Gson into label entities and passes them to the manager, which builds a pair
 * of filter groups and fast labels.
 */
package app.search.filter

import android.util.Pair
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

/**
 *<pre>
 *  desc   : 构建子属性对象
 *</pre>
 */
internal class NormalFilterLabelFetch(private val baseUrl: String,
                                      private val cityCode: Long,
                                      private val showPositionType: Int?,
                                      private val labelType: Int,
                                      private val labelIndex: Int) {
    /**
     * The suppression covers both casts, since Gson and buildLabelPair return values whose generic
     * types are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetch(): Pair<List<SearchFilterGroupBean<out FilterLabelItemEntity>>, List<FilterFastLabelEntity>>? {
        // buildSync blocks the calling thread until the response arrives; showPositionType is
        // nullable and is added to the body as it is.
        val response = BaseBaoBuilder<Any>(baseUrl, false)
            .addBody("cityCode", cityCode)
            .addBody("showPositionType", showPositionType)
            .buildSync()

        // If parsing gives null, null data is passed to buildLabelPair.
        val js = GsonUtil.jsonToObject(response.response, FilterLabelTypeToken().getType()) as BaseResp<List<FilterLabelEntity>>?

        return SearchFilterLabelManager.buildLabelPair(labelType, labelIndex, js?.data)
                as Pair<List<SearchFilterGroupBean<out FilterLabelItemEntity>>, List<FilterFastLabelEntity>>?
    }
}
