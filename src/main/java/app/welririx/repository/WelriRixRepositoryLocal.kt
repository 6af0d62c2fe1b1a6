/*
 * Loads pages of new-product listings and turns the building-reminder subscription for a product
 * id on or off. Each call runs a synchronous request on Dispatchers.IO. loadNewEstateData maps a
 * SearchRequest's city, region, paging and label filters into a request body. It then merges the
 * parsed reply into the given entity, following the same pattern as OpenReminderRepositoryLocal.
 * subscribeBuildEvent and unsubscribeBuildEvent post the id to paired endpoints and reduce each
 * reply to a Boolean.
 */
package app.welririx.repository

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.response.SimpleResponse
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WelriRixRepositoryLocal {
    suspend fun loadNewEstateData(mRequest: SearchRequest, entity: WelriRixEntity): WelriRixEntity {
        Logger.debug("WelriRixRepositoryLocal", "loadNewEstateData mRequest:$mRequest,entity:$entity")
        return withContext(Dispatchers.IO) {
            // A LinkedHashMap keeps the body fields in the order they are inserted below.
            val bodyObj = LinkedHashMap<String, Any?>()
            bodyObj["belongCityCode"] = mRequest.currentCityCode
            bodyObj["provinceCode"] = mRequest.provinceCode
            bodyObj["cityCodes"] = mRequest.cityCodes
            bodyObj["areaCodes"] = mRequest.areaCodes
            // The request's current and size are sent as the server's page and pageSize.
            bodyObj["page"] = mRequest.current
            bodyObj["pageSize"] = mRequest.size
            bodyObj["filterLabels"] = mRequest.filterLabels
            val respStr = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/queryAppNewProductListByParam", true)
                .addBodyObj(bodyObj)
                .buildSync()
            // The TypeToken keeps the generic BaseResp<WelriRixEntity> type that Gson
            // needs; the result is null when the response is unparsable.
            val resp = GsonUtil.jsonToObject(respStr.response, WelriRixResponseType().type) as BaseResp<WelriRixEntity>?

            if (null != resp && resp.isSuccessful) {
                entity.isSuccess = true
                // Fields are copied only when present, so a missing records list leaves the
                // entity's earlier records in place.
                if (null != resp.data) {
                    entity.current = resp.data!!.current
                    entity.total = resp.data!!.total

                    if (null != resp.data!!.records) {
                        entity.records = resp.data!!.records
                    }
                }
            } else {
                // On failure only isSuccess changes; the paging data from a previous load remains.
                entity.isSuccess = false
            }
            return@withContext entity
        }
    }

    suspend fun subscribeBuildEvent(id: String): Boolean {
        Logger.debug("WelriRixRepositoryLocal", "subscribeBuildEvent id:$id")
        return withContext(Dispatchers.IO) {
            val respStr = BaseBaoBuilder<Any>("/backapi/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND", true)
                .addBody("id", id)
                .buildSync()
            val resp = GsonUtil.jsonToObject(respStr.response, SimpleResponse::class.java)
            // Returns false both when the server reports failure and when the reply cannot be
            // parsed, so callers cannot tell these cases apart.
            return@withContext resp?.isSuccessful ?: false
        }
    }

    suspend fun unsubscribeBuildEvent(id: String): Boolean {
        Logger.debug("WelriRixRepositoryLocal", "unsubscribeBuildEvent id:$id")
        return withContext(Dispatchers.IO) {
            val respStr = BaseBaoBuilder<Any>("/backapi/msg/appapi/msg/v1/subscribe/PRODUCT_BUILDING_REMIND/cancellation", true)
                .addBody("id", id)
                .buildSync()
            val resp = GsonUtil.jsonToObject(respStr.response, SimpleResponse::class.java)
            // Uses the same reduction as subscribing: a null parse or an unsuccessful reply yields
            // false.
            return@withContext resp?.isSuccessful ?: false
        }
    }
}
