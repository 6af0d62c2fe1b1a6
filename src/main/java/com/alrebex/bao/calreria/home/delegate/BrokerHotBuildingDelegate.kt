/*
 * Presenter that delivers the broker hot-building entity to its view, taken either from the
 * in-memory HomeModel repository or from a network load.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.home.bean.BrokerHotEstateEntity

import app.home.model.HomeModel

import kotlinx.coroutines.launch

class BrokerHotBuildingDelegate : BasePresenter<BrokerHotBuildingDelegate.ImplView>() {
    companion object{
        val TAG: String = BrokerHotBuildingDelegate::class.java.simpleName
    }
    /**
     * With local true the result arrives synchronously on the caller's thread; otherwise it
     * arrives later from mMainScope and may be null.
     */
    fun loadBrokerHotBuilding(local: Boolean) {
        if (local) {
            val entity: BrokerHotEstateEntity = HomeModel.getRepository().brokerHotEstate
            mView.onLoadHotBuildingSuccess(entity)
        } else {
            mMainScope.launch {
                val entity: BrokerHotEstateEntity? = HomeModel.loadBrokerHotBuilding()
                mView.onLoadHotBuildingSuccess(entity)
            }
        }
    }

    interface ImplView : IView {
        fun onLoadHotBuildingSuccess(entity: BrokerHotEstateEntity?)
    }
}
