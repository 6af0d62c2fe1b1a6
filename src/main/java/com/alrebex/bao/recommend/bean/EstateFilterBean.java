/*
 * Holds one building entry for a building filter or picker list: the building's descriptive
 * attributes, plus a type that marks the row as a group header or an item, and checked and visible
 * flags. getLetter derives an uppercase index letter from the pinyin name. The nested
 * JointMarketInfoBean and HallBean describe joint-marketing city entries and halls, each with the
 * same checked, visible and letter pattern. Fields are public and also exposed through getters and
 * setters, so both paths read and write the same state.
 */
package com.alrebex.bao.recommend.bean;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 楼盘筛选
 */

public class EstateFilterBean {

    /**
     * Values for type: 1 marks a group header row and 2 an item row.
     */
    public static final int FILTER_TYPE_GROUP = 1;
    public static final int FILTER_TYPE_ITEM = 2;

    /**
     * Selection flag, read and written both directly and through isChecked, setChecked and toggle.
     */
    public boolean isChecked;
    /**
     * Holds FILTER_TYPE_GROUP or FILTER_TYPE_ITEM. Left at its default of 0 it matches neither
     * constant, so isGroup returns false.
     */
    public int type;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * True only for FILTER_TYPE_GROUP; FILTER_TYPE_ITEM, 0 or any other value counts as not a
     * group.
     */
    public boolean isGroup() {
        return this.type == FILTER_TYPE_GROUP;
    }

    /**
     * Marker annotation with no members. SOURCE retention means it is dropped at compile time and
     * cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EstateFilterType {
    }

    /**
     * Flips the selection, so two calls restore the original state.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    public String id;
    public String buildName;
    /**
     * One entry per joint-marketing city record. Like every list field here it stays null until
     * assigned.
     */
    public List<JointMarketInfoBean> jointMarketInfo;
    /**
     * The getters return the stored list itself, not a copy, so changes made through a returned
     * list alter this bean.
     */
    public List<String> jointMarketCity;
    public List<String> buildShowLabels;
    public List<String> buildOnlineCityCodes;// 楼盘在线城市编码
    /**
     * Codes kept as a separate list; nothing here ties them by position to the names in
     * jointMarketCity or to the entries in jointMarketInfo.
     */
    public List<String> jointMarketCityCode;
    public List<String> buildOnlineCityNames;// 楼盘在线城市名称
    /**
     * Name and code of the building's city and province, stored exactly as given.
     */
    public String belongCityName;
    public String belongCityCode;
    public String belongProvName;
    public String belongProvCode;
    /**
     * Company, area, scope and price are kept as text, so any numeric comparison needs parsing by
     * the caller.
     */
    public String buildCompany;// 公司名称
    public String buildArea;// 建筑面积
    public String areaScope;// 数据范围
    public String buildPrice;// 销售均价
    /**
     * Source text for getLetter; a null or empty value makes getLetter return null.
     */
    public String buildNamePinYin;
    /**
     * Integer flags stored as received; this class never reads or compares their values.
     */
    public int isUnsignedRequired;
    public int isSignedRequired;
    public int isPopular;
    /**
     * Opening date kept as text, with no parsing or format check here.
     */
    public String buildOpenDate;
    public int isRecommend;
    public int isSpecialAisle;
    public String prodDetailPicUrl;// 楼盘图片url
    /**
     * Status code stored as an int, with no mapping of its values in this class.
     */
    public int buildOnlineStatus;// 楼盘状态
    public int buildDevType;// 开发类型（产品类型）
    public int isNew;
    public int isRequiredByPerson;
    public int isJointMarketing;// 是否协销楼盘
    /**
     * Ordering value with no sorting logic in this class.
     */
    public int newOpenSort;
    /**
     * Halls attached to the building; null until set.
     */
    public List<HallBean> halls;// 展厅
    public String projGuid;
    public String hftBuildId;
    /**
     * Another integer flag held as received.
     */
    public int isYunReport;

