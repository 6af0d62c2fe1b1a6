/*
 * Queries the same base-info endpoint as requestBuildingBaseInfo, but reads only the response code
 * to decide whether the building is off shelf.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingOffShelf(prodId: String): Boolean {
    val response = BaseBaoBuilder<String>("/backapi/prod/prod/v1/details/baseInfo")
        .addBody("prodId", prodId)
        .buildSync()
    // The entity body is parsed but not used; a success, any other code or an unparseable reply
    // gives false.
    val baseResp = GsonUtil.jsonToObject<BaseResp<BuildingInfoEntity>>(response.response, BaseInfoType().type)
    // "D60010" is the response code for a building taken off shelf
    return "D60010" == baseResp?.code
}
