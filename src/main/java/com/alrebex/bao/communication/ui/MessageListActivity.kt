/*
 * Pages through the messages of one type, named by intent extras, in a pull-to-refresh list, and
 * routes a tapped message to its target. A refresh clears the cursor (`lastId`, `lastSendTime`)
 * and asks the presenter for the first page. Load-more takes the last shown item's id and send
 * time as the cursor. The presenter answers through the `IView` callbacks, which replace or append
 * to `datas`, the same list the adapter renders, and then notify the adapter. A page shorter than
 * `pageSize` turns load-more off.
 */
package com.alrebex.bao.communication.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.OnRecyclerItemClickListener
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.XRecyclerView
import com.alrebex.bao.communication.R
import com.alrebex.bao.communication.core.MessageBean
import com.alrebex.bao.communication.presenter.MessageListPresenter
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import app.analytics.Analytics
import app.push.PushBusinessManager
import app.core.business.common.push.PushJumper
import com.alrebex.bao.communication.center.IMessageCenter
import communication.push.MessagePushInfo
import app.image.AppHolder
import app.log.Logger

import java.util.HashMap

@SuppressWarnings("all")
@Route(path = "/communication/MessageListDetailActivity")
class MessageListActivity : BasePresenterActivity<MessageListPresenter, MessageListPresenter.IView>(), MessageListPresenter.IView {

    val TAG: String = "MessageListDetailActivity"

    private var mRecyclerView: XRecyclerView? = null
    private var mAdapter: MultiItemTypeAdapter<MessageBean>? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mTypeId: String? = null
    private var mTypeTitle: String? = null
    /**
     * The adapter is built on this exact list in `createAdapter`, so it must be mutated in place,
     * never reassigned, or the list would stop showing changes.
     */
    private val datas: MutableList<MessageBean> = mutableListOf()

