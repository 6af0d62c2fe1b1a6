/*
 * Fetches a building's supporting data by product id and returns one SupportEntity, or null when
 * the reply fails to parse or is unsuccessful.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingSupport(prodId: String): SupportEntity? {
    val response = BaseBaoBuilder<String>("/backapi/prod/prod/v1/details/supporting")
        .addBody("prodId", prodId)
        .buildSync()
    val baseResp = GsonUtil.jsonToObject<BaseResp<SupportEntity>>(response.response, SupportType().type)
    // A successful reply with absent data also gives null, so null alone does not identify a
    // failure.
    return if (baseResp != null && baseResp.isSuccessful) baseResp.data else null
}
