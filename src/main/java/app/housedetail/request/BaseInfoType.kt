/*
 * Keeps the generic building-info response type so Gson can rebuild it at runtime.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class BaseInfoType : TypeToken<BaseResp<BuildingInfoEntity>>()
