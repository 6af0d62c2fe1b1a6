/*
 * Suspending wrapper that moves each blocking CustomerRepository call onto the IO dispatcher, so
 * coroutines can call it without blocking their own thread. Each method delegates to one
 * repository call and returns its result as is. The exception is the parameterless kong-ki load,
 * which also stores the layout template in SPUtils and replaces the KongKiItemMapper contents when
 * the returned list is non-empty.
 */
package customer.model

import app.customer.filter.KongKiItemMapper
import app.storage.SPUtils
import com.alrebex.bao.customer.bean.CustomerCountBean
import com.alrebex.bao.customer.bean.CustomerCreateStatus
import com.alrebex.bao.customer.bean.CustomerDataBean
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.customer.bean.TodayVisitorResult
import customer.repository.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CustomerModel {
    init {
        CustomerDataBean()
    }

    /**
     * 加载数据刷新金刚位数据
     */
    suspend fun loadKingKongData(districtId: Int): List<CustomerKongKiItemEntity>? {
        return withContext(Dispatchers.IO) {
            // Yields null when the request fails or returns no data.
            CustomerRepository.getKingKongItems(districtId)
        }
    }

    /**
     * 加载数据刷新金刚位数据
     */
    suspend fun loadKingKongData(): CustomerKongKiEntity {
        return withContext(Dispatchers.IO) {
            CustomerRepository.getKingKongData().apply {
                // Caching happens only for a non-empty list, so an empty or failed response keeps
                // the template and mapper contents stored earlier.
                takeIf {
                    list.isNullOrEmpty().not()
                }?.also {
                    SPUtils.put("customer_kong_ki_layout_template", it.layoutTemplate)
                    KongKiItemMapper.replaceAll(it.list)
                }
            }
        }
    }

    /**
     * 请求客户数量统计数据
     */
    suspend fun requestCustomerCount(): CustomerCountBean {
        return withContext(Dispatchers.IO) {
            CustomerRepository.getCustomerCount()
        }
    }


    /**
     * 请求今日访客数据
     */
    suspend fun requestVisitorData(current: Int): TodayVisitorResult? {
        return withContext(Dispatchers.IO) {
            CustomerRepository.getTodayVisitors(current)
        }
    }


    suspend fun updateCreateStatus(customerIds: List<String>): CustomerCreateStatus {
        return withContext(Dispatchers.IO) {
            CustomerRepository.updateCreateStatus(customerIds)
        }
    }

}
