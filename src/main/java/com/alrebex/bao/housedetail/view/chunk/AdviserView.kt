/*
 * Shows a building's consultants as a horizontal scrolling list on the detail page, and routes the
 * list's call, chat and avatar clicks to phone, chat and web actions. Data arrives either from the
 * chunk content in setData or from ProductCache in setBuildingInfo. Both paths go through
 * onConsultSuccess, which decides visibility, reports it to the chunk listener and refills the
 * adapter and title. A call first passes the permission check and then
 * AdviserDelegate.getPhoneStyle, whose answer comes back in onGetNumStyleSuccess. The delegate is
 * attached in init and detached only in onActivityDestroy.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.BuildingTracker
import app.core.CacheStore
import app.routing.ARouterUtil
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.AnalyticsTracker
import housedetail.adapter.AdviserAdapter
import app.context.AppContext
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.AdviserDelegate
import kotlinx.android.synthetic.main.adviser_view_layout.view.*
import org.greenrobot.eventbus.EventBus

/**
 * 功能: 置业顾问
 */

class AdviserView(context: Context) : BaseChunkView(context), AdviserDelegate.ImplView,
    AdviserAdapter.AdviserListener {

    /**
     * One dialog serves the whole view; the isShowing checks below make repeated show or hide
     * calls harmless.
     */
    private val mLoadingDialog: LoadingDialog = LoadingDialog.loading(context, "加载中")
    private var mDelegate: AdviserDelegate = AdviserDelegate()
    /**
     * The adapter is built over this same list, and updateData clears and refills it in place
     * rather than replacing it.
     */
    private val datas = mutableListOf<ConsultEntity>()
    private val adapter: AdviserAdapter

    init {
        // The delegate is attached first, so its loading and phone-style callbacks can reach this
        // view.
        mDelegate.onAttachView(this)
        setLeftMargin(0)
        // Passing this as the listener sends the adapter's callPhone, onlineChat and headerClick
        // back to this view.
        adapter = AdviserAdapter(context, datas, this)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.adapter = adapter

        setOnMoreClickListener(object : BaseChunkView.ClickListener {
            override fun onClick() {
                // The click event is posted before navigation, carrying the tag name and the
                // current product id.
                EventBus.getDefault().post(ModuleClickEvent(getTagName(), mProdId))
                ARouter.getInstance().build("/buildingDetail/AdviserListActivity")
                    .withSerializable("buildInfo", mBuildInfo).navigation(AppContext.getContext())
            }

        })
    }


    override fun getTAG(): String {
        return "4"
    }

    override fun hideLoadingDialog() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    override fun showLoadingDialog() {
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    fun getTagName(): String = "咨询顾问"

    override fun initChunkContentView(): View = inflate(context, R.layout.adviser_view_layout, null)


    override fun onConsultSuccess(consultWrapperEntity: ConsultWrapperEntity?) {

        // Visibility needs a non-null wrapper that passes hasData. When it is false, nothing here
        // hides views, but the listener is still told false.
        val visible: Boolean = consultWrapperEntity != null && hasData(consultWrapperEntity)
        if (visible) {
            rv.visibility = View.VISIBLE
            findViewById<View>(R.id.gw_default_view).visibility = View.GONE
            updateData(consultWrapperEntity!!)
        }
        mChunkLister?.onBuildChunkChange(6, visible)
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * A null consultList counts as empty. On the consumer client, a non-empty list with
     * consultType 3 gives false.
     */
    private fun hasData(entity: ConsultWrapperEntity): Boolean {
        if (ENV.isClientC()) {
            return entity.consultList?.isNotEmpty() == true &&
                    (entity.consultType == 1 || entity.consultType == 2)
        } else {
            return entity.consultList?.isNotEmpty() == true
        }
    }


    private fun updateData(entity: ConsultWrapperEntity) {
        datas.clear()
        datas.addAll(entity.consultList)
        // The adapter gets the consult type and product id with the list, then a full refresh.
        adapter.updateData(datas, entity.consultType, mProdId)
        adapter.notifyDataSetChanged()
        setViewTitle(entity)
    }

    /**
     * 设置title
     */
    private fun setViewTitle(entity: ConsultWrapperEntity) {
        // On the consumer client, consultType 2 gives 项目人员 and any other type gives 咨询顾问.
        // Elsewhere, a null, empty or "1" buildDevType gives 咨询顾问, and for example "2" gives 项目人员.
        if (ENV.isClientC()) {
            if (entity.consultType != 2) {
                setTitle("咨询顾问")
            } else {
                setTitle("项目人员")
            }
        } else {
            if (mBuildInfo?.buildDevType.isNullOrEmpty() || mBuildInfo?.buildDevType == "1") {
                setTitle("咨询顾问")
            } else {
                setTitle("项目人员")
            }
        }
    }


    override fun callPhone(buildType: String, consultEntity: ConsultEntity) {

        // Without building info nothing happens, not even tracking. The cast assumes the view sits
        // in an Activity.
        mBuildInfo?.let { buildingInfo ->
            BuildingTracker.trackTelephoneClick(buildingInfo, consultEntity, sourcePage)
            CallPhoneUtil.getCallPermission(context as Activity, object : CallPhoneUtil.OnCallPhoneListen {
                override fun onCallListen() {
                    // A null zygwPhone skips the phone-style lookup, so no call UI appears.
                    consultEntity.zygwPhone?.let {
                        mDelegate.getPhoneStyle(buildType, it, consultEntity)
                    }
                }
            })
        }
    }

    override fun onGetNumStyleSuccess(hasPrivateNum: Boolean, phone: String?, consultEntity: ConsultEntity?) {
        // The safe cast returns quietly when the context is not an Activity.
        val activity = context as? Activity ?: return
        if (hasPrivateNum) {
            // Tracking parameters are built only when both building info and sourcePage are set;
            // otherwise null is passed.
            val paramMap = if (mBuildInfo != null && sourcePage != null) {
                AnalyticsTracker.buildSourceTrackParams(mBuildInfo!!, sourcePage!!)
            } else {
                null
            }
            CallPhoneUtil.showCallPrivateNumDialog(activity, CallPhoneUtil.setPrivateNumBean(
                mBuildInfo?.prodId,
                consultEntity, 0, phone, paramMap
            ), object :
                ShowUserNumDialog.OnGetNumCallBack {
                override fun toCallPrivateNum(phone: String?) {
                    // An empty number from the private-number dialog falls back to the building
                    // private-number dialog; otherwise the plain call sheet is shown.
                    if (phone.isNullOrEmpty()) {
                        ConsultHelper.showBuildingPrivateNumDialog(activity, mBuildInfo, consultEntity, false)
                    } else {
                        CallPhoneUtil.showCallBottomDialog(activity, phone)
                    }
                }
            })
        } else {
            CallPhoneUtil.showCallBottomDialog(activity, phone)
        }
    }

    override fun onlineChat(consultEntity: ConsultEntity) {
        // The consumer client tracks first and sends a card with a greeting naming the building;
        // other clients send the chat first and then track.
        if (ENV.isClientC()) {
            mBuildInfo?.let {
                BuildingTracker.trackConsultClick(it, consultEntity)
            }
            ConsultHelper.sendCardWithMessage(mBuildInfo, consultEntity, "你好，我想咨询【${mBuildInfo?.buildName}】")
        } else {
            ConsultHelper.sendBuildingChat(mBuildInfo, consultEntity)
            mBuildInfo?.let {
                BuildingTracker.trackConsultClick(it, consultEntity)
            }
        }
    }

    override fun headerClick(consultEntity: ConsultEntity) {
        mBuildInfo?.let {
            BuildingTracker.trackContactConsultClick(it, consultEntity)
            //顾问头像点击
            consultEntity.zygwId?.let { zygwId ->
                val inletSourceCache = CacheStore.getIntOrDefault("inletSource", 0)
                // This opens only when both building info and zygwId are non-null. The cached
                // inletSource defaults to 0, giving a path like
                // /building/consultant/{zygwId}?bid={buildId}&zygwType={type}&inletSource=0.
                ARouterUtil.openWebPage(
                    ENV.h5Url + String.format(
                        "/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s",
                        zygwId,
                        it.buildId,
                        consultEntity.type,
                        inletSourceCache
                    )
                )
            }
        }
    }

    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        setTitle("咨询顾问")
        // A cache miss gives null, which onConsultSuccess reports to the listener as not visible.
        onConsultSuccess(ProductCache.getConsultWrapper(mProdId))
    }

    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        // mProdId is set before onConsultSuccess so the adapter and the more click use this
        // building's id.
        mProdId = buildingInfo.buildId
        setTitle("咨询顾问")
        val contentBean = chunkBean.contentBean
        // Content of any other type leaves the list as it is and reports nothing to the listener.
        if (contentBean is ConsultWrapperEntity) {
            onConsultSuccess(contentBean)
        }
    }


}
