/*
 * Blocking network calls for the customer module. Each method builds a BaseBaoBuilder request,
 * runs it with buildSync and parses the raw response into a BaseResp through Gson with a matching
 * TypeToken. A null or unsuccessful parsed response yields a default instead of data: an empty
 * bean, null data or a null list. Kong-ki requests take their city from the city-info provider
 * resolved through ARouter. Callers must run these off the main thread, as CustomerModel does.
 */
package customer.repository

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.customer.bean.CustomerCountBean
import com.alrebex.bao.customer.bean.CustomerCreateStatus
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.customer.bean.TodayVisitorResult
import com.alrebex.lib.commonkit.utils.GsonUtil

object CustomerRepository {

    fun getCityId(): String {
        // When no provider or current city is available, toString on the nullable id returns the
        // text "null", which is then sent as cityId.
        val provider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider?
        return provider?.currentCity?.id.toString()
    }

    fun getCustomerCount(): CustomerCountBean {
        val response = BaseBaoBuilder<CustomerCountBean>("/appapi/broker/customer/v1/getCustomerCount")
            .buildSync()
        val customerCountResp = GsonUtil.jsonToObject<BaseResp<CustomerCountBean>>(
            response.response, CustomerCountTypeToken().type
        )
        // Only a successful response with non-null data is returned. Anything else falls through
        // to an empty CustomerCountBean, so callers never get null.
        if (customerCountResp != null && customerCountResp.isSuccessful) {
            customerCountResp.data?.apply {
                return@getCustomerCount this
            }
        }
        return CustomerCountBean()
    }

    /***
     *  获取客户模块的配置数据
     */

    fun getKingKongData(): CustomerKongKiEntity {
        val map = LinkedHashMap<String, Any>()

        // The district is fixed here, whereas getKingKongItems takes it as a parameter.
        map["districtID"] = 7
        map["cityId"] = getCityId()

        val request = BaseBaoBuilder<BaseResp<CustomerKongKiEntity>>(
            "/backapi/kongkim/appapi/kongkimgr/v1/selectKongkiData"
        ).addBodyMap(map)


        val entityResp = GsonUtil.jsonToObject<BaseResp<CustomerKongKiEntity>>(
            request.buildSync().response, KingKongDataTypeToken().type
        )

        val tempData = if (entityResp != null && entityResp.isSuccessful) {
            entityResp.data
        } else null

        // Copies list and layoutTemplate into a fresh entity, so the caller always gets a non-null
        // object. On failure both fields keep their defaults.
        return CustomerKongKiEntity().apply {
            tempData?.also {
                list = it.list
                layoutTemplate = it.layoutTemplate
            }
        }
    }

    /***
     *  获取客户模块的配置数据
     */

    fun getKingKongItems(districtId: Int): List<CustomerKongKiItemEntity>? {
        val map = LinkedHashMap<String, Any>()

        map["districtID"] = districtId
        map["cityId"] = getCityId()

        val request = BaseBaoBuilder<BaseResp<CustomerKongKiEntity>>(
            "/backapi/kongkim/appapi/kongkimgr/v1/selectKongkiData"
        ).addBodyMap(map)


        // A null at any step (no parsed body, isSuccessful false, or no data) makes kingKongEntity
        // null, and the method then returns a null list.
        val kingKongEntity = GsonUtil.jsonToObject<BaseResp<CustomerKongKiEntity>>(
            request.buildSync()?.response, KingKongItemsTypeToken().type
        )?.takeIf { it.isSuccessful }?.data

        return CustomerKongKiEntity().also {
            it.list = kingKongEntity?.list
        }.list
    }

    /**
     * 请求今日访客数据
     */
    fun getTodayVisitors(current: Int): TodayVisitorResult? {
        val requestParams: MutableMap<String, Any> = LinkedHashMap()
        requestParams["current"] = current
        // Page size is fixed at 10, and current is passed through as given.
        requestParams["size"] = 10
        val response = BaseBaoBuilder<TodayVisitorResult>("/appapi/broker/customer/v1/getTodayVisitors").addBodyMap(requestParams)
            .buildSync()
        val baseResp =
            GsonUtil.jsonToObject<BaseResp<TodayVisitorResult>>(
                response.response, TodayVisitorTypeToken().type
            )
        if (baseResp != null && baseResp.isSuccessful) {
            Log.i("today_customer", "CustomerRepository|requestVisitorData:获取今日访客成功，result = ${baseResp.data}")
        } else {
            // The code and message for the failure log come from the raw response, because the
            // parsed body may be null.
            Log.e(
                "today_customer",
                "CustomerRepository|requestVisitorData:获取今日访客失败，errorCod = ${response.code}" + " && msg = ${response.msg}"
            )
        }
        return baseResp?.data
    }

    /**
     * 更新客户创建状态
     */
    fun updateCreateStatus(customerIds: List<String>): CustomerCreateStatus {
        // The response is not read, and a new CustomerCreateStatus is returned whatever the
        // outcome.
        BaseBaoBuilder<Any>("/appapi/broker/customer/v1/updateCreateStatus").addBodyObj(
            mapOf(
                "customerId" to customerIds
            )
        ).buildSync()
        return CustomerCreateStatus()
    }

}
