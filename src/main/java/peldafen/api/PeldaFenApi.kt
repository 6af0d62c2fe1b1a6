/*
 * Fetches one PeldaFenBean by code and type. It runs a blocking request on the IO dispatcher and
 * parses the JSON into BaseResp with Gson through a TypeToken. It returns the data only when the
 * response is successful; otherwise it returns null.
 */
package peldafen.api

import com.alrebex.bao.basebusiness.priceweekly.bean.PeldaFenBean
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PeldaFenApi {
    /**
     * A named subclass keeps the generic BaseResp<PeldaFenBean> type available at runtime for
     * Gson.
     */
    private class PeldaFenTypeToken : TypeToken<BaseResp<PeldaFenBean>>()

    suspend fun requestPeldaFen(code: String, type: Int): PeldaFenBean? {
        val params = HashMap<String, Any>()
        params["code"] = code
        params["type"] = type
        /**
         * buildSync blocks the calling thread, which is why it runs on Dispatchers.IO.
         */
        return withContext(Dispatchers.IO) {
            val reqResult = BaseBaoBuilder<Any>("/backapi/config/appapi/config/v1/trend/searchDetalByCode")
                .addBodyMap(params)
                .buildSync()
            val jsonToken = PeldaFenTypeToken()
            // The cast is unchecked. If Gson yields null, the method returns null.
            val baseResp = GsonUtil.jsonToObject(reqResult.response, jsonToken.type) as BaseResp<PeldaFenBean>?
            if (baseResp != null && baseResp.isSuccessful) {
                // A successful response can still carry null data, which is passed on as is.
                return@withContext baseResp.data
            }
            return@withContext null
        }
    }


}
