/*
 * Fetches one page of new-product subscription records for the current city on the IO dispatcher
 * and merges the result into an entity the caller passes in. The request body takes the city from
 * CityCodeProvider, the given page and a fixed page size of 10. The JSON reply is parsed through
 * OpenReminderResponseType. The same entity is changed in place and returned, so a caller can keep
 * reusing it.
 */
package app.welririx.repository

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import app.log.Logger
import app.housedetail.welririx.operate.CityCodeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OpenReminderRepositoryLocal {
    suspend fun loadOpenRemindData(page: Int, entity: OpenReminderEntity): OpenReminderEntity {
        Logger.debug("OpenReminderRepositoryLocal", "loadOpenRemindData")
        return withContext(Dispatchers.IO) {
            val body = mapOf<String, Any?>(
                "belongCityCode" to CityCodeProvider.getCurrentCityId(),
                "page" to page,
                "pageSize" to 10
            )
            val respStr = BaseBaoBuilder<Any>("/backapi/prod/prod/v1/queryNewProductSubscribeListByParam")
                .addBodyMap(body).buildSync()
            val resp = GsonUtil.jsonToObject(
                respStr.response,
                OpenReminderResponseType().type
            ) as BaseResp<OpenReminderEntity>?

            if (null != resp && resp.isSuccessful()) {
                entity.isSuccess = true
                // Paging fields and records are copied only when present, so a reply without data
                // or records keeps whatever the entity held before, such as an earlier page's
                // list.
                if (null != resp.data) {
                    entity.current = resp.data!!.current
                    entity.total = resp.data!!.total
                    if (null != resp.data!!.records) {
                        entity.records = resp.data!!.records
                    }
                }
            } else {
                // A failed or unparsable reply only flips isSuccess; the previous current, total
                // and records stay untouched.
                entity.isSuccess = false
            }
            return@withContext entity
        }
    }
}
