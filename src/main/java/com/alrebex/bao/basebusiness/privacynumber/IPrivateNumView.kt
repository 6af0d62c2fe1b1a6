/*
 * View callback for privacy-number style requests, reporting a success flag, style text and
 * consult entity together.
 */
package com.alrebex.bao.basebusiness.privacynumber

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView

interface IPrivateNumView : IBaseView {
    fun onGetNumStyleSuccess(isSuccess: Boolean, style: String?, consultEntity: ConsultEntity?)
}
