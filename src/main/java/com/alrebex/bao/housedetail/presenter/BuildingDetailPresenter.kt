/*
 * Drives the building detail screen: each public loader starts a coroutine, calls a repository,
 * and reports the result through one View callback. loadBaseInfo is the entry point. It stores
 * prodId, fromPage and the building info, which the module-click tracker reads later. On success
 * it first caches consult data, then shows the info, then starts the floating-button load; that
 * load falls back to the WeChat list when no entries come back. onAttachView registers this
 * presenter with EventBus and a login listener, and onDetachView removes both before the base
 * class detaches.
 */
package com.alrebex.bao.housedetail.presenter

import android.text.TextUtils
import app.housedetail.consult.ProductCache
import product.model.ProductKey
import app.housedetail.request.SelectBuildRepository
import app.city.manager.CityInfoManager
import app.core.CacheStore
import app.building.config.BuildConfigModel
import app.analytics.BuildingTracker
import app.log.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdRequest
import com.alrebex.bao.basebusiness.ad.repository.AdRepository
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BubbleWeChatEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.event.UpdateCollectEvent
import com.alrebex.bao.basebusiness.model.PublicRepository
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.housedetail.domain.entity.FloatEntity
import com.alrebex.bao.housedetail.domain.entity.TopicEntity
import com.alrebex.bao.housedetail.wideget.banner.BGBannerBean
import com.alrebex.bao.storage.greendao.tables.BuildColumnCfgEntity
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 楼盘详情页面Presenter
 */
class BuildingDetailPresenter : BasePresenter<BuildingDetailPresenter.View>() {

    /**
     * Null until loadBaseInfo succeeds; onModuleClick passes it to the tracker, so clicks before
     * then are tracked with null info.
     */
    private var mBuildingInfo: BuildingInfoEntity? = null
    /**
     * Created and registered in onAttachView and unregistered in onDetachView; it stays null if
     * the login service lookup fails.
     */
    private var mLoginListener: ILoginListener? = null
    private var mLoginService: ILoginProvider? = null
    /**
     * Set by loadBaseInfo; onModuleClick compares event.prodId against it, so module clicks for
     * other products are ignored.
     */
    private var prodId: String? = null
    private var fromPage: String? = null

    companion object {
        // Android Tag
        val TAG = BuildingDetailPresenter::class.java.simpleName
    }

    interface View : IBaseView {
        //楼盘基本信息请求成功
        fun onBaseInfoSuccess(buildingInfo: BuildingInfoEntity?)

        /**
         * 加载浮动按钮成功
         */
        fun onFloatWindowSuccess(
            typeOneList: ArrayList<FloatEntity>?,
            baseBtnList: ArrayList<FloatEntity>?,
            typeThreeList: ArrayList<FloatEntity>?
        )

        fun onGetBannerListSuccess(bean: BGBannerBean?)
        fun onGetAdBanner(floatAd: AdInfo?, bannerAd: AdInfo?)
        //项目下线
        fun showBuildingOffView()
        //楼盘内部错误
        fun showBuildingErrorView()

        fun onLoadConfigResult(isSuccess: Boolean, list: ArrayList<TopicEntity>?)
        //返回是否已经收藏，展示收藏相关UI
        fun onGetCollectionStatus(isHad: Boolean)
        fun addCollectionResult(isSuccess: Boolean, stateCode: String?)
        fun delCollectionResult(isSuccess: Boolean, stateCode: String?)
        fun onGetWeChatShareList(wechatList: List<BubbleWeChatEntity>)
        //重新登录，添加浏览记录
        fun addRecord()
    }

    /**
     * 加载基础信息
     * @param prodId 项目ID
     */
    fun loadBaseInfo(prodId: String, fromPage: String?) {
        Logger.debug(TAG, "loadBaseInfo start ----> prodId=$prodId")
        this.prodId = prodId
        this.fromPage = fromPage
        mView.showLoadingDialog()
        mMainScope.launch {
            // The pair carries a BuildingInfoEntity in second when first is true, and a state code
            // String otherwise; the two casts below depend on that.
            val resultPair = SelectBuildRepository.requestBuildingState(prodId)
            val isSuccess = resultPair.first
            val result = resultPair.second

            if (isSuccess) {
                val buildingInfo = result as BuildingInfoEntity
                mBuildingInfo = buildingInfo

                // loadConsultList suspends until the consult wrapper is in ProductCache, so the
                // view already finds it cached when onBaseInfoSuccess runs.
                loadConsultList(buildingInfo, fromPage)

                Logger.debug(TAG, "loadBaseInfo <----- onBusinessSuccess  buildingInfo=$buildingInfo")
                mView.onBaseInfoSuccess(buildingInfo)
                //加载浮动按钮
                loadFloatWindow(prodId, buildingInfo)

                mView.hideLoadingDialog()
            } else {
                val stateCode = result as String
                Logger.error(TAG, "loadBaseInfo <----- onError stateCode=$stateCode ")
                // Only these two state codes show the off-shelf view; every other failure code
                // shows the generic error view.
                if(stateCode == "D60010" || stateCode == "D60006"){
                    mView.showBuildingOffView()
                    mView.hideLoadingDialog()
                }else{
                    mView.showBuildingErrorView()
                    mView.hideLoadingDialog()
                }
            }
        }
    }

