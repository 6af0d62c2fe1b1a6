/*
 * Requests the consultant list with caller parameters and repackages its records and type into a
 * ConsultWrapperEntity, never returning null.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestConsultList(params: Map<String, Any?>): ConsultWrapperEntity {
    val response = BaseBaoBuilder<String>("/backapi/prod/prod/v1/zygwList")
        .addBodyMap(params)
        .buildSync()
    val baseResp =
        GsonUtil.jsonToObject<BaseResp<BaseListResponse<ConsultEntity>>>(response.response, ConsultListType().type)
    val consultWrapperEntity = ConsultWrapperEntity()
    // Missing records become an empty list and a missing type becomes 0, so both fields are set
    // even for partial replies.
    consultWrapperEntity.consultList = baseResp?.data?.records ?: ArrayList<ConsultEntity>()
    consultWrapperEntity.consultType = baseResp?.data?.type ?: 0
    // An unsuccessful reply discards the filled wrapper and returns a fresh default
    // ConsultWrapperEntity instead.
    return if (baseResp != null && baseResp.isSuccessful) consultWrapperEntity else ConsultWrapperEntity()
}
