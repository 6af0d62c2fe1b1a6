/*
 * A presenter with no behavior of its own, bound to a view interface that adds nothing to IView.
 */
package com.alrebex.bao.housedetail.presenter

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView

class PicturePreViewPresenter : BasePresenter<PicturePreViewPresenter.IImplView>() {

    interface IImplView : IView {
    }

}
