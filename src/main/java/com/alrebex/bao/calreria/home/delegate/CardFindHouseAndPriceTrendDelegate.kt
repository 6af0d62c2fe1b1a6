/*
 * Presenter that loads the home price item and the house-find card data in one coroutine on
 * mMainScope and hands both to the view in a single callback.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import com.alrebex.bao.calreria.home.bean.HouseFindEntity

import app.home.data.RemoteHomeDataSource

import kotlinx.coroutines.launch

class CardFindHouseAndPriceTrendDelegate : BasePresenter<CardFindHouseAndPriceTrendDelegate.ImplView>() {

    interface ImplView : IView {
        fun onLoadHomePriceSuccess(homePriceItem:HomePriceItemEntity?, entity: HouseFindEntity?)
    }

    fun loadHouseFindAndHomePriceData(skipHomePrice:Boolean) {
        mMainScope.launch {
            // The two requests run one after the other; skipping the price request passes null as
            // homePrice, while the house-find request runs in every case.
            val homePrice =
                if (!skipHomePrice) RemoteHomeDataSource.requestHomePrice() else null
            val houseFind = RemoteHomeDataSource.requestHouseFindCardData()
            mView.onLoadHomePriceSuccess(homePrice, houseFind)
        }
    }
}
