/*
 * Forwards the cached master-plan picture to the view whenever a ProductKey event for the current
 * product is posted on the EventBus. Registration follows the view's attach and detach, and
 * setProdId fixes which product id must match.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import app.housedetail.consult.ProductCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import product.model.ProductKey

class MasterPlanDelegate : BasePresenter<MasterPlanDelegate.ImplView>() {
    private var mProdId: String? = null

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMasterPlanUpdateEvent(event: ProductKey) {
        // Events with another id are ignored; the view is called with whatever ProductCache.getPic
        // returns, which the interface allows to be null.
        if (mProdId == event.getProdId()) {
            val entity = ProductCache.getPic(event.getProdId())
            mView.onMasterPlanSuccess(entity)
        }
    }

    fun setProdId(prodId: String) {
        mProdId = prodId
    }

    interface ImplView : IView {
        /**
         * 楼盘模块请求成功
         */
        fun onMasterPlanSuccess(entity: PicEntity?)

    }

    companion object {
        val TAG = MasterPlanDelegate::class.java.simpleName
    }

    /**
     * Events reach onMasterPlanUpdateEvent on the main thread only between this registration and
     * the unregister in onDetachView.
     */
    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
    }

    override fun onDetachView() {
        EventBus.getDefault().unregister(this)
        super.onDetachView()
    }


}
