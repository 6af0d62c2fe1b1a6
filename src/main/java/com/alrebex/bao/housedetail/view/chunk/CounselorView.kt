/*
 * Displays the consultants for a building in a vertical RecyclerView and handles the actions its
 * adapter reports back: phone calls, opening a consultant page and starting an online chat.
 * Consultant data comes either from ProductCache when building info is set or from a ChunkBean in
 * setData. Both paths go through onConsultSuccess, which fills the shared datas list and tells the
 * chunk listener whether the section has content. Calls run in two stages: callPhone gets
 * permission and has CounselorViewDelegate decide the number style, and the answer in
 * onGetNumStyleSuccess picks a private-number dialog or a direct-dial dialog.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.BuildingTracker
import app.core.CacheStore
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.AnalyticsTracker
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.CounselorViewDelegate
import housedetail.adapter.CounselorAdapter
import app.context.AppContext
import org.greenrobot.eventbus.EventBus

class CounselorView(context: Context) : BaseChunkView(context), CounselorViewDelegate.ImplView, CounselorAdapter.CounselorListener {
    /**
     * Created once; showLoadingDialog and hideLoadingDialog check isShowing, so repeated calls
     * leave it in the same state.
     */
    protected var mLoadingDialog: LoadingDialog = LoadingDialog.loading(context, "加载中")
    private var mDelegate: CounselorViewDelegate
    /**
     * The adapter receives this list, and onConsultSuccess replaces its contents in place.
     */
    protected val datas: MutableList<ConsultEntity> = ArrayList()
    private var adapter: CounselorAdapter? = null


    init {
        mDelegate = CounselorViewDelegate()
        mDelegate.onAttachView(this)
        setLeftMargin(0)
        adapter = CounselorAdapter(context,datas,  this)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        setOnMoreClickListener(object :BaseChunkView.ClickListener{
            override fun onClick() {
                // The click event is posted before navigating; the adviser list screen receives
                // the building info as a serializable extra.
                EventBus.getDefault().post(ModuleClickEvent(getTagName(),mProdId))
                ARouter.getInstance().build("/buildingDetail/AdviserListActivity")
                        .withSerializable("buildInfo",mBuildInfo)
                        .navigation(AppContext.getContext())
            }
        })
    }

    override fun callPhone(buildType:String,entity: ConsultEntity?) {
        val buildInfo = mBuildInfo
        if (buildInfo!=null){
            BuildingTracker.trackTelephoneClick(buildInfo, entity, sourcePage)
            // The context is cast directly, so it must be an Activity here; the phone lookup
            // starts only after the permission callback fires.
            CallPhoneUtil.getCallPermission(context as Activity,object : CallPhoneUtil.OnCallPhoneListen{
                override fun onCallListen() {
                    val zygwPhone = entity?.zygwPhone
                    // Without a consultant phone, nothing happens after permission is granted.
                    if (zygwPhone != null) {
                        mDelegate.getPhoneStyle(buildType,zygwPhone,entity)
                    }
                }
            })
        }
    }

    override fun headerClick(entity: ConsultEntity?) {
        val buildInfo = mBuildInfo
        if (entity != null && buildInfo!=null){
            BuildingTracker.trackContactConsultClick(buildInfo, entity)
            val zygwId = entity.zygwId
            if (zygwId!=null){
                // This defaults to 0 when nothing is cached. For zygwId a1, buildId b2, type 1 and
                // no cached value, the page is ENV.h5Url +
                // /building/consultant/a1?bid=b2&zygwType=1&inletSource=0.
                val inletSource= CacheStore.getIntOrDefault("inletSource",0)
                ARouterUtil.openWebPage(ENV.h5Url + String.format("/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s",zygwId,buildInfo.buildId,entity.type,inletSource))
            }
        }
    }


    override fun hideLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss()
        }
    }

    override fun initChunkContentView(): View {
       return ViewGroup.inflate(context, R.layout.counselor_view_layout,null)
    }

    override fun onConsultSuccess(bean: ConsultWrapperEntity) {
        var isSuccess = false
        // Only a client-C build with consultType 3 and a non-empty list fills the section; any
        // other case leaves datas untouched and reports false under chunk id 19.
        if (ENV.isClientC() && bean.consultType == 3) {
            val list = bean.consultList
            if (!list.isNullOrEmpty()) {
                datas.clear()
                datas.addAll(list)
                adapter!!.setData(datas,mProdId)
                adapter!!.notifyDataSetChanged()
                isSuccess = true
            }
        }
        mChunkLister?.onBuildChunkChange(19, isSuccess)
    }

    override fun onGetNumStyleSuccess(isPrivate: Boolean, mobile: String?, consultEntity: ConsultEntity?) {
        // The dialogs need an Activity; with any other context the result is dropped.
        context.let {
            if (it is Activity) {
                if (isPrivate) {
                    val buildInfo = mBuildInfo
                    val page = sourcePage
                    // Tracking parameters are built only when both building info and source page
                    // are known; otherwise null is passed on.
                    val trackParams = if (buildInfo == null || page == null) null
                    else AnalyticsTracker.buildSourceTrackParams(buildInfo, page)
                    val setPrivateNumBean = CallPhoneUtil.setPrivateNumBean(mBuildInfo?.prodId, consultEntity, 0, mobile, trackParams)
                    // The callback decides what to dial once the private-number lookup answers.
                    CallPhoneUtil.showCallPrivateNumDialog(it, setPrivateNumBean, PrivateNumCallback(it, this, isPrivate, consultEntity, mobile))
                } else {
                    // A non-private number is offered for dialing directly.
                    CallPhoneUtil.showCallBottomDialog(it, mobile)
                }
            }
        }
    }

    override fun onlineChat(entity: ConsultEntity?) {
        val buildInfo = mBuildInfo
        // Only the tracking depends on building info; the chat card is sent even when mBuildInfo
        // is null.
        if (buildInfo!=null)
            BuildingTracker.trackAgentClick(buildInfo, entity, sourcePage)
        ConsultHelper.sendCardWithMessage(mBuildInfo, entity, "你好，我想咨询【${mBuildInfo?.buildName}】")
    }

    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        setTitle("甄选顾问")
        // Reads the consultant data cached for the current mProdId, so the section can fill
        // without a delegate request.
        onConsultSuccess(ProductCache.getConsultWrapper(mProdId))
    }

    override fun setData(bean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(bean, buildingInfo)
        // mProdId is taken from buildingInfo.buildId, the same id that onConsultSuccess later
        // passes to the adapter.
        mProdId = buildingInfo.buildId
        setTitle("甄选顾问")
        bean.contentBean?.run {
            // Content of any other type is ignored, and the section stays as it was.
            if (this is ConsultWrapperEntity) onConsultSuccess(this)
        }
    }

    override fun showLoadingDialog() {
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show()
        }
    }

    override fun getTAG(): String {
        return "4"
    }

    fun getTagName(): String {
        return "甄选顾问"
    }
}
