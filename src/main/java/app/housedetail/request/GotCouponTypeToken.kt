/*
 * Carries erased-away type BaseResp<Int> so Gson reads an Int payload.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.google.gson.reflect.TypeToken

class GotCouponTypeToken : TypeToken<BaseResp<Int>>()
