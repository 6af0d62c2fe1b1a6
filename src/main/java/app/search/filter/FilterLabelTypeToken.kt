/*
 * Keeps the full generic response type so Gson can deserialize lists of label entities.
 */
package app.search.filter

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.google.gson.reflect.TypeToken

internal class FilterLabelTypeToken : TypeToken<BaseResp<List<FilterLabelEntity>>>()