    /**
     * 加载楼盘广告区
     * @param prodId 项目ID
     */
    fun loadBuildingAd(prodId: String) {
        mMainScope.launch {
            val currentCityModel = CityInfoManager.getInstance().currentCity
            val cityId = currentCityModel.id
            // AD浮窗
            val adPopPromise = async {
                AdRepository.requestAdList(AdRequest(cityId, 5, 1), prodId)
            }
            val adPromise = async {
                // AD Banner
                AdRepository.requestAdList(AdRequest(cityId, 0, 6), prodId)
            }
            mView.onGetAdBanner(adPopPromise.await().appList?.firstOrNull(), adPromise.await().appList?.firstOrNull())
        }
    }

    /**
     * 加载图片轮播
     * @param prodId 项目ID
     */
    fun loadBuildingGallery(prodId: String) {
        Logger.debug(TAG, "loadBuildingGallery start prodId=$prodId")
        mMainScope.launch {
            //加载轮播图
            val allEntityList = SelectBuildRepository.requestPics(prodId)
            // Child pictures take the type of their parent entry, so each picture carries the file
            // type before it is cached.
            allEntityList?.forEach { entity ->
                entity.picItems?.let {
                    if (it.isNotEmpty()) {
                        // 图片的文件类型从Parent继承
                        it.forEach { item ->
                            item.type = entity.type
                        }
                    }
                }
            }
            // A non-null list is cached even when it is empty, while the banner bean below is null
            // for both null and empty lists.
            allEntityList?.let {
                ProductCache.setPicList(prodId, it)
            }
            //转换BgBanner
            val bean: BGBannerBean? = if (allEntityList.isNullOrEmpty()) {
                null
            } else {
                ProductCache.toBgBanner(allEntityList)
            }
            Logger.debug(TAG, "loadBuildingGallery end allEntityList=$allEntityList")

            mView.onGetBannerListSuccess(bean)
            // Posted after the view update so that subscribers keyed on this product can read the
            // picture list just cached.
            EventBus.getDefault().post(ProductKey(prodId))

        }
    }

    private fun loadFloatWindow(prodId: String, info: BuildingInfoEntity?) {
        // Runs on GlobalScope with the IO dispatcher, so it is not cancelled with mMainScope; the
        // view callback is switched back to Main.
        GlobalScope.launch(Dispatchers.IO) {

            val entityList = SelectBuildRepository.requestFloatingWindows(prodId)

            if (!entityList.isNullOrEmpty()) {
                Logger.debug(TAG, "loadFloatWindow entityList=$entityList")
                val typeOneList = ArrayList<FloatEntity>()  //1：永驻位
                val typeThreeList = ArrayList<FloatEntity>() //3：会话框
                val baseBtnList = ArrayList<FloatEntity>() //2：基础功能

                // Entries whose type is not "1", "2" or "3" are dropped.
                entityList.forEach { entity ->
                    when (entity.type) {
                        "1" -> {
                            typeOneList.add(entity)
                        }
                        "2" -> {
                            baseBtnList.add(entity)
                        }
                        "3" -> {
                            typeThreeList.add(entity)
                        }
                        else -> {

                        }
                    }
                }

                // Only type-2 entries are filtered and sorted; type-1 and type-3 lists keep the
                // server order.
                val sortList = filterAndSortBaseBtn(baseBtnList, info)

                withContext(Dispatchers.Main) {
                    mView.onFloatWindowSuccess(typeOneList, sortList, typeThreeList)
                }
            } else {
                Logger.error(TAG, "loadFloatWindow onError stateCode=")
                // A null or empty floating list skips onFloatWindowSuccess entirely; the WeChat
                // list is loaded instead, and only on client B.
                loadWeChatList()
            }
        }
    }

