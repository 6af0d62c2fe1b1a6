/*
 * Holds one customer's profile in two parts: base, a CustomerBean, and detail, the nested
 * CustomerDetail with location, buying needs and personal traits. Both classes expose public
 * fields as well as getters and setters, and either way reads or writes the same field. The only
 * logic is two checks on CustomerDetail. Each check reports whether one group of its fields has
 * any content.
 */
package com.alrebex.bao.customer.bean;

import android.text.TextUtils;

import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;

/**
 * 类描述：客户基本信息、客户购房需求
 */
public class CustomerInfoBean {

    /**
     * Either part may be null. The getters return the fields as they are and never create a
     * default object.
     */
    public CustomerBean base;
    public CustomerDetail detail;

    public CustomerBean getBase() {
        return base;
    }

    public void setBase(CustomerBean base) {
        this.base = base;
    }

    public CustomerDetail getDetail() {
        return detail;
    }

    public void setDetail(CustomerDetail detail) {
        this.detail = detail;
    }

    /**
     * Most choices are held twice, as a display value and a matching Code value (area and
     * areaCode, budget and budgetCode, and so on). Each pair lives in separate fields, and nothing
     * here keeps the two lists the same length or order. Code that changes one should change its
     * partner in the same step.
     */
    public static class CustomerDetail {

        /**
         * provinceId and province are separate fields that are set independently. city has no id
         * partner.
         */
        public String provinceId;//省份id
        public String city;
        /**
         * Held apart from area and areaCode. Neither emptiness check reads it.
         */
        public List<String> belongAreaName;//所属区域名称


        public String province;
        public String ageStage;
        public String ageStageCode;
        public List<String> area;
        public List<String> areaCode;
        /**
         * These budget choices are independent of the numeric budgetMin and budgetMax below.
         * Setting one does not update the other.
         */
        public List<String> budget;
        public List<String> budgetCode;
        public List<String> fitup;
        public List<String> fitupCode;
        public List<String> product;
        public List<String> productCode;
        public List<String> roomType;
        public List<String> roomTypeCode;
        public List<String> goal;
        public List<String> goalCode;
        public List<String> payType;
        public List<String> payTypeCode;
        public List<String> focus;
        public List<String> focusCode;
        public String qualification;
        public String qualificationCode;
        public String trust;
        public String trustCode;
        public String yearlyIncome;
        public String yearlyIncomeCode;

        /**
         * Numeric budget bounds are floats and are 0 when never set, so a zero cannot be told
         * apart from "not given". budgetType is likewise 0 by default.
         */
        public float budgetMax;
        public float budgetMin;
        public int budgetType;
        /**
         * Counts toward isCustomerCharacterNotEmpty, so a profile with only a remark still reports
         * traits as present.
         */
        public String remark;//备注
        public String region;
        public String estate;

        public String getAgeStage() {
            return ageStage;
        }

        public void setAgeStage(String ageStage) {
            this.ageStage = ageStage;
        }

        public String getAgeStageCode() {
            return ageStageCode;
        }

