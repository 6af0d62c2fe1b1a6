package base.core.business.recommend.data

import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Buildings similar to the one a customer was just recommended to, for "recommend more" on the
 * recommendation result page; null when the request fails.
 */
object RecommendRepository {

    suspend fun queryBuildings(prodId: String, phone: String): List<BuildingEntity>? = withContext(Dispatchers.IO) {
        val map = LinkedHashMap<String, Any>()
        map["prodId"] = prodId
        map["phone"] = phone
        val response = BaseBaoBuilder<Any>(ConsumerApiConfig.RecommendPage.RECOMMEND_SIMILAR_BUILDING)
            .addBodyMap(map)
            .buildSync()
        val resp = GsonUtil.jsonToObject<BaseResp<List<BuildingEntity>>>(
            response?.response, object : TypeToken<BaseResp<List<BuildingEntity>>>() {}.type
        )
        if (resp != null && resp.isSuccessful) resp.data else null
    }
}
