/*
 * Runs a map screen with a new-house tab on the left and an old-house tab on the right, driving
 * one map controller proxy through the activity lifecycle. After ARouter fills the routed fields,
 * initContentView binds the presenter and the controller to the window, and initData posts a
 * delayed first load. That load reaches onGetConfig, which records which sides have data and
 * starts or skips each side's loading. markLoaded and notifyIfBothLoaded on mBothInitModel lead
 * its observer to run loadedAction, which picks the starting tab. isInitModelSelect gates tab
 * reporting, dialog hiding and further notifications, and free tears everything down once, guarded
 * by isRuns.
 */
package com.alrebex.bao.calreria.map

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.city.CityPickerActivity
import com.alrebex.bao.calreria.map.presenter.MapBuildingMainPresenter
import com.alrebex.bao.calreria.map.view.MapNewHouseView
import com.alrebex.bao.calreria.map.view.MapOldHouseView
import com.alrebex.lib.commonkit.view.TitleSelector
import app.location.LocationManager2
import app.analytics.PageInfo
import app.map.controller.LocationDelegate2
import app.map.controller.MapControllerImpl
import app.map.controller.MapControllerProxy
import app.map.search.ObservableRegistry as MapLifeManager
import app.map.building.BothInitModel
import app.map.building.LocationSettingsUtils
import app.map.building.MapHouseUtils
import app.map.search2.FieldFlag
import app.map.search2.FieldMarker
import app.map.search2.MapBuildingUtils
import app.map.search2.ViewInjector
import app.map.permission.onRequestPermissionsResult as handlePermissionResult
import app.map.permission.requestLocationWithCheck
import app.permission3.PermissionUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/map/MapBuildingActivity")
@PageInfo(name = "地图找房")
class MapBuildingActivity : BaseUiActivity(), LocationManager2.LocationListener,
    MapNewHouseView.NewHouseListener, MapBuildingMainPresenter.OnChangeLister,
    MapOldHouseView.MapHouseListener {
    /**
     * The activity itself, used wherever a Context, listener or EventBus subscriber is needed.
     */
    private val mContext = this
    /**
     * Created in initContentView; free removes every pending post on it, including the delayed
     * first load.
     */
    private var mHandler: Handler? = null
    private val mLocationManager: LocationManager2 by lazy {
        LocationManager2.getInstance(applicationContext)
    }
    /**
     * Forwards location callbacks to this activity after setListener(mContext); it is the object
     * added to and removed from the location manager.
     */
    private val mLocationListener = LocationDelegate2()

    /**
     * 城市信息
     */
    @JvmField
    @Autowired(name = "map_city_info")
    var mCityInfo: CityInfo? = null
    @JvmField
    @Autowired(name = "map_building_from")
    var mSourceFrom: String? = null

    private var mTopSelector: TitleSelector?=null

    /**
     * The injector passes the current value as the getIntExtra fallback with !!, so it must stay
     * non-null until injection; 2 and 4 make the old-house tab the starting tab.
     */
    @JvmField
    @Autowired(name = "MAP_HAS_DATA_MODEL")
    var mHasDataModel: Int? = 0

    //最后是否展示的是 右边tab
    private var isRightTab = false
    /**
     * Set from the config message in onGetConfig; on client B, loadedAction overwrites leftHasD
     * with the controller's own hasData result.
     */
    private var leftHasD = false
    private var rightHasD = false
    //是否已经初始化了tab选择
    //来确定此tab 是否上报
    private var isInitModelSelect = false

    /**
     * 新房和二手房数据都加载完成的 观察者模式
     */
    @FieldMarker
    val mBothInitModel = BothInitModel()
    @FieldFlag
    var mLifeManager: MapLifeManager? = null
    //是否可以运行
    val isRuns = AtomicBoolean(true)
    /**
     * 1 makes requestLocationPermission show a loading dialog; every path in this class that sets
     * it uses 2.
     */
    var mLocationFrom :Int = 2
    /**
     * Set by loadFirstData and by the settings-return callbacks; onResume consumes it to restart
     * location once, when the service is on and permission is held.
     */
    private var isResumeLocation = false
    /**
     * 用设置来代理上报
     */
    private var isChangeTabFire:Int by TabFireChangeProperty(-1,-1,this)

    /**
     * Runs its teardown only once: the first call flips isRuns to false, so later calls return
     * early and onReceiveLocation ignores late fixes. It calls super.hideLoadingDialog because the
     * override hides only after the initial selection.
     */
    private fun free() {
        Log.i("TAG","free: map building close free start ${isRuns.get()}")
        if (!isRuns.get()) {
            return
        }
        isRuns.set(false)
        Log.i("TAG","free: map building close free ${isRuns.get()}")
        super.hideLoadingDialog()
        ViewInjector.dispatchFirstUnflagged(this)
        mLocationListener.setListener(null)
        mPresenter.onDestory()
        // Drops the delayed first-load runnable if the screen closes before it fires.
        mHandler?.removeCallbacksAndMessages(null)
        lifeController.stopNewHouseRunning()
        lifeController.stopOldHouseRunning()
        EventBus.getDefault().unregister(mContext)
        mLocationManager.removeListener(mLocationListener)
        lifeController.destroy()
    }

    /**
     * Builds the title selector in the toolbar centre stub; index 0 shows the new-house view and
     * any other index shows the old-house view.
     */
    private fun initSelector() {
        val middleLayout = LayoutInflater.from(mContext).inflate(
            R.layout.map_top_selector, toolBar.centerLayoutStub, false
        )
        if (middleLayout != null) {
            // Clearing first keeps repeated calls from stacking selectors; onNewIntent also clears
            // this stub.
            toolBar.centerLayoutStub.removeAllViews()
            toolBar.centerLayoutStub.addView(middleLayout)
            val selector = middleLayout.findViewById<TitleSelector>(R.id.titleSelector)
            if (selector != null) {
                mTopSelector = selector
                selector?.let {
                    it.showTitles(arrayOf("新房", "二手房")) { idx ->
                        if (idx == 0) {
                            showNewHouseView()
                        } else {
                            showOldHouseView()
                        }
                    }
                }
            }
        }
    }

    fun requestLocationPermission() {
        startLocation(mLocationFrom == 1)
    }

    override fun getLayoutId(): Int = R.layout.activity_map_building
    override fun initContentView() {
        super.initContentView()
        mHandler = Handler()
        // Baseline for the login-change check in onResume.
        isLogin = MapHouseUtils.isLoggedIn()
        mLocationListener.setListener(mContext)
        setHeadTitle(R.string.map_building_title)
        ViewInjector.copyFlaggedField(this,this)
        ViewInjector.dispatchToListeners(this)
        mPresenter.bindView(this)
        mBothInitModel.addObserver { _, _ ->
            loadedAction()
        }
        // Without city info the map views are never set up; loadFirstData then returns early
        // as well.
        val newHTab = mCityInfo?: return
        val decorView = window.decorView
        // The controller takes the window's decor view as its root.
        lifeController.initView(decorView as ViewGroup,mContext,newHTab)
    }

    /**
     * Picks the starting tab once both sides report loaded. Example: both sides have data and
     * mHasDataModel is 4, so the selector is built and tab 1 is selected. With no data on either
     * side, the new-house view is shown directly because no selector exists, followed by the
     * empty-map toast.
     */
    private fun loadedAction() {
        // Set first so the tab switches below report through isChangeTabFire and so the overridden
        // hideLoadingDialog really hides.
        isInitModelSelect = true
        Log.i("TAG","initData: alex init both =="+ isInitModelSelect)
        hideLoadingDialog()
        // Client B takes new-house availability from the controller rather than from the config
        // message.
        if(ENV.isClientB()) {
            leftHasD = lifeController.hasData()
        }
        isRightTab = false
        when {
            leftHasD && rightHasD -> {
                when {
                    mHasDataModel == 2  -> {
                        isRightTab = true
                    }
                    mHasDataModel == 4 -> {
                        isRightTab = true
                    }
                }
            }
            !leftHasD && rightHasD -> {
                isRightTab = true
            }
        }
        //两边都有数据时才展示选择框
        if (leftHasD && rightHasD) {
            initSelector()
        }
        // Without a selector, which exists only when both sides have data, the view is switched
        // directly.
        if (isRightTab) {
            (mTopSelector?.let {
                it.selectTab(1, true)
            }?:let {
                showOldHouseView()
            })
            if(!rightHasD) {
                ToastBao.showShort(getString(R.string.map_no_data_for_old_house))
            }
        } else {
            (mTopSelector?.let {
                it.selectTab(0, true)
            }?:let {
                showNewHouseView()
            })
            if(!leftHasD) {
                ToastBao.showShort(R.string.map_building_empty_for_map)
            }
        }
    }

    /**
     * The report fires only after the initial selection and only when the value changes, so
     * selecting the same tab again does not report twice.
     */
    private fun showNewHouseView() {
        isRightTab = false
        lifeController.hasNewHouseFilter()
        lifeController.hasOldHouseFilter()
        lifeController.setOldHouseVisible(false)
        if (isInitModelSelect) {
            isChangeTabFire = 1
        }
    }

    private fun showOldHouseView() {
        isRightTab = true
        lifeController.hasNewHouseFilter()
        lifeController.hasOldHouseFilter()
        lifeController.setOldHouseVisible(true)
        if (isInitModelSelect) {
            isChangeTabFire = 0
        }
    }

    /**
     * Property initializers run at construction, so these exist before onCreate and every
     * lifecycle method.
     */
    private val mPresenter = MapBuildingMainPresenter()
    private val lifeController = MapControllerProxy(
        MapControllerImpl()
    )

    override fun initData() {
        super.initData()
        // The first open waits 680 ms before loading; onNewIntent waits 280 ms.
        loadFirstData(680)
    }

    /**
     * On the first open, and after onNewIntent resets it, isInitModelSelect is false here, so this
     * tab switch sends no report.
     */
    private fun loadFirstData(delay: Long) {
        isResumeLocation = true
        val cityInfo = mCityInfo ?: return
        lifeController.setCityInfo(cityInfo)
        if (mHasDataModel == 2) {
            showOldHouseView()
        } else if (mHasDataModel == 4) {
            showOldHouseView()
        } else {
            //新房
            showNewHouseView()
        }
        // The runnable reads mCityInfo when it fires, so a city changed during the delay is the
        // one used.
        mHandler?.postDelayed({
            showLoadingDialog()
            val mCityInfo = mCityInfo
            if (mCityInfo != null) {
                // Client C goes through the presenter; other clients call onGetConfig(null) at
                // once, which leaves both data flags unchanged.
                if (ENV.isClientC()) {
                    mPresenter.recordSearch(mCityInfo.id.toString())
                } else {
                    onGetConfig(null)
                }
            }
        }, delay)
    }

    /**
     * Codes passed to the controller: 1 when location is disabled, 2 when permission is missing, 4
     * when both are fine and a restart is pending.
     */
    override fun onResume() {
        super.onResume()
        lifeController.onResume()
        if (!MapHouseUtils.isLocationEnabled()) {
            lifeController.setLocationTab(1)
            lifeController.refresh(1)
        } else if (!PermissionUtils.hasLocationPermission(mContext)) {
            lifeController.setLocationTab(2)
            lifeController.refresh(2)
        } else {
            if (isResumeLocation) {
                lifeController.setLocationTab(4)
                lifeController.refresh(4)
                mLocationFrom = 2
                startLocation(false)
                isResumeLocation = false
            }
        }
        // A login change while the screen was away refreshes the presenter and the filtered data.
        if (MapHouseUtils.isLoggedIn() != isLogin) {
            isLogin = MapHouseUtils.isLoggedIn()
            lifeController.refreshPresenter()
            lifeController.refreshByFilter()
        }
    }

    override fun onPause() {
        super.onPause()
        lifeController.onPause()
    }

    /**
     * Hides only after the initial tab selection, so hide calls made during the first load keep
     * the dialog up.
     */
    override fun hideLoadingDialog() {
        if (isInitModelSelect) {
            super.hideLoadingDialog()
        }
    }

    override fun onStartLocationServicePage() {
        // When the user comes back from settings, onResume restarts location.
        LocationSettingsUtils.openLocationSettings(mContext) {
            isResumeLocation = true
        }
    }

    override fun onStartLocationPermissionPage() {
        mLocationFrom = 2
        requestLocationWithCheck(this)
    }

    override fun onCreate(data: Bundle?) {
        // ARouter fills the @Autowired fields before super.onCreate, so anything the base onCreate
        // reaches already sees the intent values.
        ARouter.getInstance().inject(mContext)
        super.onCreate(data)
        EventBus.getDefault().register(mContext)
        // A message with what 190 and arg1 4 before the initial selection hides the loading view;
        // returning false lets the normal message handling run as well.
        loadingDialog?.setCallback(Handler.Callback {
            if (it.what == 190) {
                if (!isInitModelSelect) {
                    if (it.arg1 == 4) {
                        showLoading(false)
                    }
                }
            }
            false
        })
    }

    /**
     * Only a message with what == 1 updates the flags: arg1 == 1 means left data, and arg2 == 1
     * means right data on client C only. Example: client C with arg1 0 and arg2 1 binds old-house
     * data, then marks the new-house side loaded without loading it.
     */
    override fun onGetConfig(msg: Message?) {
        hideLoadingDialog()
        msg?.apply {
            val realMsg = if (what == 1) this else null
            realMsg?.apply {
                leftHasD = this.arg1 == 1
                if (ENV.isClientC()) {
                    rightHasD = this.arg2 == 1
                }
            }
        }
        val cityInfo = mCityInfo
        cityInfo?.apply {
            if (ENV.isClientC() && rightHasD) {
                lifeController.bindOldHouseData(cityInfo,false)
            } else {
                onDataLoaded(false)
            }
        }
        // The new-house side loads when it has data or on client B; otherwise it is marked loaded
        // at once so the both-loaded check can complete.
        if (leftHasD || ENV.isClientB()) {
            lifeController.loadNewHouseData()
        } else {//左边没有数据时 默认开启
            obtainFirstLoadedNewHouseData(true)
            notifyDataLoaded()
        }
    }

    override fun isInit(): Boolean {
        return isInitModelSelect
    }

    override fun onRequestPermissions() {
        mLocationFrom = 2
        startLocation(false)
    }

    /**
     * Marks the false side in mBothInitModel, the counterpart of the true side that
     * obtainFirstLoadedNewHouseData marks.
     */
    override fun onDataLoaded(loaded: Boolean) {
        mBothInitModel.markLoaded(false)
        notifyDataLoaded()
    }

    /**
     * After the initial selection this path stops notifying, so it cannot rerun loadedAction.
     */
    override fun notifyDataLoaded() {
        if (!isInitModelSelect) {
            mBothInitModel.notifyIfBothLoaded()
        }
    }

    override fun onDestroy() {
        free()
        super.onDestroy()
    }

    override fun onHeadLeftClicked() = onBackPressed()

    fun onLocationPermissionDenied() {
        ToastBao.showShort(R.string.map_building_location_fail)
    }

    fun onLocationPermissionNeverAskAgain() {
        LocationSettingsUtils.openAppPermissionSettings(mLocationFrom,
            packageName, mContext) { isResumeLocation = true }
    }

    fun onSetHeadTitle(titleRes: Int) {
        setHeadTitle(titleRes)
    }

    //上一次是否登录
    private var isLogin = false

    /**
     * 定位的回调
     */
    override fun onReceiveLocation(info: LocationInfo) {
        if (!isRuns.get()) return
        lifeController.onLocationReceived(info)
    }

    override fun onShowDialog(show: Boolean) {
        if(show) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * Re-reads the routed extras directly and resets all selection and load state before
     * reloading. Setting isChangeTabFire to -1 equals the delegate's default, so the reset sends
     * no report.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mCityInfo = intent?.getParcelableExtra("map_city_info")
        mSourceFrom = intent?.getStringExtra("map_building_from")
        mHasDataModel = intent?.getIntExtra("MAP_HAS_DATA_MODEL", 0)
        isRightTab = false
        isInitModelSelect = false
        // Both sides must report loaded again before loadedAction runs for the new intent.
        mBothInitModel.reset()
        leftHasD = false
        rightHasD = false
        isLogin = MapHouseUtils.isLoggedIn()
        toolBar.centerLayoutStub.removeAllViews()
        mLocationFrom = 2
        isChangeTabFire = -1
        mCityInfo?.let { cityInfo ->
            lifeController.onCityChanged(cityInfo)
        }
        loadFirstData(280)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择城市后返回
        if (resultCode == CityPickerActivity.RESULT_CODE) {
            // A city returned by the picker replaces the current one and reloads new-house data.
            data?.getParcelableExtra<CityInfo>("city_info")?.let {
                mCityInfo = it
                lifeController.changeCity(it)
                lifeController.loadNewHouseData() // the new city's districts, as after the first config
            }
        }
    }

    /**
     * Back first goes to the visible tab's filter check; a true result consumes the press,
     * otherwise the activity handles back.
     */
    override fun onBackPressed() {
        when {
            isRightTab && lifeController.hasOldHouseFilter() -> return
            else -> {
                if(!isRightTab && lifeController.hasNewHouseFilter()) {
                    return
                }else super.onBackPressed()
            }
        }
    }

    /**
     * Adds the delegate listener on every call, and shows the dialog only when asked.
     */
    override fun startLocation(showDialog: Boolean) {
        mLocationManager.addListener(mLocationListener)
        if(showDialog) {
            showLoadingDialog()
        }
        mLocationManager.start()
    }

    /**
     * Null reads the flag, and a non-null value writes it before returning.
     */
    override fun obtainInitModelSelect(status: Boolean?): Boolean {
        status?.apply {
            isInitModelSelect = this
        }
        return isInitModelSelect
    }

    override fun obtainLocationFrom(from: Int?): Int {
        from?.let {
            mLocationFrom = it
        }
        return mLocationFrom
    }

    /**
     * Any non-null status, even false, marks the new-house side loaded.
     */
    override fun obtainFirstLoadedNewHouseData(status: Boolean?): Boolean {
        status?.apply {
            mBothInitModel.markLoaded(true)
        }
        return mBothInitModel.isAreaLoaded
    }

    override fun onRequestLocationPermissionWithPermissionCheck() {
        requestLocationWithCheck(this)
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results are adjusted before they reach the shared permission handler.
        PermissionUtils.revokeUnsupportedGrants(permissions, grantResults)
        handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * 更新采集和地图的显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: UpdateCollectEvent) {
        // Delivered on the main thread; registration happens in onCreate and unregistration in
        // free.
        lifeController.onCollectUpdate(event)
    }

    /**
     * Reports only when both the data model and the city are known; the tab-change delegate calls
     * it.
     */
    override fun trackEventFrom() {
        val isHas = mHasDataModel ?: return
        val city = mCityInfo ?: return
        MapBuildingUtils.reportHouseType(isRightTab,
            isInitModelSelect, isHas,
            mSourceFrom,city.cityName)
    }
}
