/*
 * Asks a server whether a newer build exists by POSTing the device's ANDROID_ID, the app's
 * versionName and packageName, and a constant "1". The JSON reply is mapped to an UpdateEntity.
 * checkUpdate returns only after buildSync yields the response. Any unusable reply becomes an
 * invalid-update entity instead of an exception.
 */
package com.alrebex.lib.update.impls

import android.provider.Settings
import app.context.AppContext
import com.alrebex.lib.commonkit.utils.AppInfoUtils
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.builder.CommonBuilder
import com.alrebex.lib.http.core.RequestMethod
import com.alrebex.lib.update.entities.UpdateEntity
import com.alrebex.lib.update.entities.UpdateRequestEntity
import com.alrebex.lib.update.interfaces.IVersionChecker
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class DefaultVersionChecker : IVersionChecker {
    override fun checkUpdate(url: String): UpdateEntity {
        val context = AppContext.getContext()
        val packageInfo = AppInfoUtils.getAppInfo(context)
        val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val requestEntity = UpdateRequestEntity(androidId, packageInfo.versionName, "1", packageInfo.packageName)
        val requestBuilder = object : CommonBuilder<UpdateEntity>() {
            override fun getMethod(): RequestMethod {
                return RequestMethod.POST
            }

            override fun getUrl(): String {
                return url
            }

        }

        val builder = requestBuilder.addBodyObj(requestEntity)
        val response = builder.buildSync()
        return getUpdateEntityByResponse(response.response)
    }

    /**
     * Only a reply whose "code" is "000000" is mapped from its "data" object. For example,
     * {"code":"000001","data":{}} gives createInvalidUpdate. A null or empty body, a missing
     * field, a non-object "data" or a parse error also gives an invalid entity.
     */
    private fun getUpdateEntityByResponse(json: String?): UpdateEntity {
        var entity: UpdateEntity
        if (json == null || json.isEmpty()) entity = UpdateEntity.createInvalidUpdate()
        else {
            try {
                val data = JsonParser().parse(json).asJsonObject
                val code = data.get("code").asString
                val entityObj = data.get("data").asJsonObject
                entity = if (code == "000000") {
                    GsonUtil.jsonObjToBean(entityObj, object : TypeToken<UpdateEntity>() {}.type) as UpdateEntity
                } else UpdateEntity.createInvalidUpdate()
            } catch (e: Exception) {
                entity = UpdateEntity.createInvalidUpdate()
            }
        }
        return entity
    }
}
