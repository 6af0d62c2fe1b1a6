/*
 * Fetches the home price entry from the remote data source in a coroutine and passes the result,
 * possibly null, to the view. The companion helpers decide whether the main price and the second
 * price can be used.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.home.data.RemoteHomeDataSource
import com.alrebex.bao.calreria.home.bean.HomePriceItemEntity
import kotlinx.coroutines.launch

/**
 * 首页价格
 *
 */
class HomePriceDelegate:BasePresenter<HomePriceDelegate.ImplView>() {
    interface ImplView: IView{fun onLoadHomePriceSuccess(entity: HomePriceItemEntity?)}

    fun loadHomePrice() {

        mMainScope.launch {
            RemoteHomeDataSource.requestHomePrice().run {
                mView.onLoadHomePriceSuccess(this)
            }
        }
    }

    companion object {
        /**
         * 只有status == 0 同时 price > 0 才可用
         */
        fun isAvailable(entity: HomePriceItemEntity): Boolean {
            // For example, status 0 with price 0 gives false.
            return entity.status == 0 && entity.price > 0
        }

        /**
         * secondData 存在且 status == 0 同时 price > 0 才可用
         */
        fun hasValidSecondPrice(entity: HomePriceItemEntity): Boolean {
            // A missing secondData fails first. A null second price falls back to -1, so it also
            // fails the check.
            return entity.secondData != null
                    && entity.secondData?.status == 0
                    && (entity.secondData?.price ?: -1) > 0
        }

    }
}
