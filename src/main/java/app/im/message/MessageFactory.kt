/*
 * Builds the custom chat card beans sent over IM from building, community, second-hand house and
 * greeting data; each builder fills a new bean, and the object holds no state between calls. Every
 * builder except buildingMessage asks ARouter for the "/login/service" provider to set the sender
 * id and a consultant or broker id from the ConsultEntity. If that route does not resolve to an
 * ILoginProvider, those ids stay unset and the card is still returned. The sender id is customerId
 * when ENV.isClientC() is true, otherwise broker_id. houseMessage takes its price string from
 * priceText, which checks the per-city government price setting in BuildingConfigStore.
 */
package app.im.message

import app.building.config.BuildingConfigStore
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardVRBean
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CommonCustomMsgBean
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.CommunityInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseInfoEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider

object MessageFactory {

    /**
     * Copies building display fields into a building card (buildingType "1") and sets no sender or
     * consultant ids; buildingConsultMessage builds on it.
     */
    @JvmStatic
    fun buildingMessage(buildingInfoEntity: BuildingInfoEntity):BuildingCustomMsgBean{
        // The link is built from buildId, e.g. buildId 123 gives ENV.h5Url +
        // "/building/123/details?platform=1".
        val detail_link = ENV.h5Url + String.format("/building/%s/details?platform=1", buildingInfoEntity.buildId)
        val buildMsg = BuildingCustomMsgBean()
        // detail_id comes from prodId while the link uses buildId, so the card id and the link id
        // can differ.
        buildMsg.detail_id = buildingInfoEntity.prodId
        buildMsg.detail_img = buildingInfoEntity.buildCoverUrl
        buildMsg.detail_name = buildingInfoEntity.buildName
        buildMsg.detail_price = buildingInfoEntity.buildPrice
        buildMsg.detail_tag = buildingInfoEntity.buildAddr
        buildMsg.detail_link = detail_link
        buildMsg.buildAddrList=buildingInfoEntity.buildAddrList
        buildMsg.lp_type = buildingInfoEntity.buildDevTypeName
        buildMsg.buildDevName = buildingInfoEntity.buildDevName
        buildMsg.buildingType = "1"
        return buildMsg
    }

    /**
     * All card fields come from buildingMessage, and only the two ids are added; a null entity
     * leaves consultantId null.
     */
    @JvmStatic
    fun buildingConsultMessage(buildingInfoEntity: BuildingInfoEntity,entity: ConsultEntity?):BuildingCustomMsgBean{
        val buildMsg = buildingMessage(buildingInfoEntity)
        // navigation() returns whatever the route resolves to; the type check below skips setting
        // the ids when it is not an ILoginProvider.
        val loginService=ARouter.getInstance().build("/login/service").navigation()
        if (loginService is ILoginProvider) {
            val userInfo=loginService.getUserInfo()
            if (ENV.isClientC()){
                buildMsg.selfId=userInfo.customerId
            }else{
                buildMsg.selfId=userInfo.broker_id
            }
            // consultantId is set only inside the login branch, so it stays unset whenever the
            // provider lookup fails, even if entity is non-null.
            buildMsg.consultantId=entity?.zygwId
        }
        return buildMsg
    }

    /*通过聊天发小区卡片*/
    @JvmStatic
    fun communityMessage(communityInfo: CommunityInfoEntity, entity: ConsultEntity?):CardCommunityCustomMsgBean{

        val buildMsg = CardCommunityCustomMsgBean()
        // 4 is the fixed message type for community cards here, and vrMessage uses 7.
        buildMsg.hdb_msgType = 4
        buildMsg.communityId = communityInfo?.gardenCode
        buildMsg.communityImgUrl = communityInfo?.coverImage
        buildMsg.communityName = communityInfo.gardenName
        buildMsg.communityAddr = communityInfo?.gardenAddress
        // With onSaleNum 12 this gives "目前在售12套".
        buildMsg.communitySellHouse = "目前在售"+communityInfo?.onSaleNum+"套"
        val loginService=ARouter.getInstance().build("/login/service").navigation()
        if (loginService is ILoginProvider) {
            val userInfo=loginService.getUserInfo()
            if (ENV.isClientC()){
                buildMsg.selfId=userInfo.customerId
            }else{
                buildMsg.selfId=userInfo.broker_id
            }
            // Community cards carry the consultant in communityBrokerId, not consultantId as
            // building and house cards do.
            buildMsg.communityBrokerId=entity?.zygwId
        }
        return buildMsg
    }

