/*
 * Carries one building's detail data as public fields, most of them strings, with plain getters
 * and setters over the same fields, so reading a field directly and through its accessor always
 * gives the same value. Only two methods do more than pass a value through:
 * getbuildSalesOfficeAddrList and getBuildAddrListEntity. Each parses a JSON string field into an
 * AddrEntity on every call and falls back to an empty AddrEntity, so callers get an object rather
 * than null. No method checks or normalises values, and no call order is required. Unset reference
 * fields stay null and numeric fields stay 0.
 */
package com.alrebex.bao.basebusiness.component.modularity;

import android.text.TextUtils;

import com.alrebex.lib.commonkit.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable without declaring serialVersionUID, so the runtime derives the
 * stream version from the class shape. Adding, removing or retyping a member changes that version,
 * and instances serialized before the change can no longer be read. For serialization to succeed,
 * every non-null field value must itself be serializable, including each element of
 * picForNewsVoList.
 */
public class BuildingInfoEntity implements Serializable, ICardBean {
    /**
     * 楼盘来源为标识为 恒大
     */
    public static final String BUILD_HENGDA = "1";

    /**
     * 楼盘来源为标识为 第三方
     */
    public static final String BUILD_THIRD = "2";

    /**
     * 楼盘代理机构  0:房车宝 、 1:经纪云。
     */
    public static final String BUILD_AGENCY_FANGCHEBAO = "0";
    /**
     * The agency codes have the same String type as buildAgencyType. Write the check as
     * BUILD_AGENCY_AGENTS.equals(getBuildAgencyType()): when the field is null this returns false,
     * whereas calling equals on the field itself would throw.
     */
    public static final String BUILD_AGENCY_AGENTS = "1";

    /**
     * 楼盘id
     */
    public String prodId;

    /**
     * 是否新楼盘  0:非新楼盘、 1:新楼盘
     */
    public String buildIsNew;

    /**
     * 楼盘名称 合作方楼盘名称
     */
    public String buildName;

    /**
     * 楼盘名称简化字段
     */
    public String buildAliasName;

    /**
     * 楼盘销售状态 1:在售 2:待售 3:售罄
     */
    public int buildSalesStatus;

    /**
     * This is the text form of buildSalesStatus, but it is set on its own, and nothing here
     * derives one value from the other, so both must be set when either changes. buildSalesStatus
     * is an int and reads 0 when never set, which lies outside the 1 to 3 range listed for it.
     */
    public String buildSalesStatusName;

    /**
     * 楼盘销售价格类型 1:均价 2:起售单价 3:起售总价 4:参考总价 5:参考单价 6:起售总价
     */
    public String buildPriceTypeName;

    /**
     * 楼盘代理机构  0:房车宝 、 1:经纪云。
     */
    public String buildAgencyType;

    /**
     * 楼盘销售价格
     */
    public String buildPrice;

    /**
     * 楼盘销售价格
     */
    public String buildPrice2;

    /**
     * 展示价格文案
     */
    public String buildPriceStr;

    /**
     * 开盘日期
     */
    public String buildOpenDate;

    /**
     * 开发商
     */
    public String buildDevName;

    /**
     * 用途
     */
    public String buildBrand;

    /**
     * 参考均价
     */
    public String buildReferencePrice;

    /**
     * 其他费用 没有数据时传"-"
     */
    public String buildEstateFee;

    /**
     * 楼盘总套数
     */
    public String buildHouseholds;

    /**
     * 开发商类型 0:百强房企 、 1:上市房企、 2:国企、  3:民企、 4:外资、 5:其它
     */
    public String buildDevType;

    /**
     * 开发商类型中文翻译
     */
    public String buildDevTypeName;

    /**
     * 公交路线
     */
    public String buildCompany;

    /**
     * 楼盘单价 元/平米
     */
    public String buildTypePrice;

    /**
     * 负责人微信二维码
     */
    public String buildWeixinPic;

    /**
     * 负责人微信名
     */
    public String buildWeinxinName;

    /**
     * 负责人微信id
     */
    public String buildWeixin;

    /**
     * 负责人电话
     */
    public String buildTel;

    /**
     * 地址
     */
    public String buildAddr;

    /**
     * 地址
     */
    public String buildAddrList;

    /**
     * 楼盘配套设施
     */
    public String buildEstateCompany;

    /**
     * 车位地面数量
     */
    public String buildOnGroundParking;

