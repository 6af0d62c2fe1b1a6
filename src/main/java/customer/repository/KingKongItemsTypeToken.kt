package customer.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import com.google.gson.reflect.TypeToken

/***
 * 请求金刚位 区位数据
 */
class KingKongItemsTypeToken : TypeToken<BaseResp<CustomerKongKiEntity>>()
