/*
 * Loads the buildings on sale for a product and checks asynchronously whether there is a consult
 * entity for a building, reporting each result to the view. loadSaleHouseList records the product
 * id before requesting, and the delegate is registered with the EventBus for ProductSource events
 * between attach and detach.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.housedetail.domain.entity.SalesBuildingEntity
import app.housedetail.share.UserManager2
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import product.model.ProductSource

class SaleHouseDelegate: BasePresenter<SaleHouseDelegate.ImplView>() {

    private var mProdId: String? = null

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onConsultListUpdateEvent(event: ProductSource) {
        // Reads the event's id and then always fails with a NullPointerException
        event.source
        throw NullPointerException()
    }

    /**
     * 异步查询是否有新聊天
     */
    fun checkHaveConsult(info: BuildingInfoEntity) {
        // This coroutine is launched in GlobalScope on the main dispatcher rather than in
        // mMainScope, and its possibly null result goes to onHaveConsult.
        GlobalScope.launch(Dispatchers.Main) {
            mView.onHaveConsult(UserManager2.fetchConsult(info))
        }
    }

    fun loadSaleHouseList(prodId: String) {
        // The id is stored before the coroutine starts, so it stays set even if the request fails.
        mProdId = prodId
        mMainScope.launch {
            val entity = SelectBuildRepository.requestSalesBuilding(prodId)
            mView.onSaleHouseSuccess(entity)
        }
    }

    interface ImplView : IView {
        /**
         * 在售楼栋返回
         */
        fun onSaleHouseSuccess(entity: SalesBuildingEntity?)

        /**
         * 针对变更了聊天列表做处理
         */
        fun onConsultListChange()

        /**
         * 是否有新聊天
         */
        fun onHaveConsult(entity: ConsultEntity?)
    }

    companion object {
        val TAG = SaleHouseDelegate::class.java.simpleName
    }

    /**
     * Registers after the base attach and unregisters before the base detach, in the same order as
     * the other EventBus delegates.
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
