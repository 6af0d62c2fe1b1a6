/*
 * Loads city lists from three server endpoints or from a bundled asset JSON, and writes lists into
 * three separate database stores. Each network load blocks on buildSync inside the IO dispatcher
 * and returns an empty list when the response is null, unsuccessful or carries no data, so callers
 * never get null. Asset loading reads the whole file into a UTF-8 string and parses it into
 * CityInfo objects through the JsonObject extension. Every save method clears its store before
 * saving the mapped list.
 */
package app.city.mapping

import android.content.res.AssetManager
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import app.city.db.CityDataManager
import app.city.db.EstateCityDbSync
import app.city.db.NewsCityDbStore
import app.context.AppContextHolder
import app.log.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 城市数据
 */
object CityDataModel {

    /**
     * Maps one asset entry: baiduCode becomes cityCode, and lat and lng are read as numbers then
     * stored as strings, so 39.9 becomes "39.9". A missing key makes get return null and the
     * accessor then throws, which parseCityList catches.
     */
    private fun JsonObject.toCityInfo(): CityInfo {
        return CityInfo().apply {
            id = get("cityId").asLong
            cityName = get("cityName").asString
            cityCode = get("baiduCode").asString
            lat = get("lat").asDouble.toString()
            lng = get("lng").asDouble.toString()
            pinyin = get("pinyin").asString
            province = get("provinceName").asString
        }
    }

    /**
     * 默认从服务器获取全部城市
     */
    suspend fun loadAllCityFromServer(): MutableList<CityInfo> = withContext(Dispatchers.IO) {

        // buildSync blocks, which is why the call runs under Dispatchers.IO; getResp deserializes
        // the body using the TypeToken's generic type.
        val response: BaseResp<MutableList<CityInfo>>? = BaseBaoBuilder<Any>("/backapi/dictionary/appapi/cityHouse/v1/queryCityHouse", false)
            .buildSync()
            .getResp(object : TypeToken<BaseResp<MutableList<CityInfo>?>?>() {}.type)

        var data: MutableList<CityInfo>? = null
        if (response != null && response.isSuccessful) {
            data = response.data
        }
        // A null response, an unsuccessful one, or null data all yield a new empty ArrayList.
        return@withContext data ?: arrayListOf()
    }

    /**
     * 从assets中加载默认数据（assets/local_cache_cities.json）
     */
    suspend fun loadDataFromLocalJson(): MutableList<CityInfo> = withContext(Dispatchers.IO){
        val json = readLocalCityJson()
        return@withContext parseCityList(json)
    }


    /**
     * 楼盘接口获取获取城市数据
     */
    suspend fun loadEstateCityServerData(): MutableList<CityInfo> =
        withContext(Dispatchers.IO) {
            // Sends level set to "2" in the body and falls back to an empty list the same way as
            // loadAllCityFromServer.
            val response: BaseResp<MutableList<CityInfo>>? = BaseBaoBuilder<Any>(
                ConsumerApiConfig.GET_ESTATE_CITY_LIST,
                false
            )
                .addBody("level", "2")
                .buildSync()
                .getResp(object : TypeToken<BaseResp<MutableList<CityInfo>?>?>() {}.type)
            var res: MutableList<CityInfo>? = null
            if (response != null && response.isSuccessful) {
                res = response.data
            }

           res ?: arrayListOf()
        }

    /**
     * 新闻、楼盘模块获取城市列表
     */
    suspend fun loadNewEstateCities(): List<CityInfo> = withContext(Dispatchers.IO) {
            // The body is the empty JSON object "{}"; the raw response text is logged and then
            // parsed with GsonUtil instead of getResp.
            val response =
                BaseBaoBuilder<Any>(ConsumerApiConfig.GET_NEW_PROD_CITY, false)
                .addBodyObj(JsonObject().toString())
                .buildSync()
            Logger.debug("run: response = ${response.response}")
            val respResp: BaseResp<List<CityInfo>>? = GsonUtil.jsonToObject(
                response.response,
                object : TypeToken<BaseResp<List<CityInfo>?>?>() {}.type
            )
            var res: List<CityInfo>? = null
            if (respResp != null && respResp.isSuccessful) {
                res = respResp.data
            }

            res ?: arrayListOf()
        }


    /**
     * 解析本地城市json
     */
    private fun parseCityList(json: String?): MutableList<CityInfo> {
        val results = arrayListOf<CityInfo>()
        // Null or blank text returns the empty list without parsing.
        if (json.isNullOrBlank()) {
            return results
        }
        try {
            // The root must be a JSON array; otherwise asJsonArray throws and the catch returns
            // whatever was collected, here nothing.
            val infoList = JsonParser()
                .parse(json)
                .asJsonArray

            for (i in 0 until infoList.size()) {
                results.add(infoList.get(i).asJsonObject.toCityInfo())
            }
        } catch (e: Exception) {
            // Entries added before a failing element stay in the result, so a bad entry gives a
            // partial list rather than an exception.
            e.printStackTrace()
        }
        return results
    }

    /**
     * 读取本地数据（assets/local_cache_cities.json）
     * @return String
     */
    private fun readLocalCityJson(): String {
        var inputStream: InputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            val assetManager: AssetManager =
                AppContextHolder.getInstance().assets
            inputStream = assetManager.open("local_cache_cities.json")
            outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(2048)
            var len: Int
            // Copies the asset in 2048-byte chunks until read returns -1.
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
            val out = outputStream.toByteArray()
            return String(out, Charsets.UTF_8)
        } catch (e: IOException) {
            Logger.error("readJsonFile: ", e)
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only after an IOException; parseCityList turns this blank text into an empty
        // list.
        return ""
    }

    /**
     * 保存全部城市到DB
     */
    suspend fun saveAllCityToDb(cities: List<CityInfo>?) {
        // A null or empty list skips the whole save, so the existing cache is neither cleared nor
        // replaced.
        cities?.takeIf { it.isNotEmpty() }?.let {

            withContext(Dispatchers.IO) {
                // The cache is cleared first and then filled with the mapped list.
                CityDataManager.clearCache()
                CityDataManager.saveCities(CityInfoMapper.toCityDataList(cities))
            }

        }
    }

    suspend fun saveEstateCityData(list: List<CityInfo>) {
        withContext(Dispatchers.IO) {
            // Unlike saveAllCityToDb, an empty list still clears this store and saves nothing.
            EstateCityDbSync.clear()
            EstateCityDbSync.save(CityInfoMapper.toEstateCityDataList(list))
        }

    }

    suspend fun saveNewsEstateDbData(list: List<CityInfo>) {
        withContext(Dispatchers.IO) {
            // Same clear-then-save order as saveEstateCityData, applied to the news city store.
            NewsCityDbStore.clear()
            NewsCityDbStore.save(CityInfoMapper.toNewCityDataList(list))
        }

    }
}