    /**
     * 加载公众号列表
     */
    fun loadWeChatList() {
        //只有客户端B
        if (ENV.isClientB()) {
            mMainScope.launch {
                val list = SelectBuildRepository.requestBubbleWeChats()
                list?.let {
                    mView.onGetWeChatShareList(it)
                }
            }
        }
    }

    /**
     * 根据buildingInfo过滤和排序浮动按钮
     */
    private fun filterAndSortBaseBtn(sourceList: List<FloatEntity>?, buildingInfo: BuildingInfoEntity?): ArrayList<FloatEntity> {
        var resultList: ArrayList<FloatEntity> = ArrayList()
        // A null or empty source gives an empty list without touching buildingInfo.
        if (sourceList.isNullOrEmpty()) {
            return resultList
        }

        // Entries whose state is not "0" are skipped, and the scan carries on to the enabled
        // entries after them.
        for (it in sourceList) {
            //1.“启用”状态
            if ("0" == it?.state) {
                //判断类型，2.有微信号才显示【公众号】 3. C端屏蔽 【分享海报】
                if ("公众号" == it.templateName) {
                    // buildingInfo must be non-null whenever an enabled entry has this template
                    // name; loadFloatWindow passes the info that loadBaseInfo just received.
                    if (!TextUtils.isEmpty(buildingInfo!!.buildWeixin)) {
                        resultList.add(it)
                    }
                } else if ("分享海报" == it.templateName) {
                    if (!ENV.isClientC()) {
                        resultList.add(it)
                    }
                } else {
                    resultList.add(it)
                }
            } else {
                continue
            }
        }
        // 按“排序”排列
        Collections.sort(resultList, FloatEntity.BaseBtnSortComparator())


        // 如果是ClientC，则只取前2个
        if (ENV.isClientC() && resultList.size > 2) {
            // For example, five enabled entries on client C shrink to the first two after sorting;
            // other clients keep all five.
            resultList = ArrayList(resultList.take(2))
        }
        return resultList
    }


    /**
     * 判断项目是否下架
     */
    fun isBuildingOff(prodId: String) {
        mMainScope.launch {
            // Only a true result changes the UI; false produces no callback.
            val isOff = SelectBuildRepository.requestFollowState(prodId)
            if (isOff) {
                Logger.error(TAG, "isBuildingOff Yes !!")

                mView.showBuildingOffView()
            }
        }
    }

    /**
     * 加载配置信息
     * @param prodId 项目ID
     */
    fun loadConfigContent(prodId: String) {
        Logger.debug(TAG, "loadConfigContent start prodId=$prodId")
        mMainScope.launch {
            // A null topic response becomes an empty list, so the column config alone can still
            // fill the result.
            val numberTicketList = SelectBuildRepository.requestTopics(prodId) ?: ArrayList()

            val configContentList = BuildConfigModel.getColumnConfig()

            val assembleList = assembleColumnConfigList(numberTicketList, configContentList)
            if (assembleList.isNullOrEmpty()) {
                Logger.error(TAG, "loadConfigContent error stateCode=")
                mView.onLoadConfigResult(false, null)
            } else {
                Logger.debug(TAG, "loadConfigContent end configContentList=$configContentList")
                // The list comes from mutableListOf in assembleColumnConfigList, which is an
                // ArrayList on the JVM, so the cast holds.
                mView.onLoadConfigResult(true, assembleList as ArrayList<TopicEntity>)
            }
        }
    }

    /**
     * 组装列配置
     */
    private fun assembleColumnConfigList(mtConfigList: List<TopicEntity>, entityList: List<BuildColumnCfgEntity>): List<TopicEntity> {
        // One TopicEntity is built per column config row, copying only the column id, name and
        // type.
        val frontEntityList: MutableList<TopicEntity> = mutableListOf()
        val front = entityList.map {
            TopicEntity().apply {
                columnId = it.columnId
                columnName = it.columnName
                columnType = it.columnType
            }
        }
        frontEntityList.addAll(front)

        // Topics with a null or empty marketing list are dropped before insertion.
        val middle = mtConfigList.mapNotNull {
            if (it.marketingList.isNullOrEmpty()) null else it
        }
        // 插入行为
        val tag = frontEntityList.indexOfFirst { it.columnType == 9 }
        var insertIndex = if (frontEntityList.size < 1) 0 else
            if (tag < 0) frontEntityList.size - 1 else tag
        frontEntityList.addAll(insertIndex, middle)

        return frontEntityList
    }

