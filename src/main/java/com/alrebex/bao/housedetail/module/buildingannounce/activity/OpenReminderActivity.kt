/*
 * Shows the user's opening reminders as a paged list and lets them cancel one. Loading calls
 * OpenReminderPresenter.loadOpenRemindData with the current page number, and the presenter answers
 * through loadOpenRemindDataSuccess or loadOpenRemindDataFail with that page, where page 1
 * replaces the list and later pages append. A cancel passes through the login and date guards and
 * a confirm dialog before unsubscribeEstateRemind runs. unsubscribeSuccess then drops the row and
 * records its id, and finish hands all recorded ids back to the caller.
 */
package com.alrebex.bao.housedetail.module.buildingannounce.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.analytics.Analytics
import app.housedetail.welririx.adapter.ReminderListener
import app.housedetail.welririx.adapter.OpenReminderAdapter
import app.log.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderEntity
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderItem
import com.alrebex.bao.housedetail.module.welririx.presenter.OpenReminderPresenter
import com.alrebex.lib.commonkit.utils.DataUtils

/**
 * 开盘提醒
 *
 */
@Route(path = "/estate/NewEstateOpenRemindActivity")
class OpenReminderActivity : BaseWelriRixActivity<OpenReminderPresenter, OpenReminderPresenter.IOpenReminderView<OpenReminderItem>, OpenReminderItem>(), OpenReminderPresenter.IOpenReminderView<OpenReminderItem> {

    companion object {
        const val TAG = "OpenReminderActivityLocal0524"
    }

