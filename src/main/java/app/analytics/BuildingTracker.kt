/*
 * Turns building, ad, consult, share and tab interactions into analytics events: each method fills
 * a fresh HashMap whose keys end in _var and hands it, with a fixed or caller-given event name, to
 * Analytics. Many methods add the app's selected city, fetched through ARouter at
 * "/calreria/cityInfo", alongside the building's own address city taken from BuildingInfoEntity.
 * The helpers buildBaseParams, buildDetailParams, buildColumnParams and buildRoomParams create the
 * starting maps that the track methods extend, and normalizeValue and joinBuildTypes shape single
 * values. Extra keys are added depending on ENV.isClientB() or ENV.isClientC(). The object holds
 * no state, so calls can come in any order; only some methods carry @JvmStatic, and Java callers
 * reach the rest through BuildingTracker.INSTANCE.
 */
package app.analytics

import android.text.TextUtils
import app.log.Logger
import app.share.BuryPointData
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultInfoBean
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.component.modularity.NavCollectNavigationEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.push.info.IJumpInfo
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.commonkit.utils.StringUtils
import com.google.gson.JsonObject

/**
 * 楼盘等业务事件的埋点。
 */
object BuildingTracker {

    /**
     * Sends eventName with the ad name and id plus the selected city's id and name. Both city
     * fields fall back to empty strings when no provider is registered, the current city is null,
     * or its name is empty, so all four keys are always present.
     */
    @JvmStatic
    fun trackNewsAdClick(eventName: String?, newsName: String, adId: Int) {
        // The safe cast gives null rather than throwing when nothing is registered at this route,
        // and the null checks below depend on that.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        val cityInfo = if (cityInfoProvider != null) cityInfoProvider.getCurrentCity() else null
        var cityName = ""
        var cityId = ""
        if (cityInfoProvider != null && cityInfo != null) {
            if (!TextUtils.isEmpty(cityInfoProvider.getCurrentCity().cityName)) {
                cityName = cityInfoProvider.getCurrentCity().cityName
                // The numeric city id is sent as text, so a city with id 12 becomes "12".
                cityId = "" + cityInfoProvider.getCurrentCity().id.toString()
            }
        }
        // The initial capacity of 4 matches the four keys put below.
        val trackParam = HashMap<String, Any>(4)

        trackParam["adName_var"] = newsName
        trackParam["adID_var"] = adId
        trackParam["cityID_var"] = cityId
        trackParam["cityName_var"] = cityName

        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     * 轮播图点击
     */
    @JvmStatic
    fun trackDetailBannerClick(item: AdInfo) {
        // Same city lookup and fallback as trackNewsAdClick; the event name is fixed to
        // "lpDetailBannerClick" and the ad fields come from the AdInfo item.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        val cityInfo = if (cityInfoProvider != null) cityInfoProvider.getCurrentCity() else null
        var cityName = ""
        var cityId = ""
        if (cityInfoProvider != null && cityInfo != null) {
            if (!TextUtils.isEmpty(cityInfoProvider.getCurrentCity().cityName)) {
                cityName = cityInfo.cityName
                cityId = "" + cityInfoProvider.getCurrentCity().id.toString()
            }
        }
        val trackParam = HashMap<String, Any>()
        trackParam.put("adName_var", item.adName)
        trackParam.put("adID_var", item.adId)
        trackParam["cityID_var"] = cityId
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap("lpDetailBannerClick", trackParam)
    }

    /**
     * 楼盘详情页，时间埋点
     */
    @JvmStatic
    fun trackDetailPageVisitTime(buildingInfo: BuildingInfoEntity?, time: Long, source: String?) {
        // Both providers use non-null casts here, so this method expects the city and login
        // services to be registered and a current city to be set; the banner methods above
        // tolerate their absence instead.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        val loginProvider = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
        val cityName = cityInfoProvider.currentCity.cityName
        // Nothing is sent when buildingInfo is null, although the provider lookups above have
        // already run.
        buildingInfo?.let {
            val dataMap = buildDetailParams(it)
            // The source is always written; normalizeValue turns a null or "null" source into "",
            // unlike trackDetailPageView, which leaves the key out when the source is empty.
            dataMap.put("lpSource_var", normalizeValue(source))
            dataMap["buildingSaleStatus_var"] = normalizeValue(it.buildSalesStatusName)
            dataMap["choiceCity_var"] = cityName
            dataMap["buildEstates_var"] = TrackParamUtils.joinNonEmpty(it.buildEstates)
            // shareUserID_var prefers the token's userId and falls back to union_id only when
            // userId is empty. With no token info, or both empty, it is sent as "".
            var userId = ""
            loginProvider.tokenInfo?.let { tokenInfo -> if (!TextUtils.isEmpty(tokenInfo.userId)) userId = tokenInfo.userId }
            if (TextUtils.isEmpty(userId)) {
                loginProvider.tokenInfo?.let { tokenInfo -> if (!TextUtils.isEmpty(tokenInfo.union_id)) userId = tokenInfo.union_id }
            }
            dataMap["shareUserID_var"] = userId
            dataMap.put("visitTime_var", time)
            Analytics.trackEventWithMap("lpDetailPageVisitTime", dataMap)
        }
    }

    /**
     * 中心页轮播图点击
     */
    @JvmStatic
    fun trackCenterBannerClick(item: AdInfo) {
        // Same shape as trackDetailBannerClick, including the empty-string city fallback; only the
        // event name "grCenterBannerClick" differs.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        val cityInfo = cityInfoProvider?.getCurrentCity()
        var cityName = ""
        var cityId = ""
        if (cityInfoProvider != null && cityInfo != null) {
            if (!TextUtils.isEmpty(cityInfoProvider.getCurrentCity().cityName)) {
                cityName = cityInfo.cityName
                cityId = "" + cityInfoProvider.getCurrentCity().id.toString()
            }
        }
        val trackParam = HashMap<String, Any>()
        trackParam.put("adName_var", item.adName)
        trackParam.put("adID_var", item.adId)
        trackParam["cityID_var"] = cityId
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap("grCenterBannerClick", trackParam)
    }

    /**
     *  点击埋点
     *  @param funtionName 模块名
     *  @param key
     */
    @JvmStatic
    fun trackFunctionEvent(key: String?, funtionName: String) {
        // key is used as the event name, and the map carries just the function name.
        val trackParam = HashMap<String, Any>()
        trackParam["functionName_var"] = funtionName
        Analytics.trackEventWithMap(key, trackParam)
    }

    /**
     * 楼盘详情页 yppk 模块埋点
     * @param dataList：模块数据
     */
    @JvmStatic
    fun trackYppkModule(dataList: String) {
        // The caller's string is passed through unchanged as yppk_module under the fixed event
        // "lpDetailPageYppk".
        val trackParam = HashMap<String, Any>()
        trackParam["yppk_module"] = dataList
        Analytics.trackEventWithMap("lpDetailPageYppk", trackParam)
    }

    /**
     * 猜你喜欢楼盘点击埋点
     * lpSource:楼盘详情的来源                           "lpSource_var"
     * index :点击楼盘的位置                            Int
     * recommendLps:当前楼盘详情页猜你喜欢展示的楼盘信息
     */
    @JvmStatic
    fun trackRecommendLpClick(section: BuildingInfoEntity?, lpSource: String?, index: Int, buildingDetail: BuildingEntity?, recommendLps: String?) {
        // The provider is optional here: without it, or without a current city, cityName is null
        // and choiceCity_var is handed to putIfNotEmpty as null.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        val cityInfo = cityInfoProvider?.getCurrentCity()
        val cityName = cityInfo?.cityName
        // Nothing is sent when section is null.
        if (section != null) {
            val trackParam = buildDetailParams(section)
            // lpSource_var is added only for a non-null, non-empty source.
            if (lpSource != null && lpSource.isNotEmpty()) {
                trackParam.put("lpSource_var", lpSource)
            }
            TrackParamUtils.putIfNotEmpty(trackParam, "choiceCity_var", cityName)
            TrackParamUtils.putIfNotEmpty(trackParam, "buildEstates_var", TrackParamUtils.joinNonEmpty(section.buildEstates))
            TrackParamUtils.putIfNotEmpty(trackParam, "lpCompany_var", section.buildCompany)
            TrackParamUtils.putIfNotEmpty(trackParam, "recommendLps_var", recommendLps)
            // clickedLp_var holds the clicked building as a JSON string. order_var is one-based,
            // so index 0 is sent as 1 and index 4 as 5. The key is left out when buildingDetail is
            // null.
            if (buildingDetail != null) {
                val buildingInfo = JsonObject()
                buildingInfo.addProperty("lpName_var", buildingDetail.prodName)
                buildingInfo.addProperty("lpID_var", buildingDetail.prodId)
                buildingInfo.addProperty("order_var", index + 1)
                trackParam["clickedLp_var"] = buildingInfo.toString()
            }
            Analytics.trackEventWithMap("recommendLpClick", trackParam)
        }
    }

    /**
     *   楼盘地图点击的埋点
     *
     *    @param from 来源
     */
    @JvmStatic
    fun trackMapFindLp(from: String, cityName: String, tabStr: String) {
        // The caller supplies both the source and the city name; no provider lookup happens.
        val trackParam = HashMap<String, Any>()
        trackParam["mapSource_var"] = from
        trackParam["cityName_var"] = cityName
        // businessType_var is added only when ENV.isClientC() is true.
        if (ENV.isClientC()) {
            trackParam["businessType_var"] = tabStr
        }
        Analytics.trackEventWithMap("mapFindLp", trackParam)
    }

    /**
     * 新盘首页pv    埋点
     *
     */
    @JvmStatic
    fun trackNewLpPageView(cityName: String?) {
        // The map type admits null values, so a null cityName is stored as a null entry rather
        // than skipped.
        val trackParam = HashMap<String, Any?>()
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap("newLpPageView", trackParam)
    }

    /**
     * 新盘上新提醒页pv    埋点
     *
     */
    @JvmStatic
    fun trackNewLpRemindPageView(cityName: String?) {
        // Same as trackNewLpPageView apart from the event name.
        val trackParam = HashMap<String, Any?>()
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap("newLpRemindPageView", trackParam)
    }

    /**
     * 功能点击埋点
     *
     */
    @JvmStatic
    fun trackNamedFunctionEvent(key: String?, trackName: String) {
        // Builds the same single-key map as trackFunctionEvent, with key as the event name.
        val trackParam = HashMap<String, Any>()
        trackParam["functionName_var"] = trackName
        Analytics.trackEventWithMap(key, trackParam)
    }

    /**
     * 咨询经纪人点击
     */
    @JvmStatic
    fun trackAgentClick(buildInfo: BuildingInfoEntity, consultEntity: ConsultEntity?, sourcePage: String) {
        // buildBaseParams supplies name, id and the building's address city as cityName_var;
        // choiceCity_var below is the app's selected city, a separate value that may differ.
        val params = buildBaseParams(buildInfo)
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            params["lpCompany_var"] = normalizeValue(buildInfo.buildCompany)
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            params["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        // lpType_var is always present and becomes "" when the type name is null or "null".
        params["lpType_var"] = normalizeValue(buildInfo.buildDevTypeName)
        params["sourcePage_var"] = sourcePage
        // Agent fields are added only when consultEntity is non-null, and each is normalized so
        // none of them carries null.
        if (consultEntity != null) {
            params.put("agentName_var", normalizeValue(consultEntity.zygwName))
            params.put("agentID_var", normalizeValue(consultEntity.zygwId))
            params.put("agency_var", normalizeValue(consultEntity.zygwOrgName))
            params.put("agencyID_var", normalizeValue(consultEntity.orgId))
        }
        Analytics.trackEventWithMap("zlAgentClick", params)
    }

    /***
     * 咨询点击埋点
     */
    @JvmStatic
    fun trackConsultClick(buildInfo: BuildingInfoEntity, consultEntity: ConsultEntity?) {
        // Same base as trackAgentClick, but without sourcePage_var and without agent fields.
        val params = buildBaseParams(buildInfo)
        params.put("lpType_var", normalizeValue(buildInfo.buildDevTypeName))
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            params["lpCompany_var"] = normalizeValue(buildInfo.buildCompany)
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            params["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        // Broker fields are added only when ENV.isClientB() is true and consultEntity is non-null.
        // These values are not passed through normalizeValue.
        if (ENV.isClientB() && consultEntity != null) {
            params["brokerID_var"] = consultEntity.zygwId
            params["brokerName_var"] = consultEntity.zygwName
            params["brokerPhone_var"] = consultEntity.zygwPhone
        }
        Analytics.trackEventWithMap("zlConsultClick", params)
    }

    /***
     * 电话呼叫埋点
     */
    @JvmStatic
    fun trackTelephoneClick(buildingInfo: BuildingInfoEntity?, consultEntity: ConsultEntity?, sourcePage:String) {
        // buildingInfo may be null; buildBaseParams then returns an empty map, and the building
        // fields below are checked before they are added.
        val params = buildBaseParams(buildingInfo)
        if (!StringUtils.isEmpty(buildingInfo?.buildDevTypeName)) {
            params["lpType_var"] = normalizeValue(buildingInfo?.buildDevTypeName)
        }
        params["sourcePage_var"] = sourcePage
        if (!StringUtils.isEmpty(buildingInfo?.buildCompany)) {
            params["lpCompany_var"] = normalizeValue(buildingInfo?.buildCompany)
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider != null && cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            params["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        // A consult of type 3 sends telephoneAgentClick; any other type, or a null consultEntity,
        // sends telephoneConsultClick. Both events carry the same params.
        if (consultEntity != null && consultEntity.type == 3) {
            Analytics.trackEventWithMap("telephoneAgentClick", params)
        } else {
            Analytics.trackEventWithMap("telephoneConsultClick", params)
        }
    }

    /**
     * 获取类上 PageInfo 注解的 name
     *
     * @param clazz
     * @return
     */
    @JvmStatic
    fun getAnnotationName(clazz: Class<*>): String? {
        // Returns the name from the PageInfo annotation on clazz, or null when the annotation is
        // missing. Any exception thrown during the lookup is caught and also ends in null.
        try {
            val pageInfo = clazz.getAnnotation(PageInfo::class.java)
            if (pageInfo != null) {
                return pageInfo.name
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 楼盘事件埋点
     */
    @JvmStatic
    fun trackLpEvent(buildInfo: BuildingInfoEntity?, eventName: String?) {
        // A null building sends nothing.
        if (buildInfo == null) {
            return
        }
        val trackParam = HashMap<String, Any>()

        trackParam["lpID_var"] = buildInfo.buildId
        trackParam["lpName_var"] = buildInfo.buildName
        // The city comes from the building's address, not from the selected city.
        val cityName = buildInfo.buildAddrListEntity.cityName
        trackParam["cityName_var"] = cityName
        trackParam["lpType_var"] = buildInfo.buildDevTypeName
        // developerName_var is added only when ENV.isClientB() is true.
        if (ENV.isClientB()) {
            trackParam["developerName_var"] = buildInfo.buildDevName
        }
        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     * 联系咨询点击埋点
     * @param buildInfo
     * @param consultEntity
     */
    @JvmStatic
    fun trackContactConsultClick(buildInfo: BuildingInfoEntity?, consultEntity: ConsultEntity) {
        // consultEntity is non-null by signature, but its fields are read only when
        // ENV.isClientB() is true; otherwise the event carries just the base building params.
        val params = buildBaseParams(buildInfo)
        if (ENV.isClientB()) {
            params["brokerID_var"] = consultEntity.zygwId
            params["brokerName_var"] = consultEntity.zygwName
            params["brokerPhone_var"] = consultEntity.zygwPhone
        }
        Analytics.trackEventWithMap("contactConsultClick", params)
    }

    /**
     * 详情·客服里的im拨打电话和输入授权电话的埋点
     */
    @JvmStatic
    fun trackImPhoneAuth(eventName: String?, consult: ConsultInfoBean?, sessionId: String?) {
        // The event is sent only when consult is present. customerID_var carries sessionId, which
        // may be null because the map allows null values.
        consult?.let {
            val trackParam = HashMap<String, Any?>()
            trackParam["jjrName_var"] = it.personName
            trackParam["jjrID_var"] = it.personId
            trackParam["jjrCompany_var"] = it.orgName
            trackParam["customerID_var"] = sessionId
            Analytics.trackEventWithMap(eventName, trackParam)
        } ?: let {
            // A null consult reaches this branch and is logged under the "imPhoneAuthTrack" tag
            // instead of being tracked.
            Logger.error("imPhoneAuthTrack", "ConsultInfoBean == null,经纪人信息为空！")
        }
    }

    /**
     * 联系客户点击埋点
     */
    @JvmStatic
    fun trackCustomerClick(buildInfo: BuildingInfoEntity, consultEntity: ConsultEntity) {
        // Same building, company, selected-city and type fields as trackAgentClick; broker fields
        // are read from consultEntity only when ENV.isClientB() is true.
        val params = buildBaseParams(buildInfo)
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            params["lpCompany_var"] = normalizeValue(buildInfo.buildCompany)
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider != null && cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            params["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        params["lpType_var"] = normalizeValue(buildInfo.buildDevTypeName)
        if (ENV.isClientB()) {
            params["brokerID_var"] = consultEntity.zygwId
            params["brokerName_var"] = consultEntity.zygwName
            params["brokerPhone_var"] = consultEntity.zygwPhone
        }
        Analytics.trackEventWithMap("lxCustomerClick", params)
    }

    /**
     * 消息页的pv埋点
     */
    @JvmStatic
    fun trackMsgPageView() {
        // Without a selected city name the event is sent with an empty map.
        val trackParam = HashMap<String, Any>()
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            trackParam["cityName_var"] = cityInfoProvider.currentCity.cityName
        }
        Analytics.trackEventWithMap("msgPageView", trackParam)
    }

    /**
     * 直接转发事件
     */
    @JvmStatic
    fun trackRawEvent(eventName: String?, trackParams: Map<String, Any>?) {
        // Passes the event name and map through unchanged, with no city fields and no
        // normalization.
        Analytics.trackEventWithMap(eventName, trackParams)
    }

    /**
     * 主页 tab 展示埋点
     */
    @JvmStatic
    fun trackMainTabView(tabType: Int) {
        // cityName stays "" unless the provider has a current city with a non-empty name.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        var cityName = ""
        if (cityInfoProvider != null && cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            cityName = cityInfoProvider.currentCity.cityName
        }
        // Each index from 0 to 4 sends a page or feature event followed by syTabClick with that
        // tab's label; any other value sends nothing. For example, 1 sends lpListPageView with the
        // city name, then syTabClick with "楼盘".
        when (tabType) {
            0 -> {
                Analytics.trackEventWithValue("syPageView", "cityName_var", cityName)
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "首页")
            }
            1 -> {
                Analytics.trackEventWithValue("lpListPageView", "cityName_var", cityName)
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "楼盘")
            }
            2 -> {
                Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "首页底部tab推荐")
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "推荐")
            }
            3 -> {
                Analytics.trackEvent("getCustomerPageView")
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "获客")
            }
            4 -> {
                Analytics.trackEvent("myPageView")
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "我的")
            }
        }
    }

    /**
     * 主页 tab 点击埋点
     */
    @JvmStatic
    fun trackMainTabClick(tabType: Int) {
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        var cityName = ""
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            cityName = cityInfoProvider.currentCity.cityName
        }
        // Only 0 and 4 match trackMainTabView. Indices 1 to 3 send just syTabClick, with different
        // labels, so the same index names a different tab in the two methods; for example, 2 gives
        // "消息" here but "推荐" there.
        when (tabType) {
            0 -> {
                Analytics.trackEventWithValue("syPageView", "cityName_var", cityName)
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "首页")
            }
            1 -> {
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "发现")
            }
            2 -> {
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "消息")
            }
            3 -> {
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "关注")
            }
            4 -> {
                Analytics.trackEvent("myPageView")
                Analytics.trackEventWithValue("syTabClick", "tabName_var", "我的")
            }
        }
    }

    /**
     * 楼盘详情 pv 埋点
     */
    @JvmStatic
    fun trackDetailPageView(buildingInfo: BuildingInfoEntity?, lpSource: String?, recommendLps: String?) {
        // Reads the selected city directly, so a registered provider with a current city is
        // expected even when buildingInfo turns out to be null.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        val cityName = cityInfoProvider.currentCity.cityName
        buildingInfo?.let {
            val dataMap = buildDetailParams(it)
            if (lpSource != null && lpSource.isNotEmpty()) {
                dataMap.put("lpSource_var", lpSource)
            }
            // Sale status is always present, "" for a null or "null" status.
            dataMap["buildingSaleStatus_var"] = normalizeValue(it.buildSalesStatusName)
            dataMap["choiceCity_var"] = cityName
            TrackParamUtils.putIfNotEmpty(dataMap, "buildEstates_var", TrackParamUtils.joinNonEmpty(it.buildEstates))
            TrackParamUtils.putIfNotEmpty(dataMap, "lpCompany_var", it.buildCompany)
            TrackParamUtils.putIfNotEmpty(dataMap, "recommendLps_var", recommendLps)
            Analytics.trackEventWithMap("lpDetailPageView", dataMap)
        }
    }

    /**
     * 楼盘列表专题点击
     */
    @JvmStatic
    fun trackSpecialColumnClick(columnName: String, columnId: Long, marketingName: String, marketingId: Int) {
        // Delegates to buildColumnParams, which writes all four column and marketing keys.
        Analytics.trackEventWithMap("lpZTClick", buildColumnParams(columnName, columnId, marketingName, marketingId))
    }

    /**
     * 模块曝光
     */
    @JvmStatic
    fun trackModuleShow(buildingInfo: BuildingInfoEntity?, moduleName: String) {
        // Same expectations on the city provider as trackDetailPageView.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        val cityName = cityInfoProvider.currentCity.cityName
        buildingInfo?.let {
            val dataMap = buildDetailParams(it)
            // lxmodule_var is added only for a non-empty module name, while company and estates
            // are always written. The map matches trackModuleClick's apart from lpSource_var.
            if (!TextUtils.isEmpty(moduleName)) {
                dataMap.put("lxmodule_var", moduleName)
            }
            dataMap["choiceCity_var"] = cityName
            dataMap["lpCompany_var"] = normalizeValue(it.buildCompany)
            dataMap["buildEstates_var"] = TrackParamUtils.joinNonEmpty(it.buildEstates)
            Analytics.trackEventWithMap("lpDetailModuleShow", dataMap)
        }
    }

    /**
     * 订阅点击，埋点
     */
    fun trackSubscribeClick(buildingInfo: BuildingInfoEntity?, subscribeName: String) {
        // Builds its own map rather than using buildDetailParams, so values here are not
        // normalized.
        buildingInfo?.let {
            val dataMap = HashMap<String, Any>()
            dataMap.put("lpName_var", it.buildName)
            dataMap.put("lpID_var", it.buildId)
            dataMap.put("lpType_var", it.buildDevTypeName)
            // When ENV.isClientB() is true, the developer name, sale status and the property types
            // joined by joinBuildTypes, for example "A、B", are also added.
            if (ENV.isClientB()) {
                dataMap.put("developerName_var", it.buildDevName)
                dataMap.put("productType_var", joinBuildTypes(it))
                dataMap.put("buildingSaleStatus_var", it.buildSalesStatusName)
            }
            val cityName = it.buildAddrListEntity.cityName
            // The address city is added only when non-empty.
            if (!TextUtils.isEmpty(cityName)) {
                dataMap.put("cityName_var", cityName)
            }
            dataMap.put("subscribeName_var", subscribeName)
            Analytics.trackEventWithMap("subscribeClick", dataMap)
        }
    }

    /**
     * 广告的埋点
     */
    fun trackAdBannerEvent(data: AdInfo?, eventName: String?) {
        // Same city fallback as the banner methods, but the ad may be null.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        val cityInfo = cityInfoProvider?.getCurrentCity()
        var cityName = ""
        var cityId = ""
        if (cityInfoProvider != null && cityInfo != null) {
            if (!TextUtils.isEmpty(cityInfoProvider.getCurrentCity().cityName)) {
                cityName = cityInfo.cityName
                cityId = "" + cityInfoProvider.getCurrentCity().id.toString()
            }
        }
        val trackParam = HashMap<String, Any>()
        // A null ad leaves out both ad keys while the city keys are still sent.
        data?.let {
            trackParam.put("adName_var", it.adName)
            trackParam.put("adID_var", it.adId)
        }
        trackParam["cityID_var"] = cityId
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     * 广告位点击的埋点
     */
    fun trackAdPositionClick(data: AdInfo?, positionVar: String, eventName: String?) {
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        val trackParam = HashMap<String, Any>()
        data?.let {
            // The ad id goes under touchUpId_var here instead of adID_var.
            trackParam["touchUpId_var"] = it.adId
            trackParam["adName_var"] = it.adName
            val itemPosition: Int = it.adPosition
            // adPosition_var is added only for an ad position from 1 to 6 inclusive, for example 6
            // adds it while 0 or 7 leave it out. The value stored is the caller's positionVar, not
            // the number.
            if (1 <= itemPosition && 6 >= itemPosition) {
                trackParam["adPosition_var"] = positionVar
            }
        }
        // The city name is read from the provider without a null check, so a current city is
        // expected.
        var cityName = cityInfoProvider.currentCity.cityName
        trackParam["cityName_var"] = cityName
        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     *  抢房时光机点击埋点
     */
    fun trackFlowClick(prodId: String, buildingInfo: BuildingInfoEntity?, functionName: String, eventSource: String?) {
        val trackParam = HashMap<String, Any>()
        // The id comes from prodId, not from buildingInfo, so it is sent even when buildingInfo is
        // null; the name then falls back to "".
        trackParam["lpID_var"] = prodId
        val buildName = buildingInfo?.buildName ?: ""
        trackParam["lpName_var"] = buildName
        trackParam["flowName_var"] = functionName
        Analytics.trackEventWithMap("qfsgjClick", trackParam)
        // A second event, lpDetailModuleClick with this fixed module name, follows.
        // trackModuleClick sends nothing when buildingInfo is null, but it still does the city
        // lookup first.
        trackModuleClick(buildingInfo, "抢房时光机", eventSource)
    }

    /**
     *  抢房时光机订阅提醒点击埋点
     */
    fun trackSubscriptionReminderClick(prodId: String, buildingInfo: BuildingInfoEntity?, status: String, eventSource: String?) {
        val trackParam = HashMap<String, Any>()
        trackParam["lpID_var"] = prodId
        val buildName = buildingInfo?.buildName ?: ""
        trackParam["lpName_var"] = buildName
        // The key keeps its mixed-case spelling.
        trackParam["SubscriptionStatus_Var"] = status
        Analytics.trackEventWithMap("qfsgjSubscriptionReminderClick", trackParam)
        // Same follow-up module click as trackFlowClick.
        trackModuleClick(buildingInfo, "抢房时光机", eventSource)
    }

    /**
     * 附带当前城市信息的事件埋点
     */
    fun trackWithExtras(eventName: String?, extras: MutableMap<String, Any>?) {
        // Both city values fall back to "" when there is no current city or its name is empty.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        var cityName = ""
        var cityId = ""
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            cityName = cityInfoProvider.currentCity.cityName
            cityId = "" + cityInfoProvider.currentCity.id.toString()
        }
        val trackParam = HashMap<String, Any>()
        if (extras != null) {
            // extras are copied into a new map, so the caller's map is left as it was. Because the
            // copy happens first, choiceCity_var or cityID_var from extras are overwritten by the
            // city values below.
            trackParam.putAll(extras)
        }
        trackParam["choiceCity_var"] = cityName
        trackParam["cityID_var"] = cityId
        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     * 优惠券/促销活动点击的埋点
     */
    fun trackPromotionClick(couponPopup: CouponEntity?, promotionPopup: PromotionEntity?, buildingInfo: BuildingInfoEntity?) {
        val trackParam = HashMap<String, Any>()
        var PromotionType = ""
        var PromotionName = ""
        var PromotionID = ""
        var OperateType = ""
        // frontStatus 1 and 2 pick an operation label; any other status leaves OperateType as "".
        if (couponPopup != null) {
            PromotionType = "优惠券"
            PromotionName = couponPopup.themeTitle ?: ""
            PromotionID = couponPopup.activityId
            if (couponPopup.frontStatus == 1) {
                OperateType = "立即领取"
            } else if (couponPopup.frontStatus == 2) {
                OperateType = "再次领取"
            }
        }
        // Applied after the coupon, so when both popups are given the promotion's type, name, id
        // and operation replace the coupon's.
        if (promotionPopup != null) {
            PromotionType = "促销活动"
            PromotionName = promotionPopup.name ?: ""
            PromotionID = promotionPopup.actId
            // isCanConsult() values 1 to 3 each map to a label; any other value keeps the previous
            // OperateType.
            if (promotionPopup.isCanConsult() == 1) {
                OperateType = "跳转H5"
            } else if (promotionPopup.isCanConsult() == 2) {
                OperateType = "跳转促销活动列表页"
            } else if (promotionPopup.isCanConsult() == 3) {
                OperateType = "立即咨询"
            }
        }
        // Building fields are optional, but the four promotion keys below are always sent, all ""
        // when both popups are null.
        if (buildingInfo != null) {
            trackParam["lpName_var"] = buildingInfo.buildName
            trackParam.put("lpID_var", buildingInfo.buildId)
            trackParam["lpType_var"] = normalizeValue(buildingInfo.buildDevTypeName)
            val cityName = buildingInfo.buildAddrListEntity.cityName
            if (!TextUtils.isEmpty(cityName)) {
                trackParam["cityName_var"] = cityName
            }
            trackParam["lpCompany_var"] = normalizeValue(buildingInfo.buildCompany)
        }
        trackParam["PromotionType_var"] = PromotionType
        trackParam["PromotionName_var"] = PromotionName
        trackParam["PromotionID_var"] = PromotionID
        trackParam["OperateType_var"] = OperateType
        Analytics.trackEventWithMap("lpPromotionClick", trackParam)
    }

    /***
     * 地图找盘具体楼盘点击埋点
     */
    fun trackMapFindLpClick(buildingID: String, buildingName: String, cityName: String, bType: String, ipCompanyVar: String, keySearchSaleStatus: String) {
        val trackParam = HashMap<String, Any>()
        trackParam["lpName_var"] = buildingName
        trackParam["lpID_var"] = buildingID
        trackParam["cityName_var"] = cityName
        // bType "1" selects the first label; any other value, including an empty string, selects
        // the second.
        trackParam["lpType_var"] = if ("1" == bType) "蓝湾自营" else "品牌入驻"
        trackParam["lpCompany_var"] = ipCompanyVar
        trackParam["buildingSaleStatus_var"] = keySearchSaleStatus
        Analytics.trackEventWithMap("mapFindLpClick", trackParam)
    }

    /***
     * 地图找盘具体楼盘点击详情埋点
     */
    fun trackMapFindLpDetailClick(buildingID: String, BuildingName: String, cityName: String, bType: String, ipCompanyVar: String, keySearchSaleStatus: String) {
        val trackParam = HashMap<String, Any>()
        trackParam["lpName_var"] = BuildingName
        trackParam["lpID_var"] = buildingID
        trackParam["cityName_var"] = cityName
        // Same mapping and keys as trackMapFindLpClick; only the event name "mapFindLpXqClick"
        // differs.
        trackParam["lpType_var"] = if ("1" == bType) "蓝湾自营" else "品牌入驻"
        trackParam["lpCompany_var"] = ipCompanyVar
        trackParam["buildingSaleStatus_var"] = keySearchSaleStatus
        Analytics.trackEventWithMap("mapFindLpXqClick", trackParam)
    }

    /**
     * 导航点击事件
     */
    fun trackNavCollectClick(eventName: String?, entity: NavCollectNavigationEntity) {
        val trackParam = HashMap<String, Any?>()
        // Each entity field is copied only when it is non-empty, under a key equal to its property
        // name, so the map holds between zero and six entries.
        if (!TextUtils.isEmpty(entity.fyName_var)) {
            trackParam["fyName_var"] = entity.fyName_var
        }
        if (!TextUtils.isEmpty(entity.fyID_var)) {
            trackParam["fyID_var"] = entity.fyID_var
        }
        if (!TextUtils.isEmpty(entity.fyEstate_var)) {
            trackParam["fyEstate_var"] = entity.fyEstate_var
        }
        if (!TextUtils.isEmpty(entity.estateID_var)) {
            trackParam["estateID_var"] = entity.estateID_var
        }
        if (!TextUtils.isEmpty(entity.lpID_var)) {
            trackParam["lpID_var"] = entity.lpID_var
        }
        if (!TextUtils.isEmpty(entity.lpName_var)) {
            trackParam["lpName_var"] = entity.lpName_var
        }
        Analytics.trackEventWithMap(eventName, trackParam)
    }

    /**
     * 楼盘详情推荐点击的埋点
     * @param dataList 推荐列表
     * @param dataUser 客户信息
     */
    fun trackRecommendHimClick(buildingInfo: BuildingInfoEntity?, dataList: String, dataUser: String, lpSource: String?) {

        val trackParam = HashMap<String, Any>()
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        // The provider is optional, but once found its currentCity is read without a null check.
        cityInfoProvider?.let {
            trackParam["choiceCity_var"] = it.currentCity.cityName
        }
        val brokeProvider = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        brokeProvider?.let {
            // brokerID_var is "" when there is no user info or broker_id is null.
            trackParam["brokerID_var"] = it.getUserInfo()?.broker_id ?: ""
        }
        buildingInfo?.let {

            trackParam["lpName_var"] = it.buildName
            // lpID_var comes from prodId here, whereas most other methods use buildId.
            trackParam["lpID_var"] = it.prodId
            trackParam["cityName_var"] = it.buildAddrListEntity.cityName
            trackParam["lpType_var"] = it.buildDevTypeName
            trackParam["lpCompany_var"] = it.buildCompany
            trackParam["buildEstates_var"] = TrackParamUtils.joinNonEmpty(it.buildEstates)
        }
        // lpSource_var is always present, "" for a null source.
        trackParam["lpSource_var"] = lpSource ?: ""
        trackParam["yppk_recomdlist"] = dataList
        trackParam["yppk_customer"] = dataUser
        Analytics.trackEventWithMap("recommendhimClick", trackParam)

    }

    /**
     * 点击查看更多的埋点
     * dataList：推荐列表
     */
    fun trackSeeMoreView(dataList: String) {
        val trackParam = HashMap<String, Any>()
        // The caller's string is passed through unchanged.
        trackParam["yppk_recomdlist"] = dataList
        Analytics.trackEventWithMap("SeeMoreView", trackParam)
    }

    /**
     * 分享楼盘到微信的埋点
     */
    fun trackShareToWeChat(buildingInfoEntity: BuildingInfoEntity) {
        val trackParam = HashMap<String, Any>()
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as? ICityInfoProvider
        var cityName = ""
        // cityName stays "" unless a provider with a current, non-empty city name exists.
        if (cityInfoProvider?.currentCity != null) {
            if (!TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
                cityName = cityInfoProvider.currentCity.cityName
            }
        }
        trackParam["cityName_var"] = cityName
        trackParam["lpName_var"] = buildingInfoEntity.buildName
        trackParam["lpID_var"] = buildingInfoEntity.buildId
        // The label comes from the buildDevType code, "1" giving the first label and anything else
        // the second, not from buildDevTypeName as in the other methods.
        trackParam["lpType_var"] = if ("1" == (buildingInfoEntity.buildDevType)) "蓝湾自营" else "品牌入驻"
        Analytics.trackEventWithMap("shareToWeChatClick", trackParam)
    }

    /**
     * 通话后同意服务的埋点，参数来自推送的扩展数据
     */
    fun trackAftercallAgree(jumpInfo: IJumpInfo) {
        // The push's extendData is parsed into a mutable map with the HashMap<String, Any> type
        // from MapTypeToken; when the conversion yields null, an empty map is used instead.
        val trackParam = GsonUtil.jsonToObject(jumpInfo.extendData, MapTypeToken().type) ?: HashMap<String, Any>()
        val customerId = TokenConfig.getInstance().tokenInfo?.customerId
        // customerID_var is added only for a non-empty customerId from the stored token.
        if (customerId != null && !StringUtils.isEmpty(customerId)) {
            trackParam["customerID_var"] = customerId
        }
        Analytics.trackEventWithMap("aftercallAgreeService", trackParam)
    }

    /**
     * null 或 "null" 转为空串
     */
    fun normalizeValue(value: String?): String {
        // The comparison ignores case, so "NULL" and "Null" also become "", while other text such
        // as "abc" is returned as is.
        return if (value == null || value.equals("null", ignoreCase = true)) "" else value
    }

    /**
     * 拼接物业类型
     * @param buildingInfo 楼盘对象
     * @return String 物业类型字符串
     */
    fun joinBuildTypes(buildingInfo: BuildingInfoEntity?): String {
        val strBuilder = StringBuilder()
        // A null building or a null or empty type list gives "".
        if (buildingInfo != null && buildingInfo.getBuildTypes() != null) {
            if (DataUtils.isListNotEmpty(buildingInfo.getBuildTypes())) {
                var i = 0
                val len = buildingInfo.getBuildTypes().size
                while (i < len) {
                    strBuilder.append(buildingInfo.getBuildTypes().get(i))
                    // The separator is appended after every element except the last, so
                    // ["A","B","C"] becomes "A、B、C" and ["A"] stays "A".
                    if (buildingInfo.getBuildTypes().size > 1 && i != buildingInfo.getBuildTypes().size - 1) {
                        strBuilder.append("、")
                    }
                    i++
                }
            }
        }
        return strBuilder.toString()
    }

    fun buildBaseParams(buildingInfo: BuildingInfoEntity?): MutableMap<String, Any> {
        // Each call returns a new map that callers go on to extend. A null building yields an
        // empty map, and cityName_var holds the building's address city, added only when
        // non-empty.
        val trackParam = HashMap<String, Any>()
        buildingInfo?.let {
            trackParam.put("lpName_var", it.buildName)
            trackParam.put("lpID_var", it.buildId)
            val cityName = it.buildAddrListEntity.cityName
            if (!TextUtils.isEmpty(cityName)) {
                trackParam["cityName_var"] = cityName
            }
        }
        return trackParam
    }

    fun buildDetailParams(buildingInfo: BuildingInfoEntity?): MutableMap<String, Any> {
        // Builds on the same name, id and address-city fields as buildBaseParams, and also adds a
        // normalized lpType_var and, when ENV.isClientB() is true, the normalized developer name.
        val dataMap = HashMap<String, Any>()
        buildingInfo?.let {
            dataMap.put("lpName_var", it.buildName)
            dataMap.put("lpID_var", it.buildId)
            dataMap.put("lpType_var", normalizeValue(it.buildDevTypeName))
            if (ENV.isClientB()) {
                dataMap.put("developerName_var", normalizeValue(it.buildDevName))
            }
            val cityName = it.buildAddrListEntity.cityName
            if (!TextUtils.isEmpty(cityName)) {
                dataMap.put("cityName_var", cityName)
            }
        }
        return dataMap
    }

    fun buildColumnParams(columnName: String?, columnId: Long, marketingName: String?, marketingId: Int): MutableMap<String, Any?> {
        // All four keys are always present; the map accepts null names.
        val dataMap = HashMap<String, Any?>()
        dataMap.put("columnName_var", columnName)
        dataMap.put("columnId_var", columnId)
        dataMap.put("marketingName_var", marketingName)
        dataMap.put("marketingId_var", marketingId)
        return dataMap
    }

    fun buildRoomParams(buildingInfo: BuildingInfoEntity?, roomName: String?, roomId: String?): MutableMap<String, Any?> {
        val dataMap = HashMap<String, Any?>()
        // With a null building, the map stays empty, and the room keys are also left out.
        buildingInfo?.let {
            dataMap.put("lpName_var", it.buildName)
            dataMap.put("lpID_var", it.buildId)
            dataMap.put("roomName_var", roomName)
            dataMap.put("roomID_var", roomId)
        }
        return dataMap
    }

    /***
     * 电话点击埋点     lxPhoneClick
     */
    fun trackPhoneClick(buildInfo: BuildingInfoEntity) {
        val params = buildBaseParams(buildInfo)
        // lpType_var is always present, "" for a null type name.
        params.put("lpType_var", normalizeValue(buildInfo.buildDevTypeName))
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            params["lpCompany_var"] = normalizeValue(buildInfo.buildCompany)
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider != null && cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            params["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        // The developer name is added raw when ENV.isClientB() is true.
        if (ENV.isClientB()) {
            params["developerName_var"] = buildInfo.buildDevName
        }
        Analytics.trackEventWithMap("lxPhoneClick", params)
    }

    /**
     * 流量分组位置的曝光埋点
     * @param cityName：城市名称
     * @param flowArea：分组流量
     * @param columnGroupName：分组来源类型
     */
    fun trackFlowLocation(cityName: String,  flowArea: String?, columnGroupName: String) {
        val trackParam = HashMap<String, Any>()
        trackParam.put("cityName_var", cityName)
        // A null or empty flowArea is sent as "".
        trackParam.put("flowArea_var", if (TextUtils.isEmpty(flowArea)) "" else flowArea!!)
        // columnGroup_var is added only for a non-empty group name.
        if (!TextUtils.isEmpty(columnGroupName)) {
            trackParam["columnGroup_var"] = columnGroupName
        }
        Analytics.trackEventWithMap("syflowLocationImp", trackParam)
    }

    /**
     * onEvent分享的动作埋点
     * @param shareData 发起分享需要传递的参数
     */
    fun trackShare(shareData: BuryPointData?) {
        // A null shareData sends nothing.
        if (shareData == null) {
            return
        }
        val trackParam = HashMap<String, Any>()
        val map = shareData.extras
        // The extras are copied first, so any of the named share fields below overwrite extras
        // keys that have the same name.
        if (!DataUtils.isMapEmpty(map)) {
            trackParam.putAll(map as Map<out String, Any>)
        }
        if (!TextUtils.isEmpty(shareData.shareType)) {
            trackParam["shareType_var"] = shareData.shareType
        }
        if (!TextUtils.isEmpty(shareData.shareContent)) {
            trackParam["shareContent_var"] = shareData.shareContent
        }
        if (!TextUtils.isEmpty(shareData.shareChannel)) {
            trackParam["shareChannel_var"] = shareData.shareChannel
        }
        if (!TextUtils.isEmpty(shareData.shareUserId)) {
            trackParam["shareUserID_var"] = shareData.shareUserId
        }
        if (!TextUtils.isEmpty(shareData.shareResult)) {
            trackParam["shareResult_var"] = shareData.shareResult
        }
        if (!TextUtils.isEmpty(shareData.shareContentId)) {
            trackParam["shareContentID_var"] = shareData.shareContentId
        }
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        if (cityInfoProvider.currentCity != null && !TextUtils.isEmpty(cityInfoProvider.currentCity.cityName)) {
            trackParam["choiceCity_var"] = cityInfoProvider.currentCity.cityName
        }
        if (!TextUtils.isEmpty(shareData.lpType)) {
            trackParam["lpType_var"] = shareData.lpType
        }
        // prePage_var is kept only when it equals the exact label "楼详猜你喜欢"; any other page is
        // dropped.
        if (!TextUtils.isEmpty(shareData.prePage) && "楼详猜你喜欢" == shareData.prePage) {
            trackParam["prePage_var"] = shareData.prePage
        }
        // The event name comes from shareData rather than being fixed.
        Analytics.trackEventWithMap(shareData.eventName, trackParam)
    }

    /**
     * 楼盘详情模块点击埋点
     * @param buildingInfo 楼盘详情数据
     * @param moduleName 模块名称
     *  lpSource:楼盘详情的来源
     */
    fun trackModuleClick(buildingInfo: BuildingInfoEntity?, moduleName: String, lpSource: String?) {
        // Also reached from trackFlowClick and trackSubscriptionReminderClick. The city is read
        // before the null check on buildingInfo, so a current city is expected on every call.
        val cityInfoProvider = ARouter.getInstance().build("/calreria/cityInfo").navigation() as ICityInfoProvider
        val cityName = cityInfoProvider.currentCity.cityName

        buildingInfo?.let {
            val dataMap = buildDetailParams(it)
            if (!TextUtils.isEmpty(moduleName)) {
                dataMap.put("lxmodule_var", moduleName)
            }

            // lpSource_var is added only for a non-null, non-empty source.
            if (lpSource != null && lpSource.isNotEmpty()) {
                dataMap.put("lpSource_var", lpSource)
            }
            dataMap["choiceCity_var"] = cityName
            dataMap["lpCompany_var"] = normalizeValue(it.buildCompany)
            dataMap["buildEstates_var"] = TrackParamUtils.joinNonEmpty(it.buildEstates)
            Analytics.trackEventWithMap("lpDetailModuleClick", dataMap)
        }
    }

    /**
     * 房间图片点击埋点
     * @param buildingInfo 楼盘详情数据
     * @param structure 房间名称
     * @param id 房间ID
     */
    fun trackRoomPicClick(buildingInfo: BuildingInfoEntity?, structure: String, id: String) {
        // Sends roomPicClick with the room name and id only when the building is present.
        buildingInfo?.let {
            Analytics.trackEventWithMap("roomPicClick", buildRoomParams(it, structure, id))
        }
    }
}
