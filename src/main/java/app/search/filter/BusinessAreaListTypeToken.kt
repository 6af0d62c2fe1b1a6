/*
 * Gson type token that keeps the generic business-area response list type for parsing.
 */
package app.search.filter

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.calreria.search.bean.filter.BusinessAreaFilterEntity
import com.google.gson.reflect.TypeToken

class BusinessAreaListTypeToken : TypeToken<BaseResp<List<BusinessAreaFilterEntity>>>()
