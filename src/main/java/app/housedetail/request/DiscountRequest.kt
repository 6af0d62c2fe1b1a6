/*
 * Requests config entries for the fixed productType SHARE_SALEADCOPY. It returns the productValue
 * of the first entry, or null when the reply is missing, unsuccessful, or has a null or empty
 * list.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.ProductKVEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 获取折扣配置请求
 */
class DiscountRequest {

    class DiscountType : TypeToken<BaseResp<List<ProductKVEntity>>>()

    suspend fun load(): String? {
        
        val resp = BaseBaoBuilder<Any>("/backapi/dictionary/appapi/sysconfig/v1/selectProductByType")
            .addBody("productType", "SHARE_SALEADCOPY")
            .
            buildSync().let { restResponse ->
               GsonUtil.jsonToObject<BaseResp<List<ProductKVEntity>>>(
                 restResponse.response,
                 DiscountType().type
             )
            }

        /**
         * This collapses parse failure and an unsuccessful reply into one null, so the next check
         * only has to test the list.
         */
        val data = if (resp !=null && resp.isSuccessful) resp.data else null
        
        return if (data != null && data.isNotEmpty()) {
            // Only index 0 is read; any later entries are ignored.
            data[0].productValue
        } else {
            null
        }
    }
}
