package customer.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.customer.bean.CustomerCountBean
import com.google.gson.reflect.TypeToken

/**
 * 客户数量统计数据
 */
class CustomerCountTypeToken : TypeToken<BaseResp<CustomerCountBean>>()
