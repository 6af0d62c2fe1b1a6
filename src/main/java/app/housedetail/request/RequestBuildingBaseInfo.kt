/*
 * Fetches a building's base info by product id through buildSync, parses it with BaseInfoType, and
 * reports the outcome as a pair.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingBaseInfo(prodId: String): Pair<Boolean, Any?> {
    val response = BaseBaoBuilder<String>("/backapi/prod/prod/v1/details/baseInfo")
        .addBody("prodId", prodId).buildSync()
    val baseResp = GsonUtil.jsonToObject<BaseResp<BuildingInfoEntity>>(response.response, BaseInfoType().type)
    val buildingInfo = baseResp?.data
    val code = baseResp?.code ?: "-1"
    if (baseResp != null && baseResp.isSuccessful && buildingInfo != null) {
        // The requested id overwrites whatever prodId the payload carried.
        buildingInfo.prodId = prodId
        return Pair(true, buildingInfo)
    }
    // The second element is the server code, or "-1" when nothing parsed, so callers must check
    // the Boolean before casting.
    return Pair(false, code)
}
