/*
 * Shared presenter base that binds view V to a list view of items T which can also display a
 * failure message.
 */
package com.alrebex.bao.housedetail.module.welririx.presenter

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IListView

/**
 * 建议宣告展示图列表的基类
 */
open class BaseWelriRixPresenter <V, T> :
    BasePresenter<V>() where V : BaseWelriRixPresenter.IBaseWelriRixView<T> {

    interface IBaseWelriRixView<T>: IListView<T>{
        fun showFailMsg(msg:String)
    }
}
