/*
 * Delivers the hot-news entity to the view, taken either from the HomeModel repository's hotNews
 * field or from HomeModel.loadHotNews run in a coroutine on mMainScope.
 */
package com.alrebex.bao.calreria.home.delegate

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.home.model.HomeModel
import com.alrebex.bao.calreria.home.bean.HotNewsEntity
import kotlinx.coroutines.launch

/**
 * 热点资讯
 *
 */
class HotNewsDelegate: BasePresenter<HotNewsDelegate.ImplView>() {
    /**
     * 加载热点资讯数据
     */
    fun loadHotNews(isLocal:Boolean) {
        if (isLocal) {
            HomeModel.getRepository().run {

                this.hotNews.run {
                    mView.onLoadHotNewsSuccess(this)
                }
            }
        } else {
            // Whatever loadHotNews returns is passed on unchanged. This method returns before the
            // coroutine delivers it to onLoadHotNewsSuccess.
            mMainScope.launch {
                HomeModel.loadHotNews().run {
                    mView.onLoadHotNewsSuccess(this)
                }
            }
        }
    }

    companion object {
        val TAG: String = HotNewsDelegate::class.java.simpleName
    }

    interface ImplView: IView{
        fun onLoadHotNewsSuccess(entity: HotNewsEntity)
    }
}
