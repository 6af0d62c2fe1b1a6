/*
 * Loads support information for a product id and passes the result, null included, to the view. A
 * non-null result is first stored in ProductCache, and then a ProductTag event is posted on
 * EventBus so other listeners learn that this product's cached data has changed.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import app.housedetail.request.SelectBuildRepository
import app.housedetail.consult.ProductCache
import product.model.ProductTag
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SupportDelegate : BasePresenter<SupportDelegate.ImplView>() {

    companion object {
        val TAG = SupportDelegate::class.java.simpleName
    }

    fun loadBuildingSupport(prodId: String) {
        mMainScope.launch {
            val entity = SelectBuildRepository.requestSupport(prodId)
            if (entity != null) {
                // The entry is cached before the event is posted, so subscribers that react to the
                // ProductTag can already read the new entry.
                ProductCache.setSupport(prodId, entity)
                EventBus.getDefault().post(ProductTag(prodId))
            }
            // The view is called even when the request gave null.
            mView.onSupportSuccess(entity)
        }
    }

    interface ImplView : IView {
        fun onSupportSuccess(entity: SupportEntity?)
    }
}
