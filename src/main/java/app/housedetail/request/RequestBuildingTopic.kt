/*
 * Loads marketing-column topics with caller parameters, logs the server code and message, and
 * keeps only topics whose columnType equals cachedVersion.
 */
package app.housedetail.request

import app.building.config.cachedVersion
import app.log.Logger
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.TopicEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

suspend fun requestBuildingTopic(params: Map<String, Any?>): List<TopicEntity>? {
    val response =
        BaseBaoBuilder<String>("/backapi/banner/appapi/banner/v1/marketingColumn/project/appList")
            .addBodyMap(params)
            .buildSync()
    val baseResp = GsonUtil.jsonToObject<BaseResp<List<TopicEntity>>>(response.response, TopicListType().type)
    // Logging runs before the success check, so failed replies are recorded too, with null fields
    // when nothing parsed.
    Logger.debug(
        "BuildingAPI",
        "requestBuildingTopic code=" + baseResp?.code + ",message=" + baseResp?.message
    )
    val topicList = if (baseResp != null &&
        baseResp.isSuccessful
    ) baseResp.data else null
    // The matches are copied into a new list, and a null list stays null; for example, columnTypes
    // [a, b, a] with cachedVersion a keep two entries.
    return topicList?.filterTo(
        ArrayList<TopicEntity>().toMutableList()
    ) { it.columnType == cachedVersion }
}
