/*
 * Pushes cached support data to the view when a ProductTag event for the same product arrives on
 * the EventBus. The delegate registers with the bus on attach and unregisters on detach, and
 * setProdId chooses which events get through.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import app.housedetail.consult.ProductCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import product.model.ProductTag

class LocationDelegate: BasePresenter<LocationDelegate.ImplView>() {

    private var mProdId: String? = null

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onSupportUpdateEvent(event: ProductTag) {
        // Until setProdId is called mProdId is null, so events for other products are dropped; the
        // entity comes from ProductCache, not from the event itself.
        if (mProdId == event.getProdId()) {
            val entity = ProductCache.getSupport(event.getProdId())
            mView.onSupportSuccess(entity)
        }
    }

    fun setProdId(prodId: String){
        mProdId = prodId
    }


    interface ImplView : IView {

        /**
         * 楼盘模块请求成功
         */
        fun onSupportSuccess(entity: SupportEntity?)

    }

    companion object {
        val TAG = LocationDelegate::class.java.simpleName
    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
    }

    override fun onDetachView() {
        EventBus.getDefault().unregister(this)
        super.onDetachView()
    }
}
