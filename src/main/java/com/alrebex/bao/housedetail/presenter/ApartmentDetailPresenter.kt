/*
 * Assembles the ordered list of blocks for a floor plan detail page, using the given floor plan
 * and data cached under the product id, and passes it to the view in one synchronous call. The
 * block ids follow a fixed order. Block 1 is always added, 2 needs a cached coupon, 3 needs
 * description or defects text, 4 and 19 are the consultant blocks, 5 needs cached support data, 6
 * is always added, and 7 needs other cached floor plans.
 */
package com.alrebex.bao.housedetail.presenter

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import app.housedetail.consult.ProductCache
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.entity.CouponBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.SupportEntity

class ApartmentDetailPresenter : BasePresenter<ApartmentDetailPresenter.IImplView>() {

    /**
     * Decides whether a consultant block may show. On client C, type 4 needs a non-empty list with
     * consultType 1 or 2, and type 19 needs a non-empty list with consultType 3, so one wrapper
     * yields at most one of them; any other type gives false. On other clients only a non-empty
     * list counts. For example, a wrapper with two entries and consultType 3 gives block 19 alone
     * on client C, but both 4 and 19 elsewhere.
     */
    private fun hasData(wrapperEntity: ConsultWrapperEntity, type: String): Boolean {
        //根据类型来做配置显隐数据
        return if (ENV.isClientC()) {
            when (type) {
                "4"->{
                    if (wrapperEntity.consultList.isNullOrEmpty() || wrapperEntity.consultType == 3) {
                        false
                    }else if(wrapperEntity.consultType==1 || wrapperEntity.consultType==2){
                        true
                    }else{
                        false
                    }
                }
                "19"->{
                    if (wrapperEntity.consultList.isNullOrEmpty() || wrapperEntity.consultType != 3) {
                        false
                    }else{
                        true
                    }

                }

                else -> false
            }
        } else {
            !wrapperEntity.consultList.isNullOrEmpty()
        }

    }

    /**
     * 组装户型详情的模块列表
     */
    fun loadChunkBeanList(prodId: String, hotApart: HotApartEntity) {
        val list = ArrayList<ChunkBean>()
        list.add(ChunkBean("1", "", false, hotApart))
        val coupon: CouponBean? = ProductCache.getCoupon(prodId)
        if (coupon != null) {
            list.add(ChunkBean("2", "", false, coupon))
        }
        if (!hotApart.descript.isNullOrEmpty() || !hotApart.layoutDefects.isNullOrEmpty()) {
            list.add(ChunkBean("3", "户型解读", true, hotApart))
        }
        val consult = ProductCache.getConsultWrapper(prodId)
        if (consult != null && hasData(consult, "4")) {
            list.add(ChunkBean("4", "咨询顾问", true, consult))
        }
        val selectConsult = ProductCache.getConsultWrapper(prodId)
        if (selectConsult != null && hasData(selectConsult, "19")) {
            list.add(ChunkBean("19", "甄选顾问", true, selectConsult))
        }
        val support: SupportEntity? = ProductCache.getSupport(prodId)
        if (support != null) {
            list.add(ChunkBean("5", "楼盘位置", true, support))
        }
        // Block 6 is added with a bare placeholder object and carries no data of its own.
        list.add(ChunkBean("6", "楼盘信息", true, Any()))
        //同楼盘中除当前户型外的其他户型
        val otherAparts = ProductCache.getHotApart(prodId)?.filter { it.id != hotApart.id }
        if (!otherAparts.isNullOrEmpty()) {
            list.add(ChunkBean("7", "本楼盘其他户型推荐", true, otherAparts))
        }
        mView.onLoadChunkListSuccess(list)
    }

    interface IImplView : IBaseView {
        fun onLoadChunkListSuccess(list: List<ChunkBean>)
    }

}
