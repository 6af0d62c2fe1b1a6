/*
 * Posts the caller's params to the coupon query endpoint and returns the decoded couponList. It
 * falls back to a new empty ArrayList in four cases: parsing yields null, the response is
 * unsuccessful, data is missing, or its list is missing. Callers never receive null from this
 * method.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseListResponse
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 获取优惠券列表请求
 */
class CouponListRequest(private val params: Map<String, Any?>) {

    /**
     * This token lets Gson build the two-level generic BaseResp<BaseListResponse<CouponEntity>>.
     */
    class CouponListType : TypeToken<BaseResp<BaseListResponse<CouponEntity>>>()

    suspend fun load(): List<CouponEntity> {
        
        val resp = BaseBaoBuilder<Any>("/backapi/marketing/appapi/coupon/v2/queryCouponList")
            .addBodyMap(params)
            .buildSync().let { restResponse ->

               GsonUtil.jsonToObject<BaseResp<BaseListResponse<CouponEntity>>>(
                 restResponse.response,
                 CouponListType().type
             )
            }

        return if (resp !=null &&resp.isSuccessful) {
            // A successful reply with null data or a null couponList still gives an empty list.
            resp.data?.couponList ?: ArrayList()
        } else {
            ArrayList()
        }
    }
}
