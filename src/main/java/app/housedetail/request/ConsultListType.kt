/*
 * Captures the nested response type wrapping a list response of ConsultEntity, so Gson can
 * deserialize it.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class ConsultListType : TypeToken<BaseResp<BaseListResponse<ConsultEntity>>>()