        public void setAgeStageCode(String ageStageCode) {
            this.ageStageCode = ageStageCode;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public List<String> getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(List<String> areaCode) {
            this.areaCode = areaCode;
        }

        public List<String> getBelongAreaName() {
            return belongAreaName;
        }

        public void setBelongAreaName(List<String> belongAreaName) {
            this.belongAreaName = belongAreaName;
        }

        public List<String> getBudget() {
            return budget;
        }

        public void setBudget(List<String> budget) {
            this.budget = budget;
        }

        public List<String> getBudgetCode() {
            return budgetCode;
        }

        public void setBudgetCode(List<String> budgetCode) {
            this.budgetCode = budgetCode;
        }

        public float getBudgetMax() {
            return budgetMax;
        }

        public void setBudgetMax(float budgetMax) {
            this.budgetMax = budgetMax;
        }

        public float getBudgetMin() {
            return budgetMin;
        }

        public void setBudgetMin(float budgetMin) {
            this.budgetMin = budgetMin;
        }

        public int getBudgetType() {
            return budgetType;
        }

        public void setBudgetType(int budgetType) {
            this.budgetType = budgetType;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<String> getFitup() {
            return fitup;
        }

        public void setFitup(List<String> fitup) {
            this.fitup = fitup;
        }

        public List<String> getFitupCode() {
            return fitupCode;
        }

        public void setFitupCode(List<String> fitupCode) {
            this.fitupCode = fitupCode;
        }

        public List<String> getProduct() {
            return product;
        }

        public void setProduct(List<String> product) {
            this.product = product;
        }

        public List<String> getProductCode() {
            return productCode;
        }

        public void setProductCode(List<String> productCode) {
            this.productCode = productCode;
        }

        public List<String> getRoomType() {
            return roomType;
        }

        public void setRoomType(List<String> roomType) {
            this.roomType = roomType;
        }

        public List<String> getRoomTypeCode() {
            return roomTypeCode;
        }

        public void setRoomTypeCode(List<String> roomTypeCode) {
            this.roomTypeCode = roomTypeCode;
        }

        public List<String> getGoal() {
            return goal;
        }

        public void setGoal(List<String> goal) {
            this.goal = goal;
        }

        public List<String> getGoalCode() {
            return goalCode;
        }

        public void setGoalCode(List<String> goalCode) {
            this.goalCode = goalCode;
        }

        public List<String> getPayType() {
            return payType;
        }

        public void setPayType(List<String> payType) {
            this.payType = payType;
        }

        public List<String> getPayTypeCode() {
            return payTypeCode;
        }

        public void setPayTypeCode(List<String> payTypeCode) {
            this.payTypeCode = payTypeCode;
        }

        public List<String> getFocus() {
            return focus;
        }

        public void setFocus(List<String> focus) {
            this.focus = focus;
        }

        public List<String> getFocusCode() {
            return focusCode;
        }

        public void setFocusCode(List<String> focusCode) {
            this.focusCode = focusCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getQualificationCode() {
            return qualificationCode;
        }

        public void setQualificationCode(String qualificationCode) {
            this.qualificationCode = qualificationCode;
        }

        public String getTrust() {
            return trust;
        }

        public void setTrust(String trust) {
            this.trust = trust;
        }

        public String getTrustCode() {
            return trustCode;
        }

        public void setTrustCode(String trustCode) {
            this.trustCode = trustCode;
        }

        public String getYearlyIncome() {
            return yearlyIncome;
        }

        public void setYearlyIncome(String yearlyIncome) {
            this.yearlyIncome = yearlyIncome;
        }

        public String getYearlyIncomeCode() {
            return yearlyIncomeCode;
        }

        public void setYearlyIncomeCode(String yearlyIncomeCode) {
            this.yearlyIncomeCode = yearlyIncomeCode;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getEstate() {
            return estate;
        }

        public void setEstate(String estate) {
            this.estate = estate;
        }

        /**
         * True when at least one of ageStage, yearlyIncome, qualification, trust or remark has
         * text. TextUtils.isEmpty treats both null and "" as empty. Only the display strings are
         * checked, not their Code partners. So if ageStageCode is set but ageStage is null and the
         * others are empty, the result is false. Example: all five null except remark = "x" gives
         * true.
         */
        public boolean isCustomerCharacterNotEmpty() {
            return !TextUtils.isEmpty(ageStage) || !TextUtils.isEmpty(yearlyIncome) || !TextUtils.isEmpty(qualification) || !TextUtils.isEmpty(trust) || !TextUtils.isEmpty(remark);
        }

        /**
         * True when any of goal, fitup, payType or focus passes DataUtils.isListNotEmpty, checked
         * in that order and stopping at the first hit. area, budget, product, roomType and all
         * Code lists are never consulted. A detail with only a budget chosen therefore yields
         * false.
         */
        public boolean isCustomerDemandNotEmpty() {
            return DataUtils.isListNotEmpty(goal) || DataUtils.isListNotEmpty(fitup) || DataUtils.isListNotEmpty(payType) || DataUtils.isListNotEmpty(focus);
        }
    }
}
