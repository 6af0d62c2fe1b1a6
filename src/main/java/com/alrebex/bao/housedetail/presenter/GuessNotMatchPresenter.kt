/*
 * Loads a tag configuration on the presenter's main scope and hands the tags of the "unlike_tip"
 * entry to the view, capped at ten.
 */
package com.alrebex.bao.housedetail.presenter

import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class GuessNotMatchPresenter : BasePresenter<GuessNotMatchPresenter.IImplView>() {

    interface IImplView : IBaseView {
        fun onLoadTagListSuccess(typeList: List<ProductMapEntity.TypeBean>)
    }

    fun getConfigTag() {
        mMainScope.launch {
            SelectBuildRepository.requestGuessNotMatchTagConfig().let { list ->
                for (info in list) {
                    // Only the first "unlike_tip" entry is used. The break ends the scan even when
                    // that entry's tag list is null or empty, and then the view is not called at
                    // all.
                    if (info.productType == "unlike_tip") {
                        // At most ten tags are handed to the view
                        info.typeDto?.takeIf { it.isNotEmpty() }?.let {
                            // Example: 14 tags give the first 10, and 7 tags pass through
                            // unchanged.
                            if (it.size < 10) {
                                mView.onLoadTagListSuccess(it)
                            } else {
                                mView.onLoadTagListSuccess(it.take(10))
                            }
                        }
                        break
                    }
                }
            }
        }
    }

}
