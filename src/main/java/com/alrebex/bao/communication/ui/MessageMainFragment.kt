/*
 * Shows the message centre as a two-column grid inside BaseListFragment. The base class supplies
 * the refresh layout, the recycler, and the pageNumber, isFirstLoad and loadingDialog members. It
 * builds the view through createAdapter and buildLayoutManager. Refreshes and resumes call the
 * presenter's loadAllMessageList, which answers through loadMessageSuccess or loadMessageFailed.
 * The fragment shares MessageConstant.CLOSE_NOTIFICATION_CHECK with MessageMainActivity to keep a
 * dismissed notification bar hidden.
 */
package com.alrebex.bao.communication.ui

import android.os.MessageQueue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.communication.R
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.bao.communication.presenter.MessageMainPresenterToC
import com.alrebex.lib.commonkit.utils.DataUtils
import app.routing.ARouterUtil
import app.analytics.BuildingTracker
import app.core.business.communication.MessageConstant
import app.messagelist.MessageListAdapter
import app.core.common.system.util.notification.NotificationUtils

class MessageMainFragment : BaseListFragment<MessageMainPresenterToC, MessageMainPresenterToC.IView, IMessageItem>(), MessageListAdapter.OnMessageClickListener, MessageMainPresenterToC.IView {
    /**
     * Stays null if initView receives no root view. Every use is null-safe.
     */
    var mEmptyView: RelativeLayout? = null
    /**
     * Cleared in onStop. The next onResume skips the animation once and resets it to true, so a
     * resume without a stop before it animates.
     */
    var isLoadingAnimation = true

    object FragmentOpenNotificationSettingsListener : View.OnClickListener {
        override fun onClick(v: View?) {
            //打开系统通知设置页面
            NotificationUtils.openNotificationSettings()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center_layout_c
    }


    override fun getWording(): String {
        return "暂无消息"
    }

    override fun createAdapter(): MultiItemTypeAdapter<IMessageItem> {
        // The adapter is backed by the base class's `datas` list.
        val messageListAdapter = MessageListAdapter(context, datas)
        messageListAdapter.setListener(this)
        return messageListAdapter
    }

    override fun buildLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Items with DISPLAY_MODE_HALF take 1 of the 2 spans, so two of them in a row share a
        // line. Other items, and positions with no item, take the full width of 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val messageBean = mAdapter.getItemAtPosition(position) as IMessageItem?
                return if (messageBean?.displayMode == MessageConstant.DISPLAY_MODE_HALF) 1 else 2
            }
        }
        return gridLayoutManager
    }

    override fun setCanLoadMore(): Boolean = false

    override fun getDrawableId(): Int {
        return R.drawable.message_empty_pic_new
    }

    override fun initPresenter(): MessageMainPresenterToC {
        return MessageMainPresenterToC()
    }

    /**
     * Does not call super. autoRefresh triggers the refresh that leads to the first fetch.
     */
    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        mEmptyView = rootView?.findViewById<RelativeLayout>(R.id.rl_empty_layout)

        view?.findViewById<TextView>(R.id.tv_start)?.setOnClickListener(FragmentOpenNotificationSettingsListener)
        // Hides the bar and sets the shared flag, so later resumes keep it hidden.
        view?.findViewById<TextView>(R.id.tv_delete)?.setOnClickListener {
            view?.findViewById<View>(R.id.msg_bar)?.visibility = View.GONE
            MessageConstant.CLOSE_NOTIFICATION_CHECK = true
        }
    }

    override fun onStop() {
        super.onStop()
        isLoadingAnimation = false
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<View>(R.id.msg_bar)?.visibility = if (isNotificationsEnable()) View.GONE else View.VISIBLE
        if (isLoadingAnimation) {
            // Returning false runs the handler once, when the main queue is idle. requestLayout
            // then makes the scheduled layout animation play.
            addIdleHandler(MessageQueue.IdleHandler {
                mRecyclerView?.scheduleLayoutAnimation()
                mRecyclerView?.requestLayout()
                false
            })
        } else {
            isLoadingAnimation = true
        }
        // The first load is left to initData's auto-refresh. Every later resume reloads the list.
        if (!isFirstLoad)
            mPresenter.loadAllMessageList()
    }

    /**
     * Type "11" refreshes the market unread count before opening its route. Type "15" opens a chat
     * with the item's id and title. All other types open the detail route.
     */
    private fun goNewPage(messageBean: IMessageItem) {
        when (messageBean.type) {
            "11" -> {
                mPresenter.updateMarketUnReadCount()
                ARouter.getInstance().build("/consumer/price/trend").navigation()
            }
            "15" -> {
                ARouterUtil.goToChat2C(messageBean.id, messageBean.title, null, null, false)
            }
            else -> {
                ARouter.getInstance().build("/communication/MessageListDetailActivity")
                        .withString("key_msg_type_id", messageBean.type)
                        .withString("key_msg_type_content", messageBean.title)
                        .navigation()
            }
        }
    }

    override fun showEmptyView() {
        mRecyclerView?.visibility = View.GONE
        mEmptyView?.visibility = View.VISIBLE

    }

    override fun showLoadingDialog() {
        loadingDialog?.show()
    }

    override fun hideLoadingDialog() {
        loadingDialog?.hide()
    }


    private fun hideEmptyView() {
        mRecyclerView?.visibility = View.VISIBLE

        mEmptyView?.visibility = View.GONE

    }

    override fun loadMessageSuccess(messageList: List<IMessageItem>) {

        hideLoadingDialog()
        // The animation plays only when the adapter was empty before this result, such as on the
        // first load.
        if (mAdapter.getDatas().size == 0)
            mRecyclerView?.scheduleLayoutAnimation()

        // The refresh header closes after a 500 ms delay.
        mRefreshLayout.finishRefresh(500)
        removeExceptionView()
        hideEmptyView()
        if (DataUtils.isListEmpty(messageList)) {
            mAdapter.clearData()
            showEmptyView()
        } else {
            mAdapter.setDatas(messageList)
        }

        mRefreshLayout.setNoMoreData(true)
        //埋点
        BuildingTracker.trackMsgPageView()
    }


    override fun loadMessageFailed(errorMsg: String) {

        // Clears the old items before the base class shows its failure state.
        mAdapter.clearData()
        loadFailed()

    }

    override fun onDelMessageSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            mPresenter.updateMailMsgList()
        }
    }

    override fun onDelMessageFailed(errorCode: String?, errorMsg: String?) {
        ToastBao.showShort(errorMsg)
    }

    /**
     * Null items are ignored, and items of type "20" are never deleted.
     */
    override fun onDeleteClick(messageBean: IMessageItem?, position: Int) {
        messageBean?.let {
            if (it.type == "20") return
            mPresenter.deleteMessage(it)
        }
    }

    override fun onItemClick(messageBean: IMessageItem?, position: Int) {
        messageBean?.let {
            goNewPage(it)
        }
    }

    /**
     * The params are ignored. The page is reset to 1 and the whole list is reloaded.
     */
    override fun fetchListItems(params: Map<String, Any>) {
        pageNumber = 1
        mPresenter.loadAllMessageList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Once the user has dismissed the bar, this returns true without asking the system.
     */
    private fun isNotificationsEnable(): Boolean {
        val isAreNotificationsEnabled = if (!MessageConstant.CLOSE_NOTIFICATION_CHECK) NotificationUtils.areNotificationsEnabled() else true
        return isAreNotificationsEnabled
    }

}
