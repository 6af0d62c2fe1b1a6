/*
 * Turns one BuildingInfoEntity into a flat, ordered list of BuildingInfo rows and passes it to the
 * view. The list has three sections: basic info, sales info and community overview. Section title
 * rows and blank spacer rows are placed between the value rows, and the order of the add calls is
 * the display order. toElse puts 待定 in place of any missing value, so some rows always appear.
 * Other rows are added only when their source value is non-empty. The two address helpers join
 * province, city, district and street into one string.
 */
package com.alrebex.bao.housedetail.presenter

import android.text.TextUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.housedetail.domain.BuildingInfo
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2

class BuildingInfoPresenter : BasePresenter<BuildingInfoPresenter.IImplView>() {

    /**
     * 处理详细地址 市中间没有 如 北京 北京市 地址SHOW 北京市XXX
     * @param entity BuildingInfoEntity
     * @return String
     */
    private fun concatAddress(entity: BuildingInfoEntity): String {
        // The parts are appended with no separator. For example, province 上海, city 上海, district 浦东
        // and street XX路1号 give 上海浦东XX路1号. If every part is empty, the result is an empty string,
        // which toElse turns into 待定.
        val addr = StringBuilder()
        if (!entity.buildAddrListEntity.provName.isNullOrEmpty()) {
            addr.append(entity.buildAddrListEntity.provName)
        }
        // The city is skipped only when its text exactly matches the province text, so 上海 with 上海
        // is written once. Since 北京 and 北京市 are not equal, both are kept.
        if (!entity.buildAddrListEntity.cityName.isNullOrEmpty() && !TextUtils.equals(entity.buildAddrListEntity.cityName, entity.buildAddrListEntity.provName)) {
            addr.append(entity.buildAddrListEntity.cityName)
        }
        if (!entity.buildAddrListEntity.areaName.isNullOrEmpty()) {
            addr.append(entity.buildAddrListEntity.areaName)
        }
        if (!entity.buildAddr.isNullOrEmpty()) {
            addr.append(entity.buildAddr)
        }
        return toElse(addr.toString())
    }

    /**
     * 处理详细地址 市中间没有 如 北京 北京市 地址SHOW 北京市XXX
     * @param entity BuildingInfoEntity
     * @return String
     */
    private fun concatAddressSalesOffice(entity: BuildingInfoEntity): String {
        // Builds the address the same way as concatAddress, but from the sales-office fields and
        // with no 待定 fallback. An all-empty address returns an empty string, which
        // loadBuildingInfoList uses to leave out the 售楼地址 row.
        val addr = StringBuilder()
        if (!entity.getbuildSalesOfficeAddrList().provName.isNullOrEmpty()) {
            addr.append(entity.getbuildSalesOfficeAddrList().provName)
        }
        if (!entity.getbuildSalesOfficeAddrList().cityName.isNullOrEmpty() && !TextUtils.equals(entity.getbuildSalesOfficeAddrList().cityName, entity.getbuildSalesOfficeAddrList().provName)) {
            addr.append(entity.getbuildSalesOfficeAddrList().cityName)
        }
        if (!entity.getbuildSalesOfficeAddrList().areaName.isNullOrEmpty()) {
            addr.append(entity.getbuildSalesOfficeAddrList().areaName)
        }
        if (!entity.buildSalesOfficeAddr.isNullOrEmpty()) {
            addr.append(entity.buildSalesOfficeAddr)
        }
        return addr.toString()
    }

    /**
     * 为空 返回 待定
     */
    private fun toElse(s: String?): String {
        return if (s.isNullOrEmpty()) "待定" else s
    }

