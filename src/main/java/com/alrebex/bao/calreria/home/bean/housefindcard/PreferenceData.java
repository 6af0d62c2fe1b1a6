/*
 * Gathers a customer's search preferences in one object: city code, area and bedroom range codes,
 * label groups, preference strings, a price range, purpose, plan time, buy type and a remark.
 * Every field is public and has a plain getter and setter, with no checks or conversions between
 * them. Lists and nested objects are held by reference, so a list passed to a setter and changed
 * later shows those changes through the matching getter.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

import java.util.List;

public class PreferenceData {

    /**
     * Has the same name and type as the city code in HouseCardQueryBean, but nothing in this code
     * links the two values.
     */
    public String                  lbsCityCode;
    public LivingAreaCodes         livingAreaCodes;
    /**
     * List fields start null rather than empty, so code reading them through the getters must
     * handle null.
     */
    public List<BaseDataList>      baseDataList;
    public List<String>            areaNumbers;    // 面积范围编号
    public List<String>            bedroomNumbers; // 房间范围编号
    public List<FilterLabels>      filterLabels;   // 查房卡标签对象
    public List<String>            housePreferences;
    /**
     * An int, so it reads 0 until set; the code here gives no meaning to any particular value.
     */
    public int                     subscribeCardStatus; // 订阅标识
    public int                     houseSuiteType;
    /**
     * The two price bounds are independent ints that read 0 until set, so an unset bound cannot be
     * told apart from an explicit zero.
     */
    public int                     lowestPrice;
    public int                     highestPrice;
    public String                  customerDemandPurpose;  // 需求目的
    public String                  buyHousePlanTime;  //购买计划时间
    /**
     * The same int field also appears on QueryFindHouseCardInfos; each object keeps its own copy
     * of the value.
     */
    public int                     buyHouseType;   //储客类型
    public String                  remark;


    public List<String> getAreaNumbers() {
        return areaNumbers;
    }
    public List<BaseDataList> getBaseDataList() {
        return baseDataList;
    }
    public List<String> getBedroomNumbers() {
        return bedroomNumbers;
    }
    public String getBuyHousePlanTime() {
        return buyHousePlanTime;
    }
    public int getBuyHouseType() {
        return buyHouseType;
    }
    public String getCustomerDemandPurpose() {
        return customerDemandPurpose;
    }
    public List<FilterLabels> getFilterLabels() {
        return filterLabels;
    }
    public int getHighestPrice() {
        return highestPrice;
    }
    public List<String> getHousePreferences() {
        return housePreferences;
    }
    public int getHouseSuiteType() {
        return houseSuiteType;
    }
    public String getLbsCityCode() {
        return lbsCityCode;
    }
    public LivingAreaCodes getLivingAreaCodes() {
        return livingAreaCodes;
    }
    public int getLowestPrice() {
        return lowestPrice;
    }
    public String getRemark() {
        return remark;
    }
    public int getSubscribeCardStatus() {
        return subscribeCardStatus;
    }
    /**
     * Setters assign the given reference directly, so passing null clears a field and passing a
     * list shares it with the caller.
     */
    public void setAreaNumbers(List<String> areaNumbers) {
        this.areaNumbers = areaNumbers;
    }
    public void setBaseDataList(List<BaseDataList> baseDataList) {
        this.baseDataList = baseDataList;
    }
    public void setBedroomNumbers(List<String> bedroomNumbers) {
        this.bedroomNumbers = bedroomNumbers;
    }
    public void setBuyHousePlanTime(String buyHousePlanTime) {
        this.buyHousePlanTime = buyHousePlanTime;
    }
    public void setBuyHouseType(int buyHouseType) {
        this.buyHouseType = buyHouseType;
    }
    public void setCustomerDemandPurpose(String customerDemandPurpose) {
        this.customerDemandPurpose = customerDemandPurpose;
    }
    public void setFilterLabels(List<FilterLabels> filterLabels) {
        this.filterLabels = filterLabels;
    }
    public void setHighestPrice(int highestPrice) {
        this.highestPrice = highestPrice;
    }
    public void setHousePreferences(List<String> housePreferences) {
        this.housePreferences = housePreferences;
    }
    public void setHouseSuiteType(int houseSuiteType) {
        this.houseSuiteType = houseSuiteType;
    }
    public void setLbsCityCode(String lbsCityCode) {
        this.lbsCityCode = lbsCityCode;
    }
    public void setLivingAreaCodes(LivingAreaCodes livingAreaCodes) {
        this.livingAreaCodes = livingAreaCodes;
    }
    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setSubscribeCardStatus(int subscribeCardStatus) {
        this.subscribeCardStatus = subscribeCardStatus;
    }



}
