/*
 * Models nested map data at three levels: a MapBuildingBean holds a city's coordinates and names
 * plus a list of MapAreaItemBean areas, and each area holds a list of MapBuildingItemBean entries
 * with per-building detail. getBuildingCount adds up the per-area buildCount values rather than
 * counting building objects, so its total follows whatever counts the areas carry. The two
 * ListType subclasses give Gson the full generic list types for deserializing lists of cities or
 * of items. Only MapBuildingItemBean is Parcelable, and its writeToParcel and Parcel constructor
 * share one field order, with several fields kept outside it.
 */
package com.alrebex.bao.calreria.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Top level of the hierarchy; its coordinates are doubles, unlike the string lat/lng of its areas.
 */
public class MapBuildingBean {

    public long id;

    public double lng;

    public double lat;

    public String pinyin;

    public String cityName;

    public String cityCode;

    public String province;

    /**
     * Per-area breakdown; getBuildingCount treats it as zero buildings whenever
     * DataUtils.isListEmpty reports it empty.
     */
    public List<MapAreaItemBean> productRespDtoList;

    /**
     * Sums buildCount over the areas instead of measuring their buildings lists; for example,
     * areas reporting 4 and 7 give 11 even if their buildings lists are shorter or null. The total
     * is recomputed on every call and is not cached.
     */
    public int getBuildingCount() {
        if(DataUtils.isListEmpty(productRespDtoList)) {
            return 0;
        }
        int count = 0;
        // Entries are assumed non-null, since each one is dereferenced to read its count.
        for(MapAreaItemBean item : productRespDtoList) {
            count += item.getBuildCount();
        }
        return count;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<MapAreaItemBean> getProductRespDtoList() {
        return productRespDtoList;
    }

    public String getProvince() {
        return province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProductRespDtoList(List<MapAreaItemBean> list) {
        this.productRespDtoList = list;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Gson cannot learn element types from List.class alone, so this subclass fixes
     * List<MapBuildingBean> as its type argument; its getType() gives Gson the full generic type
     * for deserializing.
     */
    public static class ListType extends TypeToken<List<MapBuildingBean>> {}

    /**
     * One area within a city, with a name, code, reported building count and its buildings; no
     * createLatLng is offered here, so callers must parse the string coordinates themselves.
     */
    public static class MapAreaItemBean {

        public String areaName;

        public String areaCode;

        /**
         * This reported figure, not buildings.size(), is what MapBuildingBean.getBuildingCount
         * adds up.
         */
        public int buildCount;

        /**
         * Kept as text, unlike the double coordinates of MapBuildingBean and of its building
         * items.
         */
        public String lng;

        public String lat;

        public List<MapBuildingItemBean> buildings;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getBuildCount() {
            return buildCount;
        }

        public List<MapBuildingItemBean> getBuildings() {
            return buildings;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBuildCount(int buildCount) {
            this.buildCount = buildCount;
        }

        public void setBuildings(List<MapBuildingItemBean> buildings) {
            this.buildings = buildings;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /**
     * Full detail for one building entry, deserializable by Gson through its own ListType and
     * passable between Android components as a Parcelable. Many yes/no and count values are
     * strings (isHot, isRecommend, isSubscribe, sharingCount, recommendedCount, sortNumber), so
     * tests on them must compare strings, while hasVr, isNew and isSpecialAisle are ints.
     */
    public static class MapBuildingItemBean implements Parcelable {

        public String prodId;

        /**
         * 收藏
         */
        public int isCollection = 0;

        /**
         * 楼盘选择
         */
        public boolean isItemSelected = false;

        public String hftBuildId;

        public String buildTel;

        public String prodAddress;

        public String provinceName;

        public String provinceCode;

        public String cityCode;

        /**
         * Has a getter and setter but is left out of writeToParcel, so it is null on an instance
         * rebuilt from a parcel.
         */
        public String cityId;

        public String cityName;

        public String areaName;

        public String prodGUID;

        /**
         * 楼盘详细名称
         */
        public String prodName;

        /**
         * 楼盘简称
         */
        public String prodShortName;

        /**
         * 楼盘图片
         */
        public String prodDetailPicUrl;

        /**
         * 1/0: 有/无 Vr
         */
        public int hasVr;

        /**
         * 楼盘类型: 1/2: 新房/二手房
         */
        public int isNew;

        public String liveStatus;

        public String liveUrl;

        /**
         * 楼盘均价
         */
        public String prodPrice;

        /**
         * 楼盘建面
         */
        public String buildArea;

        /**
         * 楼盘卖点
         */
        public String prodSellPoint;

        /**
         * 分享数量
         */
        public String sharingCount;

        /**
         * 推荐数量
         */
        public String recommendedCount;

        /**
         * 是否主推楼盘 1或者0
         */
        public String isHot;

        public int buildOnlineStatus;

        /**
         * Parceled before lat, matching the read order in the Parcel constructor, while
         * createLatLng passes lat first.
         */
        public double lng;

        public double lat;

        /**
         * 楼盘销售状态(待售 已售 在售)
         */
        public int buildSalesStatus;

        /**
         * 楼盘销售状态(待售 已售 在售) name
         */
        public String buildSalesStatusName;

        public String areaScope;

        /**
         * 楼盘均价对外展示文字：单位：元/㎡
         */
        public String buildPriceTypeName;

        /**
         * 楼盘总价范围
         */
        public String buildTypePrice;

        /**
         * 1:推荐;
         0:非推荐
         */
        public String isRecommend;

        public String isSubscribe;

        /**
         * 楼盘排序
         */
        public String sortNumber;

        /**
         * 产品形态编码
         */
        public String buildDevType;

        /**
         * 产品形态名称
         */
        public String buildDevTypeName;

        /**
         * 产品类型名称
         */
        public String buildDevName;

        /**
         * 1:通道
         0:非通道
         */
        public int isSpecialAisle;

        /**
         * 认筹时间
         */
        public String buildSubDate;

        /**
         * 开盘时间
         */
        public String buildOpenDate;

        /**
         * 标签
         */
        public List<String> labels;

        /**
         * 产品类型列表
         */
        public List<String> buildTypes;
        /**
         * 在销户型数量
         */
        public int buildCount;
        /**
         * 关联楼盘列表
         */
        public List<String> buildEstates;

        /**
         * Java drops the implicit no-argument constructor once the Parcel constructor is declared,
         * so this one keeps plain construction available, with field initializers setting
         * isCollection to 0 and isItemSelected to false.
         */
        public MapBuildingItemBean() {
        }

        public String getBuildCompany() {
            return buildCompany;
        }

        /**
         * Filled only through setBuildCompany or deserialization; writeToParcel leaves it out, so
         * it is null after unparceling.
         */
        public String buildCompany;

        /**
         * A boolean kept apart from the int hasVr; nothing here derives one from the other, and vr
         * is not parceled, so it reads false after unparceling.
         */
        public boolean vr;

        /**
         * Maps the stored int to a boolean: only 1 reads as true, so 0, 2 or any negative value
         * all give false.
         */
        public boolean isCollection() {
            return this.isCollection == 1 ? true : false;
        }

        /**
         * Writes back only 1 or 0, so a value such as 2 from deserialization is lost after this
         * call.
         */
        public void setCollection(boolean isCollection) {
            this.isCollection = isCollection ? 1 : 0;
        }

        /**
         * Selection state lives only in memory: it is excluded from the parcel and comes back
         * false.
         */
        public boolean isItemSelected() {
            return isItemSelected;
        }

        public void setItemSelected(boolean itemSelected) {
            isItemSelected = itemSelected;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getHasVr() {
            return hasVr;
        }

        public int getIsNew() {
            return isNew;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getProdAddress() {
            return prodAddress;
        }

        public String getProdDetailPicUrl() {
            return prodDetailPicUrl;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProdPrice() {
            return prodPrice;
        }

        public String getProdSellPoint() {
            return prodSellPoint;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public boolean isQj() {
            return qj;
        }

        /**
         * Like vr, a boolean outside the parcel that resets to false after a round trip.
         */
        public boolean qj;

        public boolean isVr() {
            return vr;
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getAreaScope() {
            return areaScope;
        }

        public int getBuildSalesStatus() {
            return buildSalesStatus;
        }

        public List<String> getRelationIds() {
            return relationIds;
        }

        /**
         * Separate from buildEstates; only buildEstates is parceled, so relationIds is null after
         * unparceling.
         */
        public List<String> relationIds;

        /**
         * Element-level counterpart of the outer ListType, for deserializing
         * List<MapBuildingItemBean>.
         */
        public static class ListType extends TypeToken<List<MapBuildingBean.MapBuildingItemBean>> {}

        /**
         * Returns a fresh LatLng on each call, latitude first; swapping the arguments would give a
         * different point.
         */
        public LatLng createLatLng() {
            return new LatLng(lat, lng);
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        public int getBuildCount() {
            return buildCount;
        }

        public String getBuildDevName() {
            return buildDevName;
        }

        public String getBuildDevType() {
            return buildDevType;
        }

        public List<String> getBuildEstates() {
            return buildEstates;
        }

        public String getBuildOpenDate() {
            return buildOpenDate;
        }

        public String getBuildSalesStatusName() {
            return buildSalesStatusName;
        }

        public String getBuildSubDate() {
            return buildSubDate;
        }

        public int getIsSpecialAisle() {
            return isSpecialAisle;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaScope(String areaScope) {
            this.areaScope = areaScope;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public void setBuildCompany(String buildCompany) {
            this.buildCompany = buildCompany;
        }

        public void setBuildCount(int buildCount) {
            this.buildCount = buildCount;
        }

        public void setBuildDevType(String buildDevType) {
            this.buildDevType = buildDevType;
        }

        public void setBuildEstates(List<String> buildEstates) {
            this.buildEstates = buildEstates;
        }

        public void setBuildOnlineStatus(int buildOnlineStatus) {
            this.buildOnlineStatus = buildOnlineStatus;
        }

        public void setBuildOpenDate(String buildOpenDate) {
            this.buildOpenDate = buildOpenDate;
        }

        public void setBuildSalesStatus(int buildSalesStatus) {
            this.buildSalesStatus = buildSalesStatus;
        }

        public void setBuildSalesStatusName(String buildSalesStatusName) {
            this.buildSalesStatusName = buildSalesStatusName;
        }

        public void setBuildSubDate(String buildSubDate) {
            this.buildSubDate = buildSubDate;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setHasVr(int hasVr) {
            this.hasVr = hasVr;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsSubscribe(String isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setProdAddress(String prodAddress) {
            this.prodAddress = prodAddress;
        }

        public void setProdDetailPicUrl(String prodDetailPicUrl) {
            this.prodDetailPicUrl = prodDetailPicUrl;
        }

        public void setProdGUID(String prodGUID) {
            this.prodGUID = prodGUID;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setProdPrice(String prodPrice) {
            this.prodPrice = prodPrice;
        }

        public void setProdSellPoint(String prodSellPoint) {
            this.prodSellPoint = prodSellPoint;
        }

        public void setProdShortName(String prodShortName) {
            this.prodShortName = prodShortName;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setRecommendedCount(String recommendedCount) {
            this.recommendedCount = recommendedCount;
        }

        public void setSharingCount(String sharingCount) {
            this.sharingCount = sharingCount;
        }

        /**
         * Writes values in a fixed sequence that the Parcel constructor reads back one by one;
         * since a Parcel stores no field names, adding, removing or reordering a write without the
         * matching read shifts every later value onto the wrong field.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(prodId);
            parcel.writeString(hftBuildId);
            parcel.writeString(buildTel);
            parcel.writeString(prodAddress);
            parcel.writeString(provinceName);
            parcel.writeString(provinceCode);
            parcel.writeString(cityCode);
            parcel.writeString(this.cityName);
            parcel.writeString(areaName);
            parcel.writeString(prodGUID);
            parcel.writeString(prodName);
            parcel.writeString(prodShortName);
            parcel.writeString(prodDetailPicUrl);
            parcel.writeInt(hasVr);
            parcel.writeInt(isNew);
            parcel.writeString(liveStatus);
            parcel.writeString(liveUrl);
            parcel.writeString(prodPrice);
            parcel.writeString(buildArea);
            parcel.writeString(prodSellPoint);
            parcel.writeString(sharingCount);
            parcel.writeString(recommendedCount);
            parcel.writeString(isHot);
            parcel.writeInt(buildOnlineStatus);
            parcel.writeDouble(lng);
            parcel.writeDouble(lat);
            parcel.writeInt(buildSalesStatus);
            parcel.writeString(buildSalesStatusName);
            parcel.writeString(this.areaScope);
            parcel.writeString(buildPriceTypeName);
            parcel.writeString(buildTypePrice);
            parcel.writeString(isRecommend);
            parcel.writeString(isSubscribe);
            parcel.writeString(sortNumber);

            // This tail, from buildDevType through buildEstates, comes after sortNumber and must
            // be read after it too.
            parcel.writeString(this.buildDevType);
            parcel.writeString(this.buildDevTypeName);
            parcel.writeString(this.buildDevName);
            parcel.writeInt(this.isSpecialAisle);
            parcel.writeString(this.buildSubDate);
            parcel.writeString(this.buildOpenDate);
            // writeStringList records a null list as a negative length, which
            // createStringArrayList turns back into null rather than an empty list.
            parcel.writeStringList(this.labels);
            parcel.writeStringList(this.buildTypes);
            parcel.writeInt(this.buildCount);
            parcel.writeStringList(this.buildEstates);
        }

        /**
         * Used by the Android framework to rebuild items; newArray returns an array of nulls of
         * the requested size.
         */
        public static final Creator<MapBuildingItemBean> CREATOR = new Creator<MapBuildingItemBean>() {

            public MapBuildingItemBean createFromParcel(Parcel parcel) {
                return new MapBuildingItemBean(parcel);
            }

            public MapBuildingItemBean[] newArray(int i) {
                return new MapBuildingItemBean[i];
            }
        };

        /**
         * Mirrors writeToParcel read for read. Fields that are never written keep their declared
         * initial values here: isCollection 0, isItemSelected false, vr and qj false, and cityId,
         * buildCompany and relationIds null.
         */
        public MapBuildingItemBean(Parcel parcel) {
            prodId = parcel.readString();
            hftBuildId = parcel.readString();
            buildTel = parcel.readString();
            prodAddress = parcel.readString();
            provinceName = parcel.readString();
            provinceCode = parcel.readString();
            cityCode = parcel.readString();
            cityName = parcel.readString();
            areaName = parcel.readString();
            prodGUID = parcel.readString();
            prodName = parcel.readString();
            prodShortName = parcel.readString();
            prodDetailPicUrl = parcel.readString();
            hasVr = parcel.readInt();
            isNew = parcel.readInt();
            liveStatus = parcel.readString();
            liveUrl = parcel.readString();
            prodPrice = parcel.readString();
            buildArea = parcel.readString();
            prodSellPoint = parcel.readString();
            sharingCount = parcel.readString();
            recommendedCount = parcel.readString();
            isHot = parcel.readString();
            buildOnlineStatus = parcel.readInt();
            // lng is read before lat because it was written first.
            lng = parcel.readDouble();
            lat = parcel.readDouble();
            buildSalesStatus = parcel.readInt();
            buildSalesStatusName = parcel.readString();
            areaScope = parcel.readString();
            buildPriceTypeName = parcel.readString();
            buildTypePrice = parcel.readString();
            isRecommend = parcel.readString();
            isSubscribe = parcel.readString();
            sortNumber = parcel.readString();

            this.buildDevType = parcel.readString();
            this.buildDevTypeName = parcel.readString();
            this.buildDevName = parcel.readString();
            this.isSpecialAisle = parcel.readInt();
            this.buildSubDate = parcel.readString();
            this.buildOpenDate = parcel.readString();
            this.labels = parcel.createStringArrayList();
            this.buildTypes = parcel.createStringArrayList();
            this.buildCount = parcel.readInt();
            this.buildEstates = parcel.createStringArrayList();
        }
    }
}