    @JvmStatic
    fun houseMessage(houseInfoEntity: HouseInfoEntity,entity: ConsultEntity?):BuildingCustomMsgBean{
        // House links use the "/esf/" path, e.g. houseId 88 gives ENV.h5Url +
        // "/esf/88/details?platform=1", and detail_id is that same houseId.
        val detail_link = ENV.h5Url + String.format("/esf/%s/details?platform=1", houseInfoEntity.houseId)
        val houseBean = BuildingCustomMsgBean()
        houseBean.detail_id = houseInfoEntity.houseId
        houseBean.detail_img = houseInfoEntity.coverImage
        houseBean.detail_name = houseInfoEntity.houseTitle
        // The price text depends on the city's government price setting, see priceText.
        houseBean.detail_price = priceText(houseInfoEntity)
        houseBean.detail_link = detail_link
        houseBean.houseLayout=houseInfoEntity.houseLayout

        /* 房源时这个值是2，楼盘是1*/
        houseBean.buildingType = "2"

        houseBean.communityName=houseInfoEntity.communityName
        houseBean.djRoomId=houseInfoEntity.djRoomId
        val loginService=ARouter.getInstance().build("/login/service").navigation()
        if (loginService is ILoginProvider) {
            val userInfo=loginService.getUserInfo()
            if (ENV.isClientC()){
                houseBean.selfId=userInfo.customerId
            }else{
                houseBean.selfId=userInfo.broker_id
            }
            houseBean.consultantId=entity?.zygwId
        }
        return houseBean
    }

    @JvmStatic
    fun greetingMessage(greetings:String,consultEntity: ConsultEntity):CommonCustomMsgBean{
        val bean= CommonCustomMsgBean()
        // Only showLocation 208 gives "3"; every other value, including an unset one, gives "4".
        bean.buildingType = if (consultEntity.showLocation == 208) "3" else "4"
        bean.message=greetings
        val loginService=ARouter.getInstance().build("/login/service").navigation()
        if (loginService is ILoginProvider) {
            val userInfo=loginService.getUserInfo()
            if (ENV.isClientC()){
                bean.selfId=userInfo.customerId
            }else{
                bean.selfId=userInfo.broker_id
            }
            // consultEntity is non-null in this signature, so zygwId is read directly and stored
            // as communityBrokerId.
            bean.communityBrokerId=consultEntity.zygwId
        }
        return bean
    }

    /*通过聊天发VR卡片*/
    @JvmStatic
    fun vrMessage(buildingInfoEntity: BuildingInfoEntity,entity: ConsultEntity?):CardVRBean{

        // Copies the same fields as buildingMessage one by one into a CardVRBean instead of
        // calling it, so a field added to one builder must also be added to the other.
        val detail_link = ENV.h5Url + String.format("/building/%s/details?platform=1", buildingInfoEntity.buildId)
        val buildMsg = CardVRBean("")
        buildMsg.hdb_msgType = 7
        buildMsg.detail_id = buildingInfoEntity.prodId
        buildMsg.detail_img = buildingInfoEntity.buildCoverUrl
        buildMsg.detail_name = buildingInfoEntity.buildName
        buildMsg.detail_price = buildingInfoEntity.buildPrice
        buildMsg.detail_tag = buildingInfoEntity.buildAddr
        buildMsg.detail_link = detail_link
        buildMsg.buildAddrList=buildingInfoEntity.buildAddrList
        buildMsg.lp_type = buildingInfoEntity.buildDevTypeName
        buildMsg.buildDevName = buildingInfoEntity.buildDevName
        buildMsg.buildingType = "1"

        // areaScope is the only field here, besides hdb_msgType, that buildingMessage does not
        // set.
        buildMsg.areaScope = buildingInfoEntity.buildAreaScope
        val loginService=ARouter.getInstance().build("/login/service").navigation()
        if (loginService is ILoginProvider) {
            val userInfo=loginService.getUserInfo()
            if (ENV.isClientC()){
                buildMsg.selfId=userInfo.customerId
            }else{
                buildMsg.selfId=userInfo.broker_id
            }
            buildMsg.consultantId=entity?.zygwId
        }
        return buildMsg
    }

    fun priceText(entity: HouseInfoEntity):String{
        // 是否显示 政府指导价
        val isGov = BuildingConfigStore.isGovPriceEnabled(entity.cityCode.orEmpty())
        val priceText = if (isGov) {
            // Government price on: totalReferencePrice "350" gives "350 参考价", and a null or empty
            // value gives "暂无数据".
            if (entity.totalReferencePrice.isNullOrEmpty()) {
                "暂无数据"
            } else {
                "${entity.totalReferencePrice!!} 参考价"
            }
        } else {
            // Government price off: sellPrice "280" gives "280万", and a null or empty value gives
            // "待定".
            if (entity.sellPrice.isNullOrEmpty()) {
                "待定"
            } else {
                entity?.sellPrice + "万"
            }
        }
        return priceText
    }
}
