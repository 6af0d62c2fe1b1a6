/*
 * Supplies the KongKiEntity to the view. It reads the repository's cached kongKi when useLocal is
 * true and otherwise loads it through HomeModel in a coroutine on mMainScope.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.home.model.HomeModel
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import kotlinx.coroutines.launch

/**
 * 金钢区
 *
 */
class KingKongDelegate : BasePresenter<KingKongDelegate.ImplView>() {
    interface ImplView: IView{
        fun onLoadKingKongSuccess(entity: KongKiEntity?)
    }
    /**
     * 加载金刚区
     */
    fun loadKingKongData(useLocal: Boolean) {
        // The local path calls the view synchronously. The value may be null, since the callback
        // accepts KongKiEntity?.
        if (useLocal) {
            HomeModel.getRepository().run {

                this.kongKi.run {
                    mView.onLoadKingKongSuccess(this)
                }
            }
        } else {
            mMainScope.launch {
                HomeModel.loadKingKongData().run {
                    mView.onLoadKingKongSuccess(this)
                }
            }
        }
    }

    companion object {
        val TAG: String = KingKongDelegate::class.java.simpleName
    }
}