    /**
     * The third BuildingInfo argument is a row type code. Code 1 marks section titles with a blank
     * value, 2 marks label/value rows, 3 marks spacers between sections, 5 marks the final spacer,
     * and 4 marks the presale licence row when a cover URL exists. Call this only while a view is
     * attached, because the result is delivered through mView!!.
     */
    fun loadBuildingInfoList(dataBean: BuildingInfoEntity) {
        val list = ArrayList<BuildingInfo>()
		//基本信息
        list.add(BuildingInfo("基本信息", " ", 1))
        //楼盘别名
        val buildAliasName = dataBean.buildAliasName
        // Optional rows like this one are left out completely when empty. Rows wrapped in toElse
        // are always added and show 待定 instead.
        if (!buildAliasName.isNullOrEmpty()) {
            list.add(BuildingInfo("楼盘别名", buildAliasName, 2))
        }
        // The price row is always added. Its text comes from UserManager2.valueOrPending, which is
        // given both the price string and the presale licence.
        list.add(BuildingInfo("参考均价", UserManager2.valueOrPending(dataBean.buildPriceStr, dataBean.buildPresaleLicense), 2))
        val buildPriceTypeName = dataBean.buildPriceTypeName
        if (!buildPriceTypeName.isNullOrEmpty()) {
            // The label is built by putting 参考 in front of the price type name. For example, a
            // type name of 总价 gives the label 参考总价, and its value is buildTypePrice or 待定.
            list.add(BuildingInfo("参考" + dataBean.buildPriceTypeName, toElse(dataBean.buildTypePrice), 2))
        }
        val houseBuildingType = dataBean.buildEstates
        // A non-empty list is joined with commas, so [住宅, 商业] becomes 住宅,商业. A null or empty list
        // becomes 待定.
        val buildBuildingType: String = toElse(if (houseBuildingType == null || houseBuildingType.isEmpty()) null else houseBuildingType.joinToString(","))
        list.add(BuildingInfo("物业类型", buildBuildingType, 2))
        val housedConstructionType = dataBean.buildBuildingType
        val buildConstructionType: String = toElse(if (housedConstructionType == null || housedConstructionType.isEmpty()) null else housedConstructionType.joinToString(","))
        list.add(BuildingInfo("建筑类型", buildConstructionType, 2))
        //装修程度
        list.add(BuildingInfo("装修程度", toElse(dataBean.buildFixtures), 2))
        //产权年限
        list.add(BuildingInfo("产权年限", toElse(dataBean.buildYear), 2))
        //品牌
        val buildBrand = dataBean.buildBrand
        if (!buildBrand.isNullOrEmpty()) {
            list.add(BuildingInfo("品牌", buildBrand, 2))
        }
        //开发商
        list.add(BuildingInfo("开 发 商", toElse(dataBean.buildDevName), 2))

        list.add(BuildingInfo("楼盘地址", toElse(concatAddress(dataBean)), 2))
        list.add(BuildingInfo("楼盘特色", toElse(dataBean.buildFeatures), 2))
        //空白高度
        list.add(BuildingInfo("", " ", 3))
         //销售信息
        list.add(BuildingInfo("销售信息", " ", 1))
        //销售状态
        list.add(BuildingInfo("销售状态", toElse(dataBean.buildSalesStatusName), 2))
        // Because concatAddressSalesOffice has no fallback, an empty result means the 售楼地址 row is
        // not added.
        val saleAddress = concatAddressSalesOffice(dataBean)
        if(!saleAddress.isNullOrEmpty()){
            list.add(BuildingInfo("售楼地址", saleAddress, 2))
        }
        if(!dataBean.recentlyOpenDate.isNullOrEmpty()){
            list.add(BuildingInfo("最近开盘", dataBean.recentlyOpenDate, 2))
        }
        if(!dataBean.recentlyTradeDate.isNullOrEmpty()){
            list.add(BuildingInfo("最近交房", dataBean.recentlyTradeDate, 2))
        }
        val buildId = dataBean.prodId
        // Only whether a cover URL exists for this prodId matters here. It decides whether the
        // presale licence row gets type 4 or type 2.
        val coverUrl = ProductCache.getCoverUrl(buildId)
        val hasCover = !coverUrl.isNullOrEmpty()

        // The client checks are separate ifs, and each adds its own label: 预售许可证 here, 预售证 in the
        // next block. When the licence is empty, neither block adds a row.
        if (ENV.isClientC()) {
            if (hasCover && !dataBean.buildPresaleLicense.isNullOrEmpty()) {
                list.add(BuildingInfo("预售许可证", dataBean.buildPresaleLicense, 4))
            } else if (!dataBean.buildPresaleLicense.isNullOrEmpty()) {
                list.add(BuildingInfo("预售许可证", dataBean.buildPresaleLicense, 2))
            }
        }
        if (ENV.isClientB()) {
            if (hasCover && !dataBean.buildPresaleLicense.isNullOrEmpty()) {
                list.add(BuildingInfo("预售证", dataBean.buildPresaleLicense, 4))
            } else if (!dataBean.buildPresaleLicense.isNullOrEmpty()) {
                list.add(BuildingInfo("预售证", dataBean.buildPresaleLicense, 2))
            }
        }
        //空白高度
        list.add(BuildingInfo("", " ", 3))
        list.add(BuildingInfo("小区概况", " ", 1))
        //占地面积
        list.add(BuildingInfo("占地面积", toElse(dataBean.buildArea), 2))
        //建筑面积
        list.add(BuildingInfo("建筑面积", toElse(dataBean.buildConstructionArea), 2))
        //容积率
        list.add(BuildingInfo("容 积 率", toElse(dataBean.buildPlotRate), 2))
        //绿化率
        list.add(BuildingInfo("绿 化 率", toElse(dataBean.buildGreeningRate), 2))
        val buildOnGroundParking = dataBean.buildOnGroundParking
        if (!buildOnGroundParking.isNullOrEmpty()) {
            list.add(BuildingInfo("地上车位", buildOnGroundParking, 2))
        }
        val buildUndergroundParking = dataBean.buildUndergroundParking
        if (!buildUndergroundParking.isNullOrEmpty()) {
            list.add(BuildingInfo("地下车位", buildUndergroundParking, 2))
        }
        val buildParkingRatio = dataBean.buildParkingRatio
        if (!buildParkingRatio.isNullOrEmpty()) {
            list.add(BuildingInfo("车 位 比", buildParkingRatio, 2))
        }
        val buildHouseholds = dataBean.buildHouseholds
        if (!buildHouseholds.isNullOrEmpty()) {
            list.add(BuildingInfo("规划户数", buildHouseholds, 2))
        }

        //物业公司
        list.add(BuildingInfo("物业公司", toElse(dataBean.buildEstateCompany), 2))
        //物业费用
        list.add(BuildingInfo("物业费用", toElse(dataBean.buildEstateFee), 2))

        //空白高度
        list.add(BuildingInfo("", " ", 5))

        // The list, including its spacer rows, is handed over in a single call.
        mView!!.onLoadList(list)
    }

    /***
     * 视图
     */
    interface IImplView : IBaseView {
        fun onLoadList(list: MutableList<BuildingInfo>)
    }
}