    /**
     * Parent for the lazily added empty and error views; it is set in initContentView, and
     * showEmptyView and showErrorView dereference it with !!, so neither may run before that.
     */
    @JvmField
    var mContentContainer: FrameLayout? = null
    /**
     * Ids of reminders cancelled on this screen, one entry per successful unsubscribe, returned by
     * finish under removed_ids.
     */
    @JvmField
    val mRemovedIds:ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_new_estate_remind_layout
    }

    override fun initContentView() {
        super.initContentView()

        Logger.debug(TAG, "initContentView")

        mToolBar.setTitle(resources.getString(R.string.new_estate_opening_remind))

        mRefreshLayout.setRefreshHeader(FCBRefreshHeader(this))
        mRefreshLayout.setHeaderMaxDragRate(1.6f)
        mContentContainer = findViewById(R.id.new_estate_container)

        loadingDialog = LoadingDialog.customAppDialog(this, R.layout.base_loading_layout)

        // Ten rows per page, and the loading dialog is shown before the first load starts.
        pageSize = 10
        showLoadingDialog()
    }

    override fun initData() {
        // The params map stays empty; neither fetch method reads it, and both send only
        // pageNumber.
        val params = HashMap<String, Any>()

        fetchListItems(params)
    }

    override fun fetchListItems(params: Map<String, Any>) {
        // A refresh clears any earlier no-more-data state so paging can resume on the reloaded
        // list.
        mRefreshLayout.setNoMoreData(false)
        mPresenter.loadOpenRemindData(pageNumber)
    }

    override fun fetchMoreListItems(params: Map<String, Any>) {
        mPresenter.loadOpenRemindData(pageNumber)
    }

    override fun finish() {
        // Every finish reports RESULT_OK, with an empty removed_ids list when nothing was
        // cancelled.
        var intent = Intent()
        intent.putStringArrayListExtra("removed_ids", mRemovedIds)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    private fun trackNewLpClick(item: OpenReminderItem) {
        val param = HashMap<String, Any?>()
        param.put("lpName_var", item.buildName)
        param.put("lpID_var", item.id)
        param.put("newLpPage", "开盘提醒")
        Analytics.trackEventWithMap("newLpClick", param)
    }

    private fun trackNewLpCancelRemindClick(item: OpenReminderItem) {
        val param = HashMap<String, Any?>()
        param.put("lpName_var", item.buildName)
        param.put("lpID_var", item.id)
        param.put("newLpPage", "开盘提醒")
        Analytics.trackEventWithMap("newLpCancelRemindClick", param)
    }

    override fun createAdapter(): MultiItemTypeAdapter<OpenReminderItem> {
        // When ENV.isClientC() is true the plain row layout is used, otherwise the broker layout.
        var itemId = if (ENV.isClientC()) {
            R.layout.new_estate_list_item
        } else {
            R.layout.new_estate_list_item_broker
        }

        return OpenReminderAdapter(this, itemId, datas, object : ReminderListener<OpenReminderItem> {
            override fun onItemClick(entity: OpenReminderItem) {
                trackNewLpClick(entity)
            }

            // Setting and preparing reminders have no effect here; only clicks and cancels do.
            override fun onRemindSet(entity: OpenReminderItem, position: Int) {

            }

            override fun onRemindCancel(entity: OpenReminderItem, position: Int) {
                unsubscribeRemind(entity, position)
            }

            override fun onRemindPrepare(entity: OpenReminderItem) {

            }
        })
    }

    override fun initPresenter(): OpenReminderPresenter {
        return OpenReminderPresenter()
    }

    override fun loadOpenRemindDataFail(page: Int) {
        // A failure on page 1 takes the full failure path, while a later page only fails the
        // load-more.
        if (page == 1) {
            loadFailed("OpenReminderActivity load estate remind error!")
        } else {
            loadMoreFailed()
        }
    }

    override fun loadOpenRemindDataSuccess(entity: OpenReminderEntity, page: Int) {
        if (page == 1) {
            super.loadSuccess(entity.records)
        } else {
            // The check runs on the rows already held, before appending. With total 25 and 20 rows
            // held, page 3 is appended to reach 25. The next page then finds 25 >= 25, stops
            // paging, and its records are dropped.
            if (datas.size >= entity.total) {
                mRefreshLayout.setNoMoreData(true)
            } else {
                loadMoreSuccess(entity.records)
            }
        }
    }

    override fun showEmptyView() {
        // Rows already shown win over the empty state, so an empty callback never hides data.
        if (mAdapter.itemCount > 0) {
            return
        }
        mRefreshLayout.setEnableLoadMore(false)
        removeExceptionView()
        // Inflated and attached once; later calls only change its visibility.
        if (null == emptyView) {
            emptyView = layoutInflater.inflate(R.layout.new_estate_empty_layout, mContentContainer, false)
            val emptyTextView = emptyView!!.findViewById<TextView>(R.id.empty_tv)
            emptyTextView.text = getString(R.string.remind_empty_tip)
            mContentContainer!!.addView(emptyView)
        }
        emptyView?.visibility = View.VISIBLE
    }

    override fun showErrorView(msg: String?, @DrawableRes icon: Int) {
        if (mAdapter.itemCount > 0) {
            return
        }
        mRefreshLayout.setEnableLoadMore(false)
        removeExceptionView()
        if (null == errorView) {
            errorView = layoutInflater.inflate(R.layout.new_estate_error_layout, mContentContainer, false)
            val btnRefresh = errorView!!.findViewById<View>(R.id.btn_refresh)
            // Retry calls autoRefresh on the refresh layout rather than fetching directly.
            btnRefresh.setOnClickListener { mRefreshLayout.autoRefresh() }
            mContentContainer!!.addView(errorView)
        }
        errorView?.visibility = View.VISIBLE
    }

    override fun removeExceptionView() {
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    override fun showFailMsg(msg: String) {
        Logger.debug(TAG, "showFailMsg msg:$msg")

        ToastBao.showLong(msg ?: "", *emptyArray())
    }

    fun unsubscribeRemind(entity: OpenReminderItem, position: Int) {
        // Each guard returns true after handling the user itself with the login screen or the tip
        // dialog, and the cancel stops there.
        if (checkLogin()) {
            return
        }
        if (isSubscribeTimeValid(entity.buildSubDate, entity.buildOpenDate)) {
            return
        }

        SimpleDialogFragment()
                .setTitle(getString(R.string.tip))
                .setSubtitle(getString(R.string.cancel_subscribe))
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveClickListener {
                    val item = entity
                    // item is the same object as entity, so the flag marks the row itself as busy
                    // while the request runs.
                    item.isRequesting = true
                    trackNewLpCancelRemindClick(entity)
                    mPresenter.unsubscribeEstateRemind(entity, position)
                }
                .show(supportFragmentManager, "subscribe_dialog")
    }

    override fun unsubscribeSuccess(entity: OpenReminderItem, position: Int) {
        // The id is recorded even when the row is no longer found in datas.
        mRemovedIds.add(entity.id.toString())
        // The row is looked up by id when the request succeeds, since the list may have shifted
        // while the request was in flight.
        val index = datas.indexOfFirst { it.id == entity.id }
        if (index >= 0) {
            datas.removeAt(index)
        }

        // A full refresh is used, since the removed index may differ from position.
        mAdapter.notifyDataSetChanged()
        // Removing the last row switches to the empty view.
        if (DataUtils.isListEmpty(datas)) {
            showEmptyView()
        }
    }
}
