/*
 * Gson type token that keeps the generic filter-label response list type for parsing.
 */
package app.search.filter

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.google.gson.reflect.TypeToken

class FilterLabelListTypeToken : TypeToken<BaseResp<List<FilterLabelEntity>>>()
