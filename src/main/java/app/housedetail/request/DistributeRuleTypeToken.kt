/*
 * Subclassing TypeToken keeps BaseResp<DistributeRuleEntity> at runtime, so Gson parses its nested
 * payload.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.google.gson.reflect.TypeToken

class DistributeRuleTypeToken : TypeToken<BaseResp<DistributeRuleEntity>>()
