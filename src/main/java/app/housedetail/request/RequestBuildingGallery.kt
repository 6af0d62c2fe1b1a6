/*
 * Fetches a building's pictures by product id and returns the PicEntity list, or null on
 * unparseable or unsuccessful replies.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingGallery(prodId: String): List<PicEntity>? {
    val response = BaseBaoBuilder<String>("/backapi/prod/prod/v1/details/pics")
        .addBody("prodId", prodId)
        .buildSync()
    val baseResp = GsonUtil.jsonToObject<BaseResp<List<PicEntity>>>(response.response, GalleryListType().type)
    // Null means failure or absent data; an empty list passes through unchanged.
    return if (baseResp != null && baseResp.isSuccessful) baseResp.data else null
}
