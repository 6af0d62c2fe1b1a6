/*
 * Holds one house listing as mutable, nullable fields, typed as a BuildingEntity and marked with
 * the empty ICardBean interface; nothing here checks or converts values, so prices, areas and
 * coordinates stay strings.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * <p>
 *      房源实体类
 */
class HouseItemEntity : BuildingEntity, ICardBean {
    var houseId: String? = null//房源编号
    var areaCode: String? = null//区域类型
    var gardenCode: String? = null//楼盘编号
    var gardenName: String? = null

    var buildOpenDate: String? = null//楼盘开盘日期
    var houseTitle: String? = null
    var houseType: String? = null//房源类型   销售:sell 租赁:rent（新房没有租赁
    var relationIds: MutableList<String>? = null

    var buildSubDate: String? = null
    var buildCount: String? = null
    var distanceFilter: String? = null//范围
    var sortNumber: String? = null
    var buildPriceStr: String? = null
    var buildTypePrice: String? = null
    var houseLabels: MutableList<String?>? = null
    var buildPriceTypeName: String? = null
    var buildTel: String? = null
    var lat: String? = null
    var lng: String? = null
    var coverImage: String? = null
    var liveUrl: String? = null

    var houseStructures: MutableList<String?>? = null

    var sellPrice: String? = null//销售价格
    var houseArea: String? = null//建筑面积
    var hftBuildId: String? = null
    var entity: Any? = null
    /**
     * tag starts at 0 rather than null, as buildOnlineStatus does; the other fields start null
     * until assigned.
     */
    var tag: Int? = 0
    var djHouseId: String? = null
    var id: String? = null

    var houseConstructionArea: String? = null
    var houseInnerArea: String? = null

    var isSubscribe: Int? = null

    var buildOnlineStatus: Int? = 0

    var referencePrice: String? = null
    var totalReferencePrice: String? = null

    /**
     * The no-argument constructor fixes the superclass code at 1; the other two pass the caller's
     * code, and text, through unchanged.
     */
    constructor() : super(1)
    constructor(code: Int) : super(code)
    constructor(code: Int, text: String) : super(code, text)

}
