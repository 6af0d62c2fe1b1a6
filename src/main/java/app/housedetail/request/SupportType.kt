/*
 * Captures the response type wrapping SupportEntity so Gson can deserialize supporting data.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.google.gson.reflect.TypeToken

class SupportType : TypeToken<BaseResp<SupportEntity>>()
