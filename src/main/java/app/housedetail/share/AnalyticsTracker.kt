/*
 * Collects analytics for the house-detail pages. The two setters fill a shared, mutable tracking
 * context: the current project id, the current user id, and a group-id list for each project.
 * submitGuessLikeRecord reads that context and packs it, together with the caller's tips and
 * suggestion, into one "guessLikeRecord" event. The two build…TrackParams methods do not use that
 * context. They turn a BuildingInfoEntity and the current city from an ARouter-provided
 * ICityInfoProvider into key/value maps for the caller to send. Call setCurrentProject and
 * setCurrentUserId before submitting, or the record carries the initial empty ids.
 */
package app.housedetail.share

import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.BuildingTracker
import app.time.TimeUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.lib.commonkit.utils.DataUtils
import com.alrebex.lib.commonkit.utils.StringUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 分析跟踪类
 * 统一处理各种埋点数据记录
 */
object AnalyticsTracker {

    /**
     * Group-id lists keyed by project id. This object only adds or replaces entries, and a later
     * setCurrentProject for the same id replaces the earlier list.
     */
    @JvmField
    var groupIdsByProject: ConcurrentHashMap<String?, List<String>?> =
        ConcurrentHashMap<String?, List<String>?>()
    @JvmField
    var currentProjectId: String = ""
    @JvmField
    var currentUserId: String = ""

    /**
     * Sets both the current id and its group list, so the lookup in submitGuessLikeRecord finds
     * the list for the same project.
     */
    fun setCurrentProject(proId: String, entity: List<String>) {
        currentProjectId = proId
        groupIdsByProject.put(proId, entity)
    }

    fun setCurrentUserId(userId: String) {
        currentUserId = userId
    }

    @JvmStatic
    fun submitGuessLikeRecord(
        content: String,
        keyList: List<String>,
        valueList: List<String>
    ) {
        val params: MutableMap<String, Any?> = HashMap<String, Any?>()
        params["lpID"] = currentProjectId

        // lpGroupID is added only when the current project has a stored list; otherwise the key is
        // left out rather than sent empty.
        val projectGroupIds = AnalyticsTracker.getProjectGroupIds(currentProjectId)
        if (projectGroupIds != null) {
            val groupIdsStr = DataUtils.list2String(projectGroupIds)
            params["lpGroupID"] = groupIdsStr
        }

        params["userID"] = currentUserId
        // Keys and names are joined separately, so the caller must keep keyList and valueList in
        // matching order for tipID and tipName to line up.
        val tipIdStr = DataUtils.list2String(keyList)
        params["tipID"] = tipIdStr
        val tipNameStr = DataUtils.list2String(valueList)
        params["tipName"] = tipNameStr
        params["userSuggest"] = content
        val currentDateTime = TimeUtils.nowDateTime()
        params["createTime"] = currentDateTime


        Analytics.trackEventWithMap("guessLikeRecord", params)
    }

    /**
     * Returns null when no list was stored for the id.
     */
    fun getProjectGroupIds(projectId: String?): List<String>? {
        return this.groupIdsByProject.get(projectId)
    }

    /**
     * Name and id are always put; the other keys are set only for non-empty values. choiceCity_var
     * comes from the provider's current city, while cityName_var comes from the building's own
     * address, so the two can differ.
     */
    fun buildBuildingTrackParams(buildInfo: BuildingInfoEntity): Map<String, Any> {
        val trackMap: MutableMap<String, Any> = HashMap<String, Any>()
        val buildName: String = buildInfo.buildName
        trackMap.put("lpName_var", buildName)
        val buildId: String = buildInfo.buildId
        trackMap.put("lpID_var", buildId)
        val buildAddrListEntity: AddrEntity =
            buildInfo.buildAddrListEntity
        val cityName = buildAddrListEntity.cityName
        if (!StringUtils.isEmpty(cityName)) {
            trackMap.put("cityName_var", cityName)
        }
        if (!StringUtils.isEmpty(buildInfo.buildDevTypeName)) {
            val buildDevTypeName: String = buildInfo.buildDevTypeName
            trackMap.put("lpType_var", buildDevTypeName)
        }
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            val buildCompany: String = buildInfo.buildCompany
            trackMap.put("lpCompany_var", buildCompany)
        }
        // The provider is looked up on every call; choiceCity_var is added only when it has a
        // current city with a non-empty name.
        val provider = ARouter.getInstance().build(
            "/calreria/cityInfo"
        ).navigation() as ICityInfoProvider
        if (provider?.currentCity != null && !TextUtils.isEmpty(
                provider.currentCity.cityName
            )
        ) {
            val currentCity: CityInfo =
                provider.currentCity
            val choiceCity: String = currentCity.cityName
            trackMap.put("choiceCity_var", choiceCity)
        }
        return trackMap
    }

    /**
     * Same keys as buildBuildingTrackParams plus sourcePage_var, but lpType_var and lpCompany_var
     * pass through BuildingTracker.normalizeValue instead of being stored raw.
     */
    fun buildSourceTrackParams(
        buildInfo: BuildingInfoEntity,
        sourcePage: String
    ): Map<String, Any> {
        val trackMap: MutableMap<String, Any> = HashMap<String, Any>()
        trackMap.put("sourcePage_var", sourcePage)
        val provider = ARouter.getInstance().build(
            "/calreria/cityInfo"
        ).navigation() as ICityInfoProvider
        if (provider?.currentCity != null && !TextUtils.isEmpty(
                provider.currentCity.cityName
            )
        ) {
            val currentCity: CityInfo =
                provider.currentCity
            val choiceCity: String = currentCity.cityName
            trackMap.put("choiceCity_var", choiceCity)
        }
        val buildName: String = buildInfo.buildName
        trackMap.put("lpName_var", buildName)
        val buildId: String = buildInfo.buildId
        trackMap.put("lpID_var", buildId)
        val buildAddrListEntity: AddrEntity =
            buildInfo.buildAddrListEntity
        val cityName = buildAddrListEntity.cityName
        if (!TextUtils.isEmpty(cityName)) {
            trackMap.put("cityName_var", cityName)
        }
        if (!StringUtils.isEmpty(buildInfo.buildDevTypeName)) {
            val buildDevTypeName: String = buildInfo.buildDevTypeName
            trackMap.put(
                "lpType_var",
                BuildingTracker.normalizeValue(buildDevTypeName)
            )
        }
        if (!StringUtils.isEmpty(buildInfo.buildCompany)) {
            val buildCompany: String = buildInfo.buildCompany
            trackMap.put(
                "lpCompany_var",
                BuildingTracker.normalizeValue(buildCompany)
            )
        }
        return trackMap
    }

}