    public List<String> getBuildOnlineCityCodes() {
        return buildOnlineCityCodes;
    }

    public void setBuildOnlineCityCodes(List<String> buildOnlineCityCodes) {
        this.buildOnlineCityCodes = buildOnlineCityCodes;
    }

    public List<String> getBuildOnlineCityNames() {
        return buildOnlineCityNames;
    }

    public void setBuildOnlineCityNames(List<String> buildOnlineCityNames) {
        this.buildOnlineCityNames = buildOnlineCityNames;
    }

    public String getBelongCityCode() {
        return belongCityCode;
    }

    public void setBelongCityCode(String belongCityCode) {
        this.belongCityCode = belongCityCode;
    }

    public String getBelongProvCode() {
        return belongProvCode;
    }

    public void setBelongProvCode(String belongProvCode) {
        this.belongProvCode = belongProvCode;
    }

    public List<String> getJointMarketCityCode() {
        return jointMarketCityCode;
    }

    public void setJointMarketCityCode(List<String> jointMarketCityCode) {
        this.jointMarketCityCode = jointMarketCityCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public List<JointMarketInfoBean> getJointMarketInfo() {
        return jointMarketInfo;
    }

    public void setJointMarketInfo(List<JointMarketInfoBean> jointMarketInfo) {
        this.jointMarketInfo = jointMarketInfo;
    }

    public List<String> getJointMarketCity() {
        return jointMarketCity;
    }

    public void setJointMarketCity(List<String> jointMarketCity) {
        this.jointMarketCity = jointMarketCity;
    }

    public List<String> getBuildShowLabels() {
        return buildShowLabels;
    }

    public void setBuildShowLabels(List<String> buildShowLabels) {
        this.buildShowLabels = buildShowLabels;
    }

    public String getBelongCityName() {
        return belongCityName;
    }

    public void setBelongCityName(String belongCityName) {
        this.belongCityName = belongCityName;
    }

    public String getBelongProvName() {
        return belongProvName;
    }

    public void setBelongProvName(String belongProvName) {
        this.belongProvName = belongProvName;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getAreaScope() {
        return areaScope;
    }

    public void setAreaScope(String areaScope) {
        this.areaScope = areaScope;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public int getIsUnsignedRequired() {
        return isUnsignedRequired;
    }

    public void setIsUnsignedRequired(int isUnsignedRequired) {
        this.isUnsignedRequired = isUnsignedRequired;
    }

    public int getIsSignedRequired() {
        return isSignedRequired;
    }

    public void setIsSignedRequired(int isSignedRequired) {
        this.isSignedRequired = isSignedRequired;
    }

    public int getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(int isPopular) {
        this.isPopular = isPopular;
    }

    public String getBuildOpenDate() {
        return buildOpenDate;
    }

    public void setBuildOpenDate(String buildOpenDate) {
        this.buildOpenDate = buildOpenDate;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsSpecialAisle() {
        return isSpecialAisle;
    }

    public void setIsSpecialAisle(int isSpecialAisle) {
        this.isSpecialAisle = isSpecialAisle;
    }

    public String getProdDetailPicUrl() {
        return prodDetailPicUrl;
    }

    public void setProdDetailPicUrl(String prodDetailPicUrl) {
        this.prodDetailPicUrl = prodDetailPicUrl;
    }

    public int getBuildOnlineStatus() {
        return buildOnlineStatus;
    }

    public void setBuildOnlineStatus(int buildOnlineStatus) {
        this.buildOnlineStatus = buildOnlineStatus;
    }

    public int getBuildDevType() {
        return buildDevType;
    }

    public void setBuildDevType(int buildDevType) {
        this.buildDevType = buildDevType;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsRequiredByPerson() {
        return isRequiredByPerson;
    }

    public void setIsRequiredByPerson(int isRequiredByPerson) {
        this.isRequiredByPerson = isRequiredByPerson;
    }

    public int getIsJointMarketing() {
        return isJointMarketing;
    }

    public void setIsJointMarketing(int isJointMarketing) {
        this.isJointMarketing = isJointMarketing;
    }

    public int getNewOpenSort() {
        return newOpenSort;
    }

    public void setNewOpenSort(int newOpenSort) {
        this.newOpenSort = newOpenSort;
    }

    public List<HallBean> getHalls() {
        return halls;
    }

    public void setHalls(List<HallBean> halls) {
        this.halls = halls;
    }

    public String getProjGuid() {
        return projGuid;
    }

    public void setProjGuid(String projGuid) {
        this.projGuid = projGuid;
    }

    public String getBuildNamePinYin() {
        return buildNamePinYin;
    }

    public void setBuildNamePinYin(String buildNamePinYin) {
        this.buildNamePinYin = buildNamePinYin;
    }

    /**
     * Returns the first character of buildNamePinYin, uppercased with the default locale, as a
     * one-character string. Returns null when the pinyin is null or empty. For example, "beijing"
     * gives "B".
     */
    public String getLetter() {
        if (TextUtils.isEmpty(buildNamePinYin)) return null;
        return String.valueOf(buildNamePinYin.toUpperCase().charAt(0));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Visibility flag independent of isChecked; setting one never changes the other.
     */
    public boolean isVisible;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getHftBuildId() {
        return hftBuildId;
    }

    public void setHftBuildId(String hftBuildId) {
        this.hftBuildId = hftBuildId;
    }

    public int getIsYunReport() {
        return isYunReport;
    }

    public void setIsYunReport(int isYunReport) {
        this.isYunReport = isYunReport;
    }

    /**
     * One joint-marketing city entry for a building. It has its own checked and visible state, so
     * it can be listed and selected apart from its parent.
     */
    public static class JointMarketInfoBean {
        public String cityCode;// 城市编号
        public String cityName;// : 城市名称
        public String provinceCode;// : 省份代码
        public String provinceName;// : 省份名称
        public String buildName;// : 楼盘名称
        public String pinYin;// : 拼音
        public String onlineId;// : 在线楼盘id
        public String buildId;// : 项目id
        /**
         * id and sort are plain Object, so callers must check or cast the runtime type before
         * using them.
         */
        public Object id;// : id
        public Object sort;
        /**
         * Selection for this entry alone; toggling the outer bean does not touch it.
         */
        public boolean isChecked;
        public boolean isVisible;

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getOnlineId() {
            return onlineId;
        }

        public void setOnlineId(String onlineId) {
            this.onlineId = onlineId;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Same rule as the outer getLetter but based on pinYin: null or empty gives null, and
         * "shanghai" gives "S".
         */
        public String getLetter() {
            if (TextUtils.isEmpty(pinYin)) return null;
            return String.valueOf(pinYin.toUpperCase().charAt(0));
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        /**
         * Flips only this entry's isChecked.
         */
        public void toggle() {
            isChecked = !isChecked;
        }
    }

    /**
     * A hall belonging to a building, identified by id and named by hallName, with its province
     * code and name. It has the same selection, visibility and index-letter behaviour as the other
     * list entries.
     */
    public static class HallBean {
        public String id;
        public String hallName;// 展厅名称
        public String pinYin;
        public String provCode;
        public String provName;
        public boolean isChecked;
        public boolean isVisible;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHallName() {
            return hallName;
        }

        public void setHallName(String hallName) {
            this.hallName = hallName;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        /**
         * Uppercased first letter of pinYin, or null when pinYin is null or empty.
         */
        public String getLetter() {
            if (TextUtils.isEmpty(pinYin)) return null;
            return String.valueOf(pinYin.toUpperCase().charAt(0));
        }

        /**
         * Flips isChecked; two calls restore the original value.
         */
        public void toggle() {
            isChecked = !isChecked;
        }
    }
}