    /**
     * -1 means "no cursor": `getFetchListItemsParams` then omits `id`, which is how a refresh asks
     * for the first page.
     */
    private var lastId: Long = -1L
    private var lastSendTime: String? = null
    /**
     * This is both the requested page size and the end test: with 10, a page of 7 items marks no
     * more data.
     */
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return if (ENV.isClientB()) {
            R.layout.message_list_detail_layout
        } else {
            R.layout.message_list_detail_layout_c
        }
    }

    override fun initContentView() {
        super.initContentView()

        containerView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_white_2_color))

        mRecyclerView = findViewById(R.id.recycler_view)
        mRefreshLayout = findViewById(R.id.smart_refresh_layout)

        mAdapter = createAdapter()
        mRecyclerView!!.setAdapter(mAdapter)
        mRecyclerView!!.setLayoutManager(buildLayoutManager())
        buildItemDecorations()?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    mRecyclerView!!.addItemDecoration(it!!)
                }
            }
        }
        mRecyclerView!!.itemAnimator = null
        // Bridges the refresh layout's gestures to the private `onRefresh`/`onLoadMore`, which
        // build the request parameters.
        mRefreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefresh()
            }

        })

        mRecyclerView!!.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRecyclerView) {
            override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {

            }

            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                // Adapter positions count the header rows of `XRecyclerView`, the refresh header
                // included, so they are subtracted to index `datas`. For example, adapter position
                // 3 with one header maps to `datas[2]`. The range check drops taps on header or
                // footer rows.
                val pos = vh.adapterPosition - mRecyclerView!!.headers_includingRefreshCount
                Logger.error(TAG, "pos=${pos}")
                if (pos < 0 || pos >= datas.size) return
                val itemBean = datas[pos]
                onItemViewClick(itemBean)
            }
        })


        mRefreshLayout!!.setEnableRefresh(true)
        mRefreshLayout!!.setEnableLoadMore(true)

        // With these off, only the `SmartRefreshLayout` callbacks above start a load.
        mRecyclerView!!.setPullRefreshEnabled(false);
        mRecyclerView!!.setLoadingMoreEnabled(false);
    }

    override fun initData() {
        super.initData()
        // Both extras are required. Without them the screen closes before any request, so the
        // later `mTypeId!!` in `getFetchListItemsParams` has a value.
        mTypeId = intent.getStringExtra("key_msg_type_id")
        mTypeTitle = intent.getStringExtra("key_msg_type_content")
        //类型为空的话，也不进
        if (TextUtils.isEmpty(mTypeId) || TextUtils.isEmpty(mTypeTitle)) {
            Logger.error(TAG, "mTypeId=${mTypeId},mTypeTitle=${mTypeTitle}")
            finish()
            return
        }

        mToolBar.setTitle(mTypeTitle)
        // This fires the `onRefresh` listener, which loads the first page.
        mRefreshLayout!!.autoRefresh()
    }

    /**
     * Logs the click first, then picks one route. A method code of 1004 goes to `PushJumper`.
     * Otherwise, `isDirectUrl == 1` hands the info to `PushBusinessManager`. Any other value opens
     * `MsgMiddleActivity` with the info passed as a serializable extra.
     */
    fun onItemViewClick(messageBean: MessageBean) {
        track(messageBean)
        var messagePushInfo = MessagePushInfo(messageBean)
        if (messagePushInfo.getMethodCode() == 1004) {
            PushJumper.jump(this, messagePushInfo)
        } else {
            if (messagePushInfo.isDirectUrl == 1) {
                PushBusinessManager.getInstance().handlePushInfo(messagePushInfo, false)
            } else {
                ARouter.getInstance().build("/communication/MsgMiddleActivity")
                    .withSerializable("msg_go_jump", messagePushInfo)
                    .navigation()
            }
        }

    }

    fun track(messageBean: MessageBean) {
        val map: MutableMap<String, Any> = HashMap()
        val msgTitle: String = messageBean.title
        map["msgName_var"] = msgTitle
        val msgID: String = if (StringUtils.isEmpty(messageBean.msgId)) "" else messageBean.msgId
        map["msgID_var"] = msgID
        // Only a `pushType` of exactly "0" gets the first label; any other value, null included,
        // gets the second.
        val pushType: String =
            if ("0" == messageBean.pushType) "手动推送" else "系统推送"
        map["pushType_var"] = pushType
        val pushID: String = messageBean.msgId
        map["pushID_var"] = pushID
        Analytics.trackEventWithMap("msgClassClick", map)
    }

    override fun showEmptyView() {
        super.showEmptyView("消息为空", R.drawable.message_empty_pic_new)
    }

    override fun loadEmpty() {
        TODO("Not yet implemented")
    }

    /**
     * Ends the refresh as failed and shows the error view; the rows already in `datas` are kept.
     */
    override fun loadFailed(message: String?) {
        mRefreshLayout!!.finishRefresh(false)
        hideLoadingDialog()
        showGetDataError()
    }

    override fun loadMoreFailed() {
        mRefreshLayout!!.finishLoadMore(false)
    }

    /**
     * An empty page only stops further load-more. A non-empty page is appended, and it also stops
     * load-more when it is shorter than `pageSize`.
     */
    override fun loadMoreSuccess(list: MutableList<MessageBean>?) {
        mRefreshLayout!!.finishLoadMore(true)
        if (DataUtils.isListEmpty(list)) {
            mRefreshLayout!!.setNoMoreData(true)
        } else {
            removeExceptionView()
            datas.addAll(list!!)
            mAdapter!!.notifyDataSetChanged()
            if (list.size < pageSize) {
                mRefreshLayout!!.setNoMoreData(true)
            }
        }
    }

    /**
     * A refresh replaces the whole list. It also sets no-more-data both ways, which re-enables
     * load-more after an earlier end. For example, 10 items leaves load-more on, while 4 turns it
     * off. An empty result clears the rows and shows the empty view.
     */
    override fun loadSuccess(list: MutableList<MessageBean>?) {
        hideLoadingDialog()
        mRefreshLayout!!.finishRefresh(true)
        removeExceptionView()

        if (DataUtils.isListEmpty(list)) {
            datas.clear()
            mAdapter!!.notifyDataSetChanged()

            mRefreshLayout!!.setNoMoreData(true)

            showEmptyView()
        } else {
            datas.clear()
            datas.addAll(list!!)
            mAdapter!!.notifyDataSetChanged()

            mRefreshLayout!!.setNoMoreData(list.size < pageSize)
        }
    }

    override fun initPresenter(): MessageListPresenter {
        return MessageListPresenter()
    }

    fun buildLayoutManager(): RecyclerView.LayoutManager? {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    /**
     * Returns null, so `initContentView` adds no decorations.
     */
    fun buildItemDecorations(): List<RecyclerView.ItemDecoration?>? {
        return null
    }

    fun createAdapter(): MultiItemTypeAdapter<MessageBean>? {
        val layoutId = if (ENV.isClientB()) {
            R.layout.adapter_list_msg_item
        } else {
            R.layout.adapter_list_msg_item_c
        }

        val multiItemTypeAdapter = object : CommonAdapter<MessageBean>(
            this,
            layoutId,
            datas
        ) {
            // Binds one row. With `displayType` "0", the title and content go in their own views.
            // With "1", the title view is hidden and the content view shows the title, or the
            // content if the title is empty. Other `displayType` values set neither text view.
            override fun convert(holder: ViewHolder, itemBean: MessageBean, pos: Int) {
                val headView: ImageView = holder.getView(R.id.img_head)
                if (!TextUtils.isEmpty(itemBean.image)) {
                    headView.visibility = View.VISIBLE
                    AppHolder.getInstance().loadImage(this@MessageListActivity, itemBean.image, headView)
                } else {
                    headView.visibility = View.GONE
                }

                var mTitle = holder.getView<TextView>(R.id.tv_title)
                var mContent = holder.getView<TextView>(R.id.tv_content)
                val displayType = itemBean.displayType
                if (TextUtils.equals(displayType, "0")) {
                    mTitle.visibility = View.VISIBLE
                    mTitle.text = itemBean.title
                    mContent.setText(itemBean.content)
                } else if (TextUtils.equals(displayType, "1")) {
                    mTitle.visibility = View.GONE
                    if (!TextUtils.isEmpty(itemBean.title)) {
                        mContent.setText(itemBean.title)
                    } else if (!TextUtils.isEmpty(itemBean.content)) {
                        mContent.setText(itemBean.content)
                    }
                }
                // Messages of type "2" get three content lines, all other types two.
                if(TextUtils.equals("2",mTypeId)){
                    mContent.setMaxLines(3)
                }else{
                    mContent.setMaxLines(2)
                }
                holder.setText(R.id.tv_time, itemBean.sendTime)
            }
        }

        return multiItemTypeAdapter
    }

    /**
     * The boolean passed to the presenter is the only difference between a first-page fetch and a
     * load-more fetch.
     */
    fun fetchListItems(params: Map<String, Any>) {
        mPresenter.loadImailInlineList(params, false)
    }

    fun fetchMoreListItems(params: Map<String, Any>) {
        mPresenter.loadImailInlineList(params, true)
    }

    /**
     * Builds the request parameters. After a page whose last item has id 57, a load-more sends
     * `id`=57, that item's `sendTime`, `size`=10, `appPort` and `type`. A refresh sends only
     * `size`, `appPort` and `type`.
     */
    private fun getFetchListItemsParams(): MutableMap<String, Any> {
        var params: MutableMap<String, Any> = HashMap()

        if (lastId != -1L) {
            params.put("id", lastId)
        }
        lastSendTime?.let {
            params.put("sendTime", lastSendTime!!)
        }

        params["size"] = pageSize
        val appPort = IMessageCenter.TYPE_BAO_APP
        params["appPort"] = appPort
        params["type"] = mTypeId!!
        return params
    }

    private fun onLoadMore() {
        // Load-more needs the last shown item as its cursor, so while the list is empty it only
        // closes the footer.
        if (DataUtils.isListEmpty(datas)) {
            mRefreshLayout!!.finishLoadMore()
            return
        }
        // The cursor is the last row currently shown, so the next page continues after it.
        lastId = datas[datas.size - 1].id
        lastSendTime = datas[datas.size - 1].sendTime
        fetchMoreListItems(getFetchListItemsParams())
    }

    private fun onRefresh() {
        // Clearing both cursor fields makes the request parameters ask for the first page again.
        lastId = -1L
        lastSendTime = null
        fetchListItems(getFetchListItemsParams())
    }
}
