/*
 * Sends the caller's parameter map as the request body to the dynamic-info endpoint and returns
 * the DynamicEntity list on success, otherwise null.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.DynamicEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingDynamic(params: Map<String, Any?>): List<DynamicEntity>? {
    val response = BaseBaoBuilder<String>("/backapi/banner/appapi/banner/v2/dynamic/appInfo")
        .addBodyMap(params)
        .buildSync()
    val baseResp =
        GsonUtil.jsonToObject<BaseResp<List<DynamicEntity>>>(response.response, DynamicListType().type)
    return if (baseResp != null && baseResp.isSuccessful) baseResp.data else null
}
