package customer.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import com.google.gson.reflect.TypeToken

/***
 * 金刚位配置数据
 */
class KingKongDataTypeToken : TypeToken<BaseResp<CustomerKongKiEntity>>()