    /**
     * 绿化率
     */
    public String buildGreeningRate;

    /**
     * 产权年限
     */
    public String buildYear;

    /**
     * 预售证
     */
    public String buildPresaleLicense;

    /**
     * 车位地下数量
     */
    public String buildUndergroundParking;

    /**
     * 车位比 (shown in the building info of the detail page)
     */
    public String buildParkingRatio;

    /**
     * 楼盘卖点
     */
    public String buildSellPoint;

    /**
     * 楼盘规划用地面积
     */
    public String buildArea;

    /**
     * 楼盘建筑面积
     */
    public String buildConstructionArea;

    /**
     * 楼盘封面图
     */
    public String buildCoverUrl;

    /**
     * 容积率
     */
    public String buildPlotRate;

    /**
     * 楼栋数
     */
    public List<String> buildEstates;

    /**
     * 建筑类型集合
     */
    public List<String> buildBuildingType;

    /**
     * 楼盘面积区间
     */
    public String buildAreaScope;

    /**
     * 物业类型集合
     */
    public List<String> buildTypes;

    /**
     * 楼盘相关图片列表（効果圖、配套圖等）
     */
    public List<PicForNewsVo> picForNewsVoList;

    /**
     * 期望价格
     */
    public String commissionPoints;

    /**
     * 楼盘户型面积
     */
    public String houseConstructionArea;

    /**
     * 楼盘户型使用面积
     */
    public String houseInnerArea;

    /**
     * 是否探客优先
     */
    public int isRequiredByPerson;

    /**
     * 直播是否推荐
     */
    public int isRecommend;

    /**
     * 保护期
     */
    public int defendSite;
    /**
     * 景点
     */
    public String buildFeatures;

    /**
     * 配套设施
     */
    public String buildFixtures;

    /**
     * These accessors come before the fields they use, which Java allows. onTradehouse and
     * onTradeBuild are declared further down the class.
     */
    public String getOnTradehouse() {
        return onTradehouse;
    }

    public void setOnTradehouse(String onTradehouse) {
        this.onTradehouse = onTradehouse;
    }

    public String getOnTradeBuild() {
        return onTradeBuild;
    }

    public void setOnTradeBuild(String onTradeBuild) {
        this.onTradeBuild = onTradeBuild;
    }

    /**
     * 在售房源
     */
    public String onTradehouse;

    /**
     * 在售楼盘
     */
    public String onTradeBuild;

    /**
     * 推荐数量
     */
    public long recommendedCount;

    /**
     * 被分享数量
     */
    public long sharingCount;

    /**
     * 推荐秘籍集合(表示出售)
     */
    public List<String> buildLabelNames;

    /**
     * 近期开盘日期
     */
    public String recentlyOpenDate;

    /**
     * 近期交付日期
     */
    public String recentlyTradeDate;

    /**
     * 是否特殊渠道  0 普通 1 特殊渠道
     */
    public int isSpecialAisle;

    /**
     * 直播状态 未开始NOSTART、直播中ONLIVE、结束OVERED
     */
    public String liveStatus;

    /**
     * 直播链接地址
     */
    public String liveUrl;
    /**
     * 样板房
     */
    public String sampleRoomUrl;

    /**
     * 直播间编号
     */
    public String liveId;

    /**
     * 直播间模式  0：真实直播、1：录播视频、2系统预约
     */
    public int liveMode;

    /**
     * 直播开始时间，直播状态为NOSTART时需要使用
     */
    public String liveStartTime;

    /**
     * 直播相关，直播间封面地址
     */
    public String coverPisUrl;

    /**
     * Parses buildSalesOfficeAddrList as JSON into a new AddrEntity on each call, with no caching,
     * so edits to the returned object are not written back to the string field. If the string is
     * null or empty, or the parse yields null, it returns a freshly constructed AddrEntity
     * instead, so callers need no null check. Unlike getBuildSalesOfficeAddrList, which returns
     * the raw string, this method returns the parsed object.
     */
    public AddrEntity getbuildSalesOfficeAddrList() {
        AddrEntity commissionBuildingDescBean = null;
        // TextUtils.isEmpty is true for both null and zero-length text, so the parser is skipped
        // in either case and the fallback below is used.
        if (!TextUtils.isEmpty(buildSalesOfficeAddrList)){
            commissionBuildingDescBean = GsonUtil.jsonToObject(buildSalesOfficeAddrList, AddrEntity.class);
        }
        // This fallback keeps the return value non-null. As a result, a caller cannot tell a
        // missing address from one that parsed to an empty object.
        if (commissionBuildingDescBean != null) {
            return commissionBuildingDescBean;
        } else {
            return new AddrEntity();
        }
    }

