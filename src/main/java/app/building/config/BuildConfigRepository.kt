/*
 * Wraps three backend queries used by BuildConfigModel. Each builds a request with BaseBaoBuilder,
 * sends it synchronously with buildSync, parses the JSON body with Gson into a BaseResp, and keeps
 * the data only when the response reports success. The column and icon queries block the calling
 * thread and return null on failure. The dictionary query switches to the IO dispatcher itself and
 * returns an empty list on failure.
 */
package app.building.config

import app.log.Logger
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.building.bean.BuildingListCfgWrap
import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.request.DictProductRequest
import com.alrebex.bao.storage.greendao.tables.BuildColumnCfgEntity
import com.alrebex.bao.storage.greendao.tables.BuildingListCfg
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.bean.RestResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

var cachedVersion = 0
/**
 * Column type removed from column results when running as the C client.
 */
private var clientColumnType: Int = 0xB

/**
 * 查询楼盘首页顶部列配置，同步请求
 * C端过滤掉 clientColumnType 类型的列
 */
fun fetchBuildColumnConfigs(): List<BuildColumnCfgEntity>? {
    val paramsMap = HashMap<String, Any>()
    paramsMap["releasePort"] = if (ENV.isClientC()) 64 else 0x1
    val response: RestResponse =
        BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v1/marketingColumn/project/appDefaultList")
            .addBodyMap(paramsMap).buildSync()
    var result =
        GsonUtil.jsonToObject<BaseResp<List<BuildColumnCfgEntity>>>(response.response, object :
            TypeToken<BaseResp<List<BuildColumnCfgEntity>>>() {}.type)
    Logger.debug("BuildingAPI", "requestBuildColumnConfig code=${result?.code},message=${result?.message}")
    var data: List<BuildColumnCfgEntity>? = null
    // A null parse result or an unsuccessful code leaves data null; a successful response with
    // null data also gives null, while a successful empty list stays empty.
    if (result?.isSuccessful() == true) {
        result.data?.let {
            // On the C client every column whose columnType equals clientColumnType is dropped;
            // other clients keep all columns.
            data = it.filter { buildColumnCfg ->
                if (ENV.isClientC()) {
                    buildColumnCfg.columnType != clientColumnType
                } else {
                    true
                }
            }
        }
    }
    return data
}

/**
 * 查询楼盘列表各图标配置，同步请求
 */
fun fetchBuildingListConfigs(): List<BuildingListCfg>? {
    val response: RestResponse =
        BaseBaoBuilder<Any>("/backapi/prod/productListConfiguration/v2/queryProductListConfigurationList")
            .addBody("type", "${0x1}").buildSync()
    val result =
        GsonUtil.jsonToObject<BaseResp<BuildingListCfgWrap>>(response.response, object : TypeToken<BaseResp<BuildingListCfgWrap>>() {}.type)
    var data: List<BuildingListCfg>? = null
    if (result?.isSuccessful() == true) {
        // Null when the wrapper or its listConfigurationDtos is null.
        data = result.data?.listConfigurationDtos
    }
    return data
}

/**
 * 查询房源字典配置，请求失败时返回空列表
 */
suspend fun requestHouseDictConfig(): List<ProductMapEntity> = withContext(Dispatchers.IO) {
    // Show_Govprice and Showarea_City are the types BuildConfigModel later looks up by
    // productType.
    val reqEntity = DictProductRequest(listOf("Show_Govprice", "Govprice_url", "Showarea_City", "fy_defaultQues", "home_login_guide"))
    val response: RestResponse = BaseBaoBuilder<Any>("/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes").addBodyObj(reqEntity).buildSync()
    // The named token subclass gives Gson the full generic type to parse into.
    val result = GsonUtil.jsonToObject<BaseResp<List<ProductMapEntity>>>(response.response, DictProductTypeToken().type)
    var data: List<ProductMapEntity> = ArrayList()
    if (result?.isSuccessful() == true) {
        data = result.data ?: ArrayList()
    }
    return@withContext data
}
