/*
 * Posts the caller's params to the advisor-list endpoint, turns the JSON reply into a BaseResp of
 * ConsultWrapperEntity, and copies one advisor list into a new ConsultWrapperEntity. The method
 * builds and returns that wrapper on every path that doesn't throw. When the request fails or
 * every list is empty, callers get only the defaults set before parsing.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken

class CounselorListRequest(private val params: Map<String, Any?>) {

    /**
     * Subclassing TypeToken keeps the nested generic type at runtime, so Gson can build
     * BaseResp<ConsultWrapperEntity> rather than a raw map.
     */
    class ConsultWrapperType : TypeToken<BaseResp<ConsultWrapperEntity>>()
    
    suspend fun load(): ConsultWrapperEntity {
        val resp = BaseBaoBuilder<Any>("/appapi/customer/traffic/advisor/v1/getAdvisorList")
            .addBodyMap(params)
            .
            buildSync().let { restResponse ->
                GsonUtil.jsonToObject(restResponse.response, ConsultWrapperType().type) as BaseResp<ConsultWrapperEntity>?

            }
        
        val wrapper = ConsultWrapperEntity()
        /**
         * This runs before the response is checked, so the returned wrapper carries this setting
         * even when the call fails or no list matches.
         */
        wrapper.setConsultList(true)

        if (resp !=null &&resp.isSuccessful) {
            resp.data?.let { entity ->
                val zxgwList = entity.zxgwList
                val zygwList = entity.zygwList
                val zcryList = entity.zcryList

                // The first non-empty advisor list wins, in this order
                when {
                    // For example, if zxgwList is empty and zygwList has two entries, zygwList is
                    // stored and consultType comes from its first entry. If all three lists are
                    // null or empty, no branch runs.
                    zxgwList?.isNotEmpty() == true -> {
                        wrapper.setConsultList(zxgwList)
                        wrapper.consultType = zxgwList[0].type
                    }
                    zygwList?.isNotEmpty() == true -> {
                        wrapper.setConsultList(zygwList)
                        wrapper.consultType = zygwList[0].type
                    }
                    zcryList?.isNotEmpty() == true -> {
                        wrapper.setConsultList(zcryList)
                        wrapper.consultType = zcryList[0].type
                    }
                }
            }
        }
        
        return wrapper
    }
}
