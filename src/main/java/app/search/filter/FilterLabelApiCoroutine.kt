/*
 * Posts the city code and flag to the given url and waits synchronously for the reply. The reply
 * is parsed as a list of filter labels using FilterLabelListTypeToken.
 */
package app.search.filter

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

/** 协程加载普通筛选标签 */
internal suspend fun queryFilterLabelApi(
    url: String,
    cityCode: Long,
    apiFilterType: Int
): List<FilterLabelEntity>? {
    val resp = BaseBaoBuilder<Any>(url, false)
        .addBody("cityCode", cityCode)
        .addBody("flag", apiFilterType)
        .buildSync()
    val result = GsonUtil.jsonToObject<BaseResp<List<FilterLabelEntity>>>(
        resp.response, FilterLabelListTypeToken().type
    )
    // Returns null when the parsed response or its data is null.
    return result?.data
}