    /**
     * 楼盘地址
     */
    public String buildSalesOfficeAddr;

    /**
     * 楼盘地址
     */
    public String buildSalesOfficeAddrList;

    public String getBuildFeatures() {
        return buildFeatures;
    }

    public void setBuildFeatures(String buildFeatures) {
        this.buildFeatures = buildFeatures;
    }

    public String getBuildFixtures() {
        return buildFixtures;
    }

    public void setBuildFixtures(String buildFixtures) {
        this.buildFixtures = buildFixtures;
    }

    /**
     * Uses the same parse-or-empty steps as getbuildSalesOfficeAddrList, applied to buildAddrList.
     * getBuildAddrList returns the unparsed JSON text of the same field.
     */
    public AddrEntity getBuildAddrListEntity() {
        AddrEntity commissionBuildingDescBean = null;
        if (!TextUtils.isEmpty(buildAddrList)) {
            commissionBuildingDescBean = GsonUtil.jsonToObject(buildAddrList, AddrEntity.class);
        }
        if (commissionBuildingDescBean != null) {
            return commissionBuildingDescBean;
        } else {
            return new AddrEntity();
        }
    }

    ////直播跳转
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getCoverPisUrl() {
        return coverPisUrl;
    }

    public void setCoverPisUrl(String coverPisUrl) {
        this.coverPisUrl = coverPisUrl;
    }

    public String getSampleRoomUrl() {
        return sampleRoomUrl;
    }

    public void setSampleRoomUrl(String sampleRoomUrl) {
        this.sampleRoomUrl = sampleRoomUrl;
    }

    /**
     * The boolean field and its getter share the name isSampleRoom, which compiles because Java
     * keeps field and method names apart; the setter is setSampleRoom. The field starts false and
     * is independent of sampleRoomUrl: nothing here sets it when a URL is present.
     */
    public boolean isSampleRoom;

    public boolean isSampleRoom() {
        return isSampleRoom;
    }

    public void setSampleRoom(boolean sampleRoom) {
        isSampleRoom = sampleRoom;
    }

    /**
     * This is the plain-text address. The JSON form is kept in buildSalesOfficeAddrList and is
     * read in parsed form through getbuildSalesOfficeAddrList.
     */
    public String getBuildSalesOfficeAddr() {
        return buildSalesOfficeAddr;
    }

    public void setBuildSalesOfficeAddr(String buildSalesOfficeAddr) {
        this.buildSalesOfficeAddr = buildSalesOfficeAddr;
    }

    public String getBuildSalesOfficeAddrList() {
        return buildSalesOfficeAddrList;
    }

    public void setBuildSalesOfficeAddrList(String buildSalesOfficeAddrList) {
        this.buildSalesOfficeAddrList = buildSalesOfficeAddrList;
    }

    public String getRecentlyTradeDate() {
        return recentlyTradeDate;
    }

    public void setRecentlyTradeDate(String recentlyTradeDate) {
        this.recentlyTradeDate = recentlyTradeDate;
    }

    public String getRecentlyOpenDate() {
        return recentlyOpenDate;
    }

    public void setRecentlyOpenDate(String recentlyOpenDate) {
        this.recentlyOpenDate = recentlyOpenDate;
    }

    /**
     * Returns the raw int flag, where the field comment gives 0 as ordinary and 1 as special. An
     * unset field also reads 0, so an absent value looks the same as ordinary.
     */
    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    /**
     * The counts are long, so a caller that stores them in an int must narrow them explicitly.
     * Each count reads 0 when never set.
     */
    public long getRecommendedCount() {
        return recommendedCount;
    }

