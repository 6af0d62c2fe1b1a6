/*
 * Relays the TBS core-loaded event from the default EventBus to the attached view, and subscribes
 * only for the span between attach and detach.
 */
package com.alrebex.bao.housedetail.presenter

import com.alrebex.bao.basebusiness.event.TBSCoreEvent
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购房电子手册数据presenter
 */
class BrochureInfoPresenter : BasePresenter<BrochureInfoPresenter.IImplView>() {

	override fun onDetachView() {
		EventBus.getDefault().unregister(this)
		super.onDetachView()
	}

	/**
	 * 接收TBS 内核加载完成事件
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	fun onTbsCoreInitEvent(event: TBSCoreEvent) {
		mView.onTbsCoreInitSuccess()
	}


	override fun onAttachView(view: IImplView) {
		super.onAttachView(view)
		// Registration comes after super.onAttachView. Each attach must be matched by a detach,
		// because EventBus rejects registering the same subscriber twice.
		EventBus.getDefault().register(this)
	}

	interface IImplView : IBaseView {
		/**
		 * 内核加载完成回调
		 */
		fun onTbsCoreInitSuccess()
	}
}
