/*
 * Serves map share and consult actions for one building, chosen by a from label. openConsult
 * parses a JSON payload into shared static state: the companion's mBuildInfo, or the map item
 * fields on the provider interface. shareMapPoster and copyLink later read that state to build
 * share links or start a consult chat, so openConsult must first run with the same label. A label
 * with no branch leaves the state and links untouched. Consulting runs on GlobalScope on the main
 * dispatcher: it asks the repository for a consultant, sends a card with a greeting, then records
 * a tracking event.
 */
package com.alrebex.bao.housedetail.provider

import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.component.modularity.AddrEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.map.bean.MapBuildingBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.map.provider.IMapShareConsultProvider
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.commonkit.utils.UrlUtils
import app.analytics.BuildingTracker
import app.housedetail.consult.ConsultHelper
import app.housedetail.share.ShareHelper
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

@Route(path = "/housedetail/imapshareconsult")
class IMapShareConsultProviderImpl : IMapShareConsultProvider {

    override fun init(context: Context?) {}

    override fun shareMapPoster(
        context: Context,
        bitmap: Bitmap?,
        longitude: String,
        latitude: String,
        from: String
    ) {
        //参数统一
        val mpParamMap: HashMap<String, String> = HashMap()
        // mpParamMap builds the mini-program link query and h5ParamMap the web page query. Both
        // start with the same coordinates, under longitude/latitude and lon/lat respectively.
        mpParamMap.put("longitude", longitude)
        mpParamMap.put("latitude", latitude)

        val h5ParamMap: HashMap<String, String> = HashMap()
        h5ParamMap.put("lon", longitude)
        h5ParamMap.put("lat", latitude)

        // These stay empty when from matches neither branch, so the share then carries an empty
        // id, name and mini-program link.
        var prodId = ""
        var prodName = ""
        var minAppUrl = ""

        when(from){
            "楼盘详情" -> {
                // Reads the companion's mBuildInfo, so openConsult with "楼盘详情" must have set it
                // first, or the lateinit access throws UninitializedPropertyAccessException.
                prodId = mBuildInfo.prodId
                prodName = mBuildInfo.buildName
                val buildingSaleAddressEntity: AddrEntity = mBuildInfo.getbuildSalesOfficeAddrList()
                mpParamMap.put("cityCode", buildingSaleAddressEntity.cityCode)
                mpParamMap.put("type", type)
                mpParamMap.put("source", URLEncoder.encode("楼盘详情页", "UTF-8"))
                h5ParamMap.put("prodId", mBuildInfo.prodId)

                // Example: prodId 123 gives the path /poi/123/detail?, which addParams extends
                // with the map's entries.
                minAppUrl = UrlUtils.addParams(String.format("/poi/%s/detail?", mBuildInfo.prodId), mpParamMap)
            }
            "地图找房_新房" -> {
                // Reads the static map item set by openConsult with "地图找房_新房". The second-hand
                // label has no branch here.
                prodId = IMapShareConsultProvider.mapBuildingItem.prodId
                prodName = IMapShareConsultProvider.mapBuildingItem.prodName
                mpParamMap.put("cityCode", IMapShareConsultProvider.mapBuildingItem.cityCode)
                mpParamMap.put("type", type)
                mpParamMap.put("source", URLEncoder.encode("楼盘详情页", "UTF-8"))
                h5ParamMap.put("prodId", IMapShareConsultProvider.mapBuildingItem.prodId)

                minAppUrl = UrlUtils.addParams(String.format("/poi/%s/detail?", IMapShareConsultProvider.mapBuildingItem.prodId), mpParamMap)
            }
        }


        // With no arguments, format returns the pattern as is. The web link differs between the
        // two labels only by its prodId.
        val url = String.format("/pages/zhoubian/index?mpShare=1")
        val h5Url = UrlUtils.addParams(url, h5ParamMap)

        ShareHelper.shareCommunity(context, bitmap, prodId, prodName, minAppUrl,h5Url)
    }

    companion object{
        /**
         * Shared across all instances. Only openConsult sets it, for the building-detail label,
         * and share and copy read it for that label.
         */
        lateinit var mBuildInfo: BuildingInfoEntity
    }

    /**
     * Starts a consult chat for the building chosen by from. A map item is first converted into a
     * BuildingInfoEntity.
     */
    override fun copyLink(from: String) {

        when(from) {
            "楼盘详情" -> {
                chatConsultBuildingInfo(mBuildInfo)
            }
            "地图找房_新房" -> {
                chatConsultBuildingInfo(toBuildingInfo(IMapShareConsultProvider.mapBuildingItem))
            }
        }
    }

    /**
     * Only parses and stores the payload for later share and consult calls, and each label writes
     * to a different holder.
     */
    override fun openConsult(json: String?, from: String?) {
        when(from) {
            "楼盘详情" -> {
                mBuildInfo = GsonUtil.jsonToObject(json, BuildingInfoEntity::class.java)
            }
            "地图找房_新房" -> {
                IMapShareConsultProvider.mapBuildingItem = GsonUtil.jsonToObject(json, MapBuildingBean.MapBuildingItemBean::class.java)
            }
            "地图找房_二手房" -> {
                IMapShareConsultProvider.oldHouseArea = GsonUtil.jsonToObject(json, OldHouseAreaBean::class.java)
            }
        }
    }

    fun chatConsultBuildingInfo(buildingInfo: BuildingInfoEntity) {

        GlobalScope.launch(Dispatchers.Main) {

            val consultEntity = SelectBuildRepository.requestConsult(2, buildingInfo)
            // With no consultant, a toast is shown and nothing is sent or tracked.
            if (consultEntity == null) {
                ToastBao.showShort("暂无可咨询的经纪人，请稍后再试")
                return@launch
            } else {
                // The entity is changed in place before it is passed to both the send and the
                // tracking calls.
                consultEntity.showLocation = 203
                consultEntity.showLocationPage = 10

                ConsultHelper.sendCardWithMessage(
                    buildingInfo,
                    consultEntity,
                    "您好，我想咨询【${buildingInfo.buildName}】"
                )

                // Tracking runs only after the send call returns, and it uses the same changed
                // entity.
                BuildingTracker.trackAgentClick(
                    buildingInfo,
                    consultEntity,
                    "周边配置页"
                )
            }
        }
    }

    /**
     * Copies seven fields from the map item. prodAddress fills both buildAddr and buildAddrList,
     * and every other field keeps BuildingInfoEntity's defaults.
     */
    fun toBuildingInfo(bean: MapBuildingBean.MapBuildingItemBean): BuildingInfoEntity{
        var buildingInfoEntity = BuildingInfoEntity()
        buildingInfoEntity.prodId = bean.prodId
        buildingInfoEntity.buildCoverUrl = bean.prodDetailPicUrl
        buildingInfoEntity.buildName = bean.prodName
        buildingInfoEntity.buildPrice = bean.prodPrice
        buildingInfoEntity.buildAddr = bean.prodAddress
        buildingInfoEntity.buildAddrList = bean.prodAddress
        buildingInfoEntity.buildDevName = bean.buildDevName

        return buildingInfoEntity
    }

    /**
     * Sent as the type query parameter in both mini-program links.
     */
    val type = "1"

}