    public void setRecommendedCount(long recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    public long getSharingCount() {
        return sharingCount;
    }

    public void setSharingCount(long sharingCount) {
        this.sharingCount = sharingCount;
    }


    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this object. The value is null when never set.
     */
    public List<String> getBuildLabelNames() {
        return buildLabelNames;
    }

    public void setBuildLabelNames(List<String> buildLabelNames) {
        this.buildLabelNames = buildLabelNames;
    }

    /**
     * The flag is held as an int, not a boolean, so tests compare it against a number. An unset
     * value reads 0.
     */
    public int getIsRequiredByPerson() {
        return isRequiredByPerson;
    }

    public void setIsRequiredByPerson(int isRequiredByPerson) {
        this.isRequiredByPerson = isRequiredByPerson;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getDefendSite() {
        return defendSite;
    }

    public void setDefendSite(int defendSite) {
        this.defendSite = defendSite;
    }

    /**
     * Returns the stored list itself, not a copy. The value is null when never set, so check for
     * null before iterating.
     */
    public List<PicForNewsVo> getPicForNewsVoList() {
        return picForNewsVoList;
    }

    public void setPicForNewsVoList(List<PicForNewsVo> picForNewsVoList) {
        this.picForNewsVoList = picForNewsVoList;
    }

    public String getHouseConstructionArea() {
        return houseConstructionArea;
    }

    public void setHouseConstructionArea(String houseConstructionArea) {
        this.houseConstructionArea = houseConstructionArea;
    }

    public String getHouseInnerArea() {
        return houseInnerArea;
    }

    public void setHouseInnerArea(String houseInnerArea) {
        this.houseInnerArea = houseInnerArea;
    }

    public String getBuildAgencyType() {
        return buildAgencyType;
    }

    public void setBuildAgencyType(String buildAgencyType) {
        this.buildAgencyType = buildAgencyType;
    }

    public String getCommissionPoints() {
        return commissionPoints;
    }

    public void setCommissionPoints(String commissionPoints) {
        this.commissionPoints = commissionPoints;
    }

    public List<String> getBuildTypes() {
        return buildTypes;
    }

    public void setBuildTypes(List<String> buildTypes) {
        this.buildTypes = buildTypes;
    }

    public String getBuildAreaScope() {
        return buildAreaScope;
    }

    public void setBuildAreaScope(String buildAreaScope) {
        this.buildAreaScope = buildAreaScope;
    }

    public List<String> getBuildBuildingType() {
        return buildBuildingType;
    }

    public void setBuildBuildingType(List<String> buildBuildingType) {
        this.buildBuildingType = buildBuildingType;
    }

    public List<String> getBuildEstates() {
        return buildEstates;
    }

    public void setBuildEstates(List<String> buildEstates) {
        this.buildEstates = buildEstates;
    }

    public String getBuildPlotRate() {
        return buildPlotRate;
    }

    public void setBuildPlotRate(String buildPlotRate) {
        this.buildPlotRate = buildPlotRate;
    }

    public String getBuildCoverUrl() {
        return buildCoverUrl;
    }

    public void setBuildCoverUrl(String buildCoverUrl) {
        this.buildCoverUrl = buildCoverUrl;
    }

    public String getBuildConstructionArea() {
        return buildConstructionArea;
    }

    public void setBuildConstructionArea(String buildConstructionArea) {
        this.buildConstructionArea = buildConstructionArea;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getBuildSellPoint() {
        return buildSellPoint;
    }

    public void setBuildSellPoint(String buildSellPoint) {
        this.buildSellPoint = buildSellPoint;
    }

    /**
     * Returns the flag as a string, which the field comment gives as "0" or "1", so compare with
     * "1".equals(...) rather than parsing. A null value means it was never set.
     */
    public String getBuildIsNew() {
        return buildIsNew;
    }

    public void setBuildIsNew(String buildIsNew) {
        this.buildIsNew = buildIsNew;
    }

    public String getBuildUndergroundParking() {
        return buildUndergroundParking;
    }

    public void setBuildUndergroundParking(String buildUndergroundParking) {
        this.buildUndergroundParking = buildUndergroundParking;
    }

    public String getBuildPresaleLicense() {
        return buildPresaleLicense;
    }

    public void setBuildPresaleLicense(String buildPresaleLicense) {
        this.buildPresaleLicense = buildPresaleLicense;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getBuildGreeningRate() {
        return buildGreeningRate;
    }

    public void setBuildGreeningRate(String buildGreeningRate) {
        this.buildGreeningRate = buildGreeningRate;
    }

    public String getBuildOnGroundParking() {
        return buildOnGroundParking;
    }

    public void setBuildOnGroundParking(String buildOnGroundParking) {
        this.buildOnGroundParking = buildOnGroundParking;
    }

    public String getBuildEstateCompany() {
        return buildEstateCompany;
    }

    public void setBuildEstateCompany(String buildEstateCompany) {
        this.buildEstateCompany = buildEstateCompany;
    }

    public String getBuildAliasName() {
        return buildAliasName;
    }

    public void setBuildAliasName(String buildAliasName) {
        this.buildAliasName = buildAliasName;
    }

    public String getBuildPriceStr() {
        return buildPriceStr;
    }

    public void setBuildPriceStr(String buildPriceStr) {
        this.buildPriceStr = buildPriceStr;
    }

    public String getBuildTypePrice() {
        return buildTypePrice;
    }

    public void setBuildTypePrice(String buildTypePrice) {
        this.buildTypePrice = buildTypePrice;
    }

    public String getBuildAddrList() {
        return buildAddrList;
    }

    public void setBuildAddrList(String buildAddrList) {
        this.buildAddrList = buildAddrList;
    }

    public String getBuildAddr() {
        return buildAddr;
    }

    public void setBuildAddr(String buildAddr) {
        this.buildAddr = buildAddr;
    }

    public String getBuildTel() {
        return buildTel;
    }

    public void setBuildTel(String buildTel) {
        this.buildTel = buildTel;
    }

    public String getBuildWeixin() {
        return buildWeixin;
    }

    public void setBuildWeixin(String buildWeixin) {
        this.buildWeixin = buildWeixin;
    }

    public String getBuildWeinxinName() {
        return buildWeinxinName;
    }

    public void setBuildWeinxinName(String buildWeinxinName) {
        this.buildWeinxinName = buildWeinxinName;
    }

    public String getBuildWeixinPic() {
        return buildWeixinPic;
    }

    public void setBuildWeixinPic(String buildWeixinPic) {
        this.buildWeixinPic = buildWeixinPic;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getBuildDevTypeName() {
        return buildDevTypeName;
    }

    public void setBuildDevTypeName(String buildDevTypeName) {
        this.buildDevTypeName = buildDevTypeName;
    }

    public String getBuildDevType() {
        return buildDevType;
    }

    public void setBuildDevType(String buildDevType) {
        this.buildDevType = buildDevType;
    }

    public String getBuildHouseholds() {
        return buildHouseholds;
    }

    public void setBuildHouseholds(String buildHouseholds) {
        this.buildHouseholds = buildHouseholds;
    }

    public String getBuildEstateFee() {
        return buildEstateFee;
    }

    public void setBuildEstateFee(String buildEstateFee) {
        this.buildEstateFee = buildEstateFee;
    }

    public String getBuildReferencePrice() {
        return buildReferencePrice;
    }

    public void setBuildReferencePrice(String buildReferencePrice) {
        this.buildReferencePrice = buildReferencePrice;
    }

    public String getBuildBrand() {
        return buildBrand;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public String getBuildDevName() {
        return buildDevName;
    }

    public void setBuildDevName(String buildDevName) {
        this.buildDevName = buildDevName;
    }

    public String getBuildOpenDate() {
        return buildOpenDate;
    }

    public void setBuildOpenDate(String buildOpenDate) {
        this.buildOpenDate = buildOpenDate;
    }

    public String getBuildPriceTypeName() {
        return buildPriceTypeName;
    }

    public void setBuildPriceTypeName(String buildPriceTypeName) {
        this.buildPriceTypeName = buildPriceTypeName;
    }

    /**
     * This price is held separately from buildPrice, and no method here keeps the two, or
     * buildPriceStr, in step.
     */
    public String getBuildPrice2() {
        return buildPrice2;
    }

    public void setBuildPrice2(String buildPrice2) {
        this.buildPrice2 = buildPrice2;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public String getBuildSalesStatusName() {
        return buildSalesStatusName;
    }

    public void setBuildSalesStatusName(String buildSalesStatusName) {
        this.buildSalesStatusName = buildSalesStatusName;
    }

    public int getBuildSalesStatus() {
        return buildSalesStatus;
    }

    public void setBuildSalesStatus(int buildSalesStatus) {
        this.buildSalesStatus = buildSalesStatus;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    /**
     * Reads prodId, the same field that getProdId returns, so the building id and the product id
     * are one value in this class.
     */
    public String getBuildId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        // This is the only setter for prodId, so calling it changes what both getBuildId and
        // getProdId return.
        this.prodId = prodId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * The live status is a string code here, unlike the int liveStatus in CollectBuildingBean, so
     * values from the two classes cannot be compared directly.
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * This is a second read path for prodId; it and getBuildId always return the same value.
     */
    public String getProdId() {
        return prodId;
    }
}
