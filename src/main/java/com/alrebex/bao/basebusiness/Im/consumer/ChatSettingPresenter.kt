/*
 * Presenter for the chat settings screen; its view contract adds nothing to IView.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView

class ChatSettingPresenter : BasePresenter<ChatSettingPresenter.IChatSettingView>() {

    interface IChatSettingView : IView

}
