/*
 * Shows the message centre as a single-column list that the user can pull to refresh. The
 * presenter loads the list and reports back through loadMessageSuccess or loadMessageFailed.
 * Deletes follow the path deleteMessage, then onDelMessageSuccess, then updateMailMsgList. A bar
 * asking the user to enable notifications appears while system notifications are off, unless the
 * user has dismissed it. Dismissing it sets the shared flag
 * MessageConstant.CLOSE_NOTIFICATION_CHECK, which MessageMainFragment also reads. initContentView
 * must bind the lateinit views before onStart or initData touch them.
 */
package com.alrebex.bao.communication.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.XRecyclerView
import com.alrebex.bao.communication.R
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.bao.communication.presenter.MessageMainPresenterToB
import com.alrebex.lib.commonkit.utils.DataUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.analytics.BuildingTracker
import app.analytics.PageInfo
import app.core.business.communication.MessageConstant
import app.messagelist.MessageListAdapter
import app.log.Logger
import app.core.common.system.util.notification.NotificationUtils

@PageInfo(name = "消息中心")
@Route(path = "/communication/MessageMainActivity")
class MessageMainActivity : BasePresenterActivity<MessageMainPresenterToB, MessageMainPresenterToB.IView>(), MessageMainPresenterToB.IView {
    /**
     * Tag used for the delete-click debug log.
     */
    val TAG = "MessageMainActivityKt"
    lateinit var mRecyclerView: XRecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: MessageListAdapter
    lateinit var mEmptyView: RelativeLayout
    lateinit var mMsgBar: ConstraintLayout
    lateinit var mStartView: TextView
    lateinit var mDeleteView: TextView
    /**
     * True until the first onStart, so that start does not repeat the fetch already begun by
     * initData's auto-refresh.
     */
    var mIsFirstStart = true
    /**
     * Cleared in onPause and only set back to true in initContentView, so only results that arrive
     * before the first pause play the layout animation.
     */
    var isLoadingAnimation = true

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center_layout
    }

    override fun initContentView() {
        super.initContentView()
        mIsFirstStart = true
        isLoadingAnimation = true
        mToolBar.setTitle("消息中心")
        // Hidden until showEmptyView runs, so a new screen starts showing the list area.
        mEmptyView = containerView.findViewById<RelativeLayout>(R.id.rl_empty_layout).apply {
            visibility = View.GONE
        }
        mMsgBar = containerView.findViewById(R.id.msg_bar)
        mStartView = containerView.findViewById(R.id.tv_start)
        mDeleteView = containerView.findViewById(R.id.tv_delete)
        mStartView.setOnClickListener(OpenNotificationSettingsListener)
        // Dismissing hides the bar and also stops it from coming back on later starts.
        mDeleteView.setOnClickListener {
            closeNotificationBar()
        }
        mRecyclerView = findViewById<XRecyclerView>(R.id.recycler_view)
        mRefreshLayout = findViewById(R.id.smart_refresh_layout)
        mAdapter = MessageListAdapter(this)
        mAdapter.setListener(object : MessageListAdapter.OnMessageClickListener {
            override fun onDeleteClick(messageBean: IMessageItem?, position: Int) {
                Logger.debug(TAG, "deleteMessage messageBean=${messageBean},position=${position}")
                // Items of type "20" cannot be deleted. The `!!` throws if the adapter passes a
                // null item.
                if (messageBean!!.type == "20") return
                mPresenter.deleteMessage(messageBean)
            }

            override fun onItemClick(messageBean: IMessageItem?, position: Int) {
                goNewPage(messageBean!!)
            }
        })
        mRecyclerView.adapter = mAdapter
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManager

        // With no item animator, replacing the data with setDatas updates rows without
        // RecyclerView's default change animations.
        mRecyclerView.itemAnimator = null
        //============设置刷新控件======================
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.loadAllMessageList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(false)

        // XRecyclerView's own pull and load-more gestures are off, so only SmartRefreshLayout
        // handles them.
        mRecyclerView.setPullRefreshEnabled(false)
        mRecyclerView.setLoadingMoreEnabled(false)
    }

    object OpenNotificationSettingsListener : View.OnClickListener {
        override fun onClick(v: View?) {
            //打开系统通知设置页面
            NotificationUtils.openNotificationSettings()
        }
    }

    /**
     * The flag is process-wide. Once it is set, isNotificationsEnable returns true without asking
     * the system, so the bar stays hidden here and in the fragment.
     */
    private fun closeNotificationBar() {
        mMsgBar.visibility = View.GONE
        MessageConstant.CLOSE_NOTIFICATION_CHECK = true
    }

    override fun initPresenter(): MessageMainPresenterToB {
        return MessageMainPresenterToB()
    }

    override fun onPause() {
        super.onPause()
        isLoadingAnimation = false
    }

    /**
     * Type "20" items are handed to the presenter's gotoChatList. All other types open the detail
     * route, passing the type as the id and the title as the content.
     */
    private fun goNewPage(messageBean: IMessageItem) {
        if (messageBean.type == "20") {
            mPresenter.gotoChatList(messageBean)
        } else {
            ARouter.getInstance().build("/communication/MessageListDetailActivity")
                    .withString("key_msg_type_id", messageBean.type)
                    .withString("key_msg_type_content", messageBean.title)
                    .navigation()
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        mRecyclerView.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
    }

    override fun initData() {
        super.initData()
        // autoRefresh shows the refresh header and fires onRefresh, which starts the first
        // loadAllMessageList.
        mRefreshLayout.autoRefresh()
    }

    /**
     * A false result is ignored. On true, the presenter reloads the list, which comes back through
     * loadMessageSuccess.
     */
    override fun onDelMessageSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            mPresenter.updateMailMsgList()
        }
    }

    override fun onDelMessageFailed(errorCode: String, errorMsg: String) {
        ToastBao.showShort(errorMsg)
    }

    /**
     * Finishing the refresh with false marks it as failed. The error view then offers a retry
     * through onErrorViewClicked.
     */
    override fun loadMessageFailed(errorMsg: String) {
        mRefreshLayout.finishRefresh(false)
        hideLoadingDialog()
        showGetDataError()
    }

    /**
     * The list is reset to visible first and then swapped for the empty view if needed. For
     * example, an empty result clears the adapter and shows the empty view, while three items
     * replace the adapter's data.
     */
    override fun loadMessageSuccess(messageList: List<IMessageItem>) {
        hideLoadingDialog()
        if (isLoadingAnimation) {
            mRecyclerView.scheduleLayoutAnimation()
        }
        mRefreshLayout.finishRefresh(true)
        removeExceptionView()
        hideEmptyView()
        if (DataUtils.isListEmpty(messageList)) {
            mAdapter.clearData()
            showEmptyView()
        } else {
            mAdapter.setDatas(messageList)
        }

        // The list is not paged, so every result is marked as the last page.
        mRefreshLayout.setNoMoreData(true)

        BuildingTracker.trackMsgPageView()
    }

    fun hideEmptyView() {
        mRecyclerView.visibility = View.VISIBLE
        mEmptyView.visibility = View.GONE
    }

    override fun onErrorViewClicked() {
        super.onErrorViewClicked()
        // A retry has no refresh header, so a loading dialog is shown instead. Either load
        // callback hides it again.
        showLoadingDialog()
        mPresenter.loadAllMessageList()
    }

    override fun onStart() {
        super.onStart()
        // The bar is visible only when system notifications are off and the user has not dismissed
        // it.
        mMsgBar.visibility = if (isNotificationsEnable()) View.GONE else View.VISIBLE

        if (mIsFirstStart) {
            mIsFirstStart = false
        } else {
            mPresenter.loadAllMessageList()
        }
    }

    private fun isNotificationsEnable(): Boolean {
        val isAreNotificationsEnabled = if (!MessageConstant.CLOSE_NOTIFICATION_CHECK) NotificationUtils.areNotificationsEnabled() else true
        Logger.debug("isNotificationsEnable  areNotificationsEnabled=${isAreNotificationsEnabled},MessageConstant.CLOSE_NOTIFICATION_CHECK=${MessageConstant.CLOSE_NOTIFICATION_CHECK}")
        return isAreNotificationsEnabled
    }
}
