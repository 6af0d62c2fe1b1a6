package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.FloatEntity
import com.google.gson.reflect.TypeToken

/**
 * FloatEntity 列表类型
 */
class FloatEntityListType : TypeToken<BaseResp<List<FloatEntity>>>()
