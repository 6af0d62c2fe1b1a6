/*
 * Captures BaseResp<*> as a full generic type for Gson deserialization.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class BaseRespWildcardToken : TypeToken<BaseResp<*>>()
