/*
 * Captures BaseResp<List<ProductMapEntity>> as a runtime type so Gson can parse dictionary
 * responses.
 */
package app.building.config

import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class DictProductTypeToken : TypeToken<BaseResp<List<ProductMapEntity>>>()
