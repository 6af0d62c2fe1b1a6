package customer.repository

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.customer.bean.TodayVisitorResult
import com.google.gson.reflect.TypeToken

/**
 * 请求今日访客数据
 */
class TodayVisitorTypeToken : TypeToken<BaseResp<TodayVisitorResult>>()
