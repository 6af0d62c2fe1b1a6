/*
 * Posts prodId to the distribute-rule endpoint and returns the decoded DistributeRuleEntity. It
 * returns data only when the reply parsed and reports success.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 获取分销规则请求
 */
class DistributeRuleRequest(private val prodId: String) {

    class DistributeRuleType : TypeToken<BaseResp<DistributeRuleEntity>>()

    suspend fun load(): DistributeRuleEntity? {
        
        val resp = BaseBaoBuilder<Any>("/backapi/prod/prod/v2/queryAppDistributeRuleByParam")
            .addBody("prodId", prodId)
            .buildSync().let { restResponse ->
              GsonUtil.jsonToObject<BaseResp<DistributeRuleEntity>>(
                 restResponse.response,
                 DistributeRuleType().type
             )
            }

        /**
         * A successful reply with no data also returns null. Callers therefore can't tell a failed
         * request from an empty rule by the result alone.
         */
        return if (resp !=null && resp.isSuccessful) resp.data else null
    }
}
