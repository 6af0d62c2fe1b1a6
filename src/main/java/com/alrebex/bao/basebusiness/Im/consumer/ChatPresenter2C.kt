/*
 * Presenter for the consumer chat screen: it loads consultant details for the chat partner and
 * reacts to EventBus events raised from the chat UI. onAttachView stores the view in mActivityView
 * and then registers with EventBus, and onDetachView reverses this, so subscribers run only while
 * a view is attached. The handlers open H5 card pages and re-post card data loaded on the main
 * scope. Two background handlers read state from the attached ChatActivity2C to record a
 * phone-authorisation tracking event and to request opportunity creation after a message is sent.
 */
package com.alrebex.bao.basebusiness.Im.consumer

import app.log.Logger
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.Im.ChatPresenter
import com.alrebex.bao.basebusiness.Im.customMsg.ChatLayoutHelper
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultInfoBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.tencent.imsdk.TIMCustomElem
import com.tencent.qcloud.tim.uikit.modules.chat.event.FindHouseCardEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.LoadFindHouseInfoEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.LoadFindHouseInfoSuccessEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.ReceiveGetPhoneMsgEvent
import com.tencent.qcloud.tim.uikit.modules.chat.event.SendBuildingMsgSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatPresenter2C : ChatPresenter<ChatPresenter2C.View>() {

	interface View : ChatPresenter.IChatView {
		fun getConsulInfoSuccess(consultInfoBean:ConsultInfoBean)
	}

	/**
	 * Tries the consult detail first and reports it through getConsultDetail; only when that
	 * returns null does it fall back to the broker detail, and it logs an error if both are null.
	 */
	override fun getPropertyConsultant(id: String) {
		mMainScope.launch {
			val consultDetail = PublicRepository.requestConsultDetail(id)
			if (consultDetail != null) {
				mView.getConsultDetail(0, consultDetail)
				return@launch
			}
			val consultInfo = PublicRepository.requestBrokerDetail(id)
			if (null == consultInfo){
				Logger.error("ChatPresenter", "获取机构经纪人信息失败")
				return@launch
			}
			mView.getConsulInfoSuccess(consultInfo)
		}
	}

	@Subscribe
	fun goToFindHouseCard(event: FindHouseCardEvent){
		// Builds the H5 URL from ENV.h5Url: for example, fromType 3 with isEdit false gives h5Url
		// + "/card?cardType=3&source=IM消息", and isEdit true uses "/card/editor" instead.
		val baseUrl = ENV.h5Url
		val url = if (event.isEdit){
			baseUrl + String.format("/card/editor?cardType=%d&source=IM消息", event.fromType)
		}else{
			baseUrl + String.format("/card?cardType=%d&source=IM消息", event.fromType)
		}
		ARouterUtil.openWebPage(url)
	}

	@Subscribe
	fun loadHouseCardInfo(findHouse: LoadFindHouseInfoEvent){
		// A null result is still posted as a success event carrying a null list, so subscribers
		// must handle null.
		mMainScope.launch {
			val infoList = PublicRepository.requestFindHouseCardInfo()
			EventBus.getDefault().post(LoadFindHouseInfoSuccessEvent(infoList?.toMutableList()))
		}
	}

	/**
	 * Unregisters only if registered, for example when detach comes without a matching attach, and
	 * clears mActivityView before the base detach runs.
	 */
	override fun onDetachView() {
		//取消所有订阅事件注册
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this)
		mActivityView = null
		super.onDetachView()
	}

	//收到允许查看手机号消息事件处理
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onReceiveGetPhoneMsg(event: ReceiveGetPhoneMsgEvent) {
		Logger.debug("im_phone_track", "收到申请授权手机号事件")
		val messageInfo = event.messageInfo
		// Only custom-element messages can carry the get-phone type, so any other message ends
		// here.
		if (messageInfo.element !is TIMCustomElem) return
		if (mView == null) return
		val consultInfo = (mView as ChatActivity2C).consultInfo
		val chatParamBean = (mView as ChatActivity2C).chatParamBean
		if (consultInfo == null) return
		// When there are no chat params, the tracking call gets an empty selfId.
		val selfId = if (chatParamBean != null) chatParamBean.selfId else ""
		val customMsgBean = ChatLayoutHelper.convertToCustomBean(messageInfo)
		//2表示查看手机号码
		if (customMsgBean != null && customMsgBean.hdb_msgType == CustomMsgBean.MESSAGE_TYPE_GET_PHONE)
			BuildingTracker.trackImPhoneAuth("imAgreeServiceApply", consultInfo, selfId)
	}

	/**
	 * mActivityView is set before registering, so events delivered right after registration
	 * already see the view.
	 */
	override fun onAttachView(view: View) {
		mActivityView = view
		super.onAttachView(view)
		EventBus.getDefault().register(this)
	}

	/**
	 * Holds the attached view for the background handlers and is cleared in onDetachView.
	 */
	private var mActivityView : View? = null

	//监测消息发送成功，首先预检消息是否满足创建商机条件，当满足时，再去创建商机
	//添加优先级 priority = 1
	@Subscribe(priority = 1, threadMode = ThreadMode.BACKGROUND)
	fun onSendMessageSuccess(event: SendBuildingMsgSuccessEvent?) {
		// The safe cast gives null when the view is detached or is not a ChatActivity2C, and then
		// no request is made.
		val chatParamBean = (mActivityView as? ChatActivity2C)?.chatParamBean
		if (chatParamBean == null) {
			Logger.debug("dispatch_data", "---不是流量分发入口")
			return
		}
		val customMsgBean = (mActivityView as? ChatActivity2C)?.customMsgBean
		// Runs the network call on the IO dispatcher. event is nullable, so msgKey may be passed
		// as null.
		GlobalScope.launch(Dispatchers.IO) {

			val baseResp = PublicRepository.requestOpportunities(event?.msgKey, chatParamBean, customMsgBean)
			if (baseResp == null) {
				Logger.error("dispatch_data", "创建商机失败:baseResp == null")
				return@launch
			}
			if (baseResp.isSuccessful){
				Logger.debug("dispatch_data", "创建商机成功")
			}else{
				Logger.error("dispatch_data", "创建商机失败:errCode = " + baseResp.code + " && errInfo = " + baseResp.message)
			}

		}
	}
}
