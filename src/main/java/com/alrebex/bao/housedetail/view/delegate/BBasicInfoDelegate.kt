/*
 * Pushes cached support data to the view whenever a product tag event arrives on the default
 * EventBus, for as long as a view is attached. The subscription is registered only after
 * super.onAttachView runs and is removed before super.onDetachView runs, so events are delivered
 * only between the base class's attach and detach.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import app.housedetail.consult.ProductCache
import product.model.ProductTag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BBasicInfoDelegate : BasePresenter<BBasicInfoDelegate.ImplView>() {

    companion object {
        val TAG = BBasicInfoDelegate::class.java.simpleName
    }

    /**
     * 监听support信息的变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onSupportUpdateEvent(event: ProductTag) {
        val support = ProductCache.getSupport(event.getProdId())
        // If the event's product has no cached support, the event is ignored.
        if (support != null) {
            mView.onSupportSuccess(support)
        }

    }

    override fun onAttachView(view: ImplView) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
    }

    override fun onDetachView() {
        EventBus.getDefault().unregister(this)
        super.onDetachView()
    }

    interface ImplView : IView {

        fun onSupportSuccess(entity: SupportEntity)
    }
}
