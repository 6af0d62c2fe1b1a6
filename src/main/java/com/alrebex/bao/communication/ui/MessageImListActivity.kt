/*
 * Binds MessageListAdapter to the presenter. The adapter reports row taps and delete taps; the
 * presenter loads or deletes and answers through loadSuccess, loadFailed and onDelMessageFailed.
 * Loading starts from onStart, from pull-to-refresh, and after a late IM login in initData. Every
 * load result ends the refresh spinner.
 */
package com.alrebex.bao.communication.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.messagelist.MessageListAdapter
import app.routing.ARouterUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.Im.ImManager
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.XRecyclerView
import com.alrebex.bao.communication.R
import com.alrebex.bao.communication.bean.IMessageItem
import com.alrebex.bao.communication.presenter.MessageImListPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

/**
 * The agent's IM conversations (ConversationManagerKit, through MessageImListPresenter): each row shows the
 * peer, the last message and the unread count; a row opens its chat, its "删除" deletes the conversation.
 */
@Route(path = "/communication/MessageImListDetailActivity")
class MessageImListActivity : BasePresenterActivity<MessageImListPresenter, MessageImListPresenter.IView>(),
    MessageImListPresenter.IView {
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: MessageListAdapter

    override fun getLayoutId(): Int = R.layout.message_list_detail_layout

    override fun initPresenter(): MessageImListPresenter = MessageImListPresenter()

    override fun initContentView() {
        super.initContentView()
        mToolBar.setTitle("聊天消息")
        mRefreshLayout = findViewById(R.id.smart_refresh_layout)
        val recyclerView = findViewById<XRecyclerView>(R.id.recycler_view)
        mAdapter = MessageListAdapter(this)
        mAdapter.setListener(object : MessageListAdapter.OnMessageClickListener {
            override fun onDeleteClick(messageBean: IMessageItem?, position: Int) {
                // Deletion goes through the presenter; a failure comes back in onDelMessageFailed
                // as a toast.
                mPresenter.deleteMessage(messageBean)
            }

            override fun onItemClick(messageBean: IMessageItem?, position: Int) {
                // A null row opens nothing; the row's id and title become the chat's peer and
                // heading.
                if (messageBean != null) ARouterUtil.goToChat2B(messageBean.id, messageBean.title, null, 0)
            }
        })
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The list's own pull and load-more are off, so only SmartRefreshLayout handles pulling.
        // Load-more is off there too, so the list is always loaded whole.
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.setLoadingMoreEnabled(false)
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setOnRefreshListener { mPresenter.loadAllMessageList() }
    }

    // Opened without an IM login (the customer tab's entry), it logs in first, as the message centre does.
    override fun initData() {
        super.initData()
        if (!ImManager.getInstance().isLoginIM()) {
            ImManager.getInstance().autologin(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    // Loads only after the login succeeds; if it fails, only a toast shows.
                    mPresenter.loadAllMessageList()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    ToastUtil.toastLongMessage("IM未登录，无法和置业顾问聊天")
                }
            })
        }
    }

    // Loaded whenever the list shows again, so a chat's read marks and new messages are in it.
    override fun onStart() {
        super.onStart()
        mPresenter.loadAllMessageList()
    }

    override fun loadSuccess(dataList: List<IMessageItem>?) {
        // Ends the refresh spinner whether or not the load came from a pull.
        mRefreshLayout.finishRefresh(true)
        // Clears any earlier empty or error view before choosing what to show.
        removeExceptionView()
        // null and empty both clear the adapter before the empty view shows, so stale rows do not
        // stay behind it.
        if (dataList.isNullOrEmpty()) {
            mAdapter.clearData()
            showEmptyView("暂无聊天消息", R.drawable.message_empty_pic_new)
        } else {
            mAdapter.setDatas(dataList)
        }
    }

    override fun loadFailed(message: String?) {
        // The adapter keeps its rows on failure; only the spinner stops and the message is shown.
        mRefreshLayout.finishRefresh(false)
        ToastBao.showShort(message)
    }

    override fun onDelMessageFailed(errorCode: String?, msg: String?) {
        ToastBao.showShort(msg)
    }
}
