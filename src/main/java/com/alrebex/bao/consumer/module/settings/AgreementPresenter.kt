/*
 * Binds a presenter with no members to a view contract that adds nothing.
 */
package com.alrebex.bao.consumer.module.settings

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView

class AgreementPresenter : BasePresenter<AgreementPresenter.IAgreementView>() {
    interface IAgreementView : IBaseView
}
