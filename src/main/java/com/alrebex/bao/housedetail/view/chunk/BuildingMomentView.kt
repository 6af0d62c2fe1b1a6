/*
 * Shows a horizontal list of building moment items for one product, with a subscribe/cancel button
 * and a link to the full page. Setting the product id makes BuildingMomentDelegate load both the
 * subscription status and the list. The delegate answers through the ImplView callbacks, which
 * update mDescriptionStatus, the button background and the mData list behind the adapter.
 * Subscribing goes straight to the delegate, while cancelling first passes through a confirmation
 * dialog.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BuildingTracker
import app.display.ScreenUtils
import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.bao.basebusiness.ui.dialog.MultiStyleDialog
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentDataList
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.BuildingMomentDelegate
import housedetail.adapter.BuildingMomentAdapter

@SuppressLint("ViewConstructor")
class BuildingMomentView(context: Context) : BaseChunkView(context), BuildingMomentDelegate.ImplView {
    /**
     * Like the other initialized fields, this is declared before the init block, so it already
     * exists when init() runs, because Kotlin runs property initializers and init blocks in source
     * order.
     */
    private val mDelegate = BuildingMomentDelegate()
    /**
     * The same list instance is handed to the adapter in initRecyclerView, so new data reaches the
     * screen by clearing and refilling it in place and then calling notifyDataSetChanged.
     */
    private val mData = ArrayList<BuildingMomentDataList>()
    private lateinit var mAdapter: BuildingMomentAdapter
    /**
     * Holds the last status shown; the subscription click handler reads it to choose between
     * subscribing and asking for confirmation to cancel.
     */
    private var mDescriptionStatus: Int = 0
    private lateinit var multiStyleDialog: MultiStyleDialog
    /**
     * Source value passed to the tracking calls in this view; it stays null until setBuildingInfo
     * is called with a from argument.
     */
    private var mFrom: String? = null


    init {
        init()
    }

    private fun init() {
        // Attached first so that delegate results can reach this view's callbacks.
        mDelegate.onAttachView(this)

        setLeftMargin(0)
        setMoreDesc("")
        showTitleView(false)

        initDialog()
        // Assigns the lateinit mAdapter; setBuildingInfo and onLoadBuildMomentData dereference it,
        // so they depend on this having run.
        initRecyclerView()
        initListener()
    }

    private fun initDialog() {
        multiStyleDialog = MultiStyleDialog(context, R.layout.dialog_building_moment, IntArray(0))
        multiStyleDialog!!.setCancelable(true)
        multiStyleDialog!!.setNegativeButton("取消", null)
        multiStyleDialog!!.setPositiveButton("确认", null)
        // Both buttons get null listeners above, so this item listener is what reacts, and only
        // the positive button id leads to cancelSubscription.
        multiStyleDialog!!.setOnDialogItemClickListener(object : MultiStyleDialog.OnMultiStyleItemClickListener {
            override fun OnMultiStyleItemClick(dialog: MultiStyleDialog?, view: View?) {
                if (view?.id == R.id.btn_positive) {
                    cancelSubscription()
                }
            }
        })
        multiStyleDialog!!.createDone()
    }


    private fun initListener() {
        findViewById<Button>(R.id.btn_subscription).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A logged-out user is sent to login for a result, and nothing else happens on
                // this click.
                if (!UserManager2.isLoggedIn) {
                    ARouterUtil.openLoginForResult(ActivityLifeCycleManager.getInstance().topVisibleActivity, 10002)
                } else {
                    // A non-zero status means not subscribed, so the click subscribes at once;
                    // status 0 opens the confirmation dialog instead, and the cancel request is
                    // only sent from its positive button.
                    if (mDescriptionStatus != 0) {
                        addSubscription()
                        BuildingTracker.trackSubscriptionReminderClick(mProdId, mBuildInfo, "订阅", mFrom)
                    } else {
                        multiStyleDialog?.show()
                        BuildingTracker.trackSubscriptionReminderClick(mProdId, mBuildInfo, "取消订阅", mFrom)
                    }
                }


            }
        })

        findViewById<TextView>(R.id.show_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The fragment after # is filled with an empty string, so for prodId p1 the path
                // is /building/p1/details/moment#.
                val formatUri = String.format("/building/%s/details/moment#%s", mProdId, "")
                ARouterUtil.openWebPage(formatUri)
                BuildingTracker.trackFlowClick(mProdId, mBuildInfo, "查看详情", mFrom)
            }
        })

    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val decoration: SpacesItemDecoration = SpacesItemDecoration(3, ScreenUtils.dp2px(-5F))
        findViewById<RecyclerView>(R.id.rb_building_moment).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.rb_building_moment).layoutManager = linearLayoutManager
        mAdapter = BuildingMomentAdapter(context, R.layout.item_building_moment_layout, mData)
        findViewById<RecyclerView>(R.id.rb_building_moment).adapter = mAdapter
    }

    private fun addSubscription() {
        mDelegate.loadAddSubscriptionStatus(mProdId)
    }

    private fun cancelSubscription() {
        mDelegate.loadCancelSubscriptionStatus(mProdId)
    }

    // 0 means subscribed, any other value means not subscribed
    private fun setCurrentStatus(descriptionStatus: Int) {
        // Both subscription callbacks and onLoadStatus go through here, so the stored status and
        // the button background stay in step.
        mDescriptionStatus = descriptionStatus
        if (descriptionStatus != 0) {
            findViewById<Button>(R.id.btn_subscription).background = ContextCompat.getDrawable(context, R.drawable.ic_subscription)
        } else {
            findViewById<Button>(R.id.btn_subscription).background = ContextCompat.getDrawable(context, R.drawable.ic_cancel_subscription)
        }
    }

    override fun getTAG(): String {
        // This is the same number that onLoadBuildMomentData passes to the chunk listener.
        return "23"
    }

    fun getTagName(): String {
        return "抢房时光机"
    }

    override fun initChunkContentView(): View {
        return View.inflate(context, R.layout.building_moment_view_layout, null)
    }

    override fun onAddSubscriptionStatus(isSuccess: Boolean) {
        if (isSuccess) {
            // Success shows the subscribed state (0) plus a tip; failure falls back to the
            // not-subscribed state (1).
            setCurrentStatus(0)
            ToastBao.showShort(context.getText(R.string.building_moment_add_tip))
        } else {
            setCurrentStatus(1)
        }
    }

    override fun onCancelSubscriptionStatus(isSuccess: Boolean) {
        if (isSuccess) {
            // Mirrors onAddSubscriptionStatus: success shows the not-subscribed state, and failure
            // keeps the subscribed look.
            setCurrentStatus(1)
        } else {
            setCurrentStatus(0)
        }
    }

    override fun onLoadBuildMomentData(buildingMomentDataList: List<BuildingMomentDataList>?) {
        // This is true when the list has at least one item, so a null or empty list reports false
        // to the listener under chunk id 23.
        val isEmpty = !(buildingMomentDataList.isNullOrEmpty())
        mChunkLister?.onBuildChunkChange(23, isEmpty)

        // A null list keeps whatever is already shown, while an empty list clears it.
        if (buildingMomentDataList != null) {
            mData.clear()
            mData.addAll(buildingMomentDataList)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onLoadStatus(descriptionStatus: Int) {
        this.mDescriptionStatus = descriptionStatus
        setCurrentStatus(mDescriptionStatus)
    }

    fun setBuildingInfo(buildingInfo: BuildingInfoEntity, from: String?) {
        super.setBuildingInfo(buildingInfo)
        // The adapter receives whatever mProdId holds at this moment, together with the building
        // info and source.
        mAdapter.setData(mProdId, buildingInfo, from)
        mFrom = from
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // These are two independent requests; their results arrive through onLoadStatus and
        // onLoadBuildMomentData.
        mDelegate.loadStatus(prodId)
        mDelegate.loadBuildingData(prodId)
    }
}