    /**
     * 加载咨询数据
     */
    suspend fun loadConsultList(buildingInfo: BuildingInfoEntity?, fromPage: String?) {
        // Without building info nothing is requested or cached.
        if (buildingInfo == null) {
            return
        }
        val prodId = buildingInfo.prodId
        val buildDevType = buildingInfo.buildDevType


        // Clients other than C always request the consult wrapper with 20 as the count argument.
        val consultWrapper = if (!ENV.isClientC()) {
            SelectBuildRepository.requestConsultWrapper(prodId, buildDevType, 20)
        } else {
            // From the shop recommendation, the consult comes from CacheStore instead of the
            // network. The wrapper holds a fresh list with just that consult and its type, or
            // stays empty when the store has none; an empty wrapper is still cached.
            if (fromPage == "经纪人店铺的推荐") {
                val consult = CacheStore.take("经纪人店铺") as ConsultEntity?
                ConsultWrapperEntity().also {
                    if (consult != null) {
                        it.consultList = if (buildingInfo.defendSite == 0 && buildDevType == "1") {
                            ArrayList()
                        } else {
                            ArrayList()
                        }
                        it.consultList.add(consult)
                        it.consultType = consult.type
                    }
                }
            } else if (buildingInfo.defendSite == 0 && buildDevType == "1") {
                // Other client-C visits use the same request as the other clients only when
                // defendSite is 0 and buildDevType is "1"; otherwise requestShowConsults is called
                // with 3.
                SelectBuildRepository.requestConsultWrapper(prodId, buildDevType, 20)
            } else {
                SelectBuildRepository.requestShowConsults(prodId, 3)
            }
        }

        // A null wrapper leaves any earlier cached wrapper for this product in place.
        if (consultWrapper != null) {
            ProductCache.setConsultWrapper(prodId, consultWrapper)
        }
    }

    override fun onDetachView() {
        // EventBus and the login listener are released before super.onDetachView, while mView is
        // still attached.
        EventBus.getDefault().unregister(this)
        mLoginService?.unRegisterLoginListener(mLoginListener)
        super.onDetachView()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
        // The safe cast leaves mLoginService null when the route does not give an ILoginProvider,
        // and the listener is then never registered.
        mLoginService = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        mLoginListener = object :ILoginListener{
            override fun onLoginSuccess(info: TokenInfo) {
                // After a login the view is asked to add the browsing record again.
                mView.addRecord()
            }

            override fun onLoginFailed(errorCode: String, errorMsg: String) {

            }

            override fun onLogout(state: Boolean) {

            }

        }
        mLoginService?.registerLoginListener(mLoginListener)
    }

    private fun broadcastCollect(isSuccess: Boolean, prodId: String, isAdd: Boolean) {
        // UpdateCollectEvent is posted only for successful changes, with isAdd telling subscribers
        // whether the item was added or removed.
        if (isSuccess) {
            EventBus.getDefault().post(UpdateCollectEvent(prodId, isAdd))
        }
    }

    fun getCollectionStatus(relationId: String) {
        mMainScope.launch {
            val collectionStatus = PublicRepository.getCollectionStatus(relationId)
            mView.onGetCollectionStatus(collectionStatus)
        }
    }

    fun addCollection(relationId: String) {
        mMainScope.launch {
            val pair = PublicRepository.addCollection(relationId)
            // The view gets the raw result pair first; other screens are only notified afterwards,
            // through broadcastCollect.
            mView.addCollectionResult(pair.first, pair.second)
            broadcastCollect(pair.first, relationId, true)
        }
    }

    fun delCollection(relationId: String) {
        mMainScope.launch {
            val pair = PublicRepository.delCollection(relationId)
            mView.delCollectionResult(pair.first, pair.second)

            broadcastCollect(pair.first, relationId, false)
        }
    }

    fun addRecord(buildingId: String) {
        // Unlike onAttachView, this uses a hard cast. Users who are not logged in return early,
        // and no record request is made.
        val build = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        if(!build.isLogin()){
            return
        }
        mMainScope.launch {
            SelectBuildRepository.addRecord(buildingId, 1)
        }
    }

    /**
     * Runs on the main thread with priority 1. Clicks on the 猜你喜欢 module are tracked with that
     * module name as their source, whatever their prodId. Other modules are tracked only when the
     * event's prodId matches the current one, with fromPage as the source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onModuleClick(event: ModuleClickEvent) {
        if(TextUtils.equals(event.moduleName, "猜你喜欢")) {
            BuildingTracker.trackModuleClick(mBuildingInfo, event.moduleName ?: "","猜你喜欢")
        } else if (TextUtils.equals(prodId, event.prodId)) {
            BuildingTracker.trackModuleClick(mBuildingInfo, event.moduleName ?: "",fromPage)
        }
    }
}
