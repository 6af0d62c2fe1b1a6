/*
 * Holds one house listing's data as a mutable data class that implements ICardBean. Defaults let
 * callers omit most fields when constructing it. Prices, areas and coordinates are kept as
 * strings, while floors and a few flags are Ints. The single derived property reports whether the
 * listing lacks coordinates.
 */
package com.alrebex.bao.basebusiness.component.modularity

import android.text.TextUtils
import java.util.ArrayList
import java.util.Date

/**
 * roomVerifyDate has no default, so every construction must pass it, even if only as null.
 * Generated equals, hashCode and copy cover all constructor properties. houseLabels defaults to
 * null, but publishAgentInfo defaults to an empty ArrayList.
 */
data class HouseInfoEntity(
        var areaCode: String = "",
        var areaName: String = "",
        var cityCode: String = "",
        var communityCode: String = "",
        var communityName: String = "",
        var cityName: String = "",
        var djHouseId: String = "",
        var djRoomId: String = "",
        var fitment: String = "", //装修
        var houseArea: String? = "", //建筑面积
        var availableArea: String? = "", //套内面积
        var houseDescribe: String? = "",
        var houseId: String = "",
        var houseCode: String = "",
        var houseLabels: List<String>? = null,
        var houseTitle: String = "",
        var lat: String = "",
        var lift: String = "", //电梯
        var lon: String = "",
        var minimumPay: String? = "", //最低首付
        var monthlyPay: String? = "", //参考月供
        var orientation: String? = "", //朝向
        var ownerPsychology: String? = "", //业主心理价位
        var propertyType: String = "",
        var sellPrice: String? = "", //售卖价格
        var serviceIntroduce: String? = "", //房源特色
        var structure: String? = "", //户型
        var unitPrice: String? = "", //单价
        var useArea: String? = "", //使用面积
        var areaAvgPrice: String = "",//该地区均价
        var buildingFloor: Int = 0,
        var totalFloor: Int = 0,
        // 标记添加到关注
        var isFavorite: String = "",
        // 楼号
        var buildingNo: String = "",
        // 楼层
        var floor: String = "",
        // 房号
        var roomNo: String = "",

        var agency: String = "",
        var agencyId: String = "",
        var coverImage: String = "",
        var houseLayer: String = "",
        var houseLayout: String = "",
        var roomCover: String = "",
        var referencePrice: String = "",
        var totalReferencePrice: String? = "",
        var roomAddress: String = "",
        var combineTax: String = "",
        var totalTaxes: String = "",
        var deedTax: String = "",
        var buyHouseAge: String = "",
        var hsNumber: String? = "",
        var elevator: Int = 0,
        var hasKey: Int = 0,
        var licensePic: String? = "",
        var publishAgentInfo: List<AgentInfo> = ArrayList(),
        var roomVerifyQrCode: String? = "",
        var roomVerifyQrCodeUrl: String? = "",
        var roomVerifyDate: Date?,
        var verifyDisplayType : Int = 0
) : ICardBean {
    // True when either lat or lon is null or empty according to TextUtils.isEmpty. For example,
    // lat "31.2" with lon "" gives true. A blank such as " " counts as present, and neither value
    // is checked as a number. The result is computed on each access and is left out of equals
    // because it is not a constructor property.
    val isLocationEmpty: Boolean
        get() = TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)
}
