/*
 * Builds a customer list query with paging, a keyword, a sort order, several multi-choice filters
 * and an optional detail block of needs filters. clearMoreFilters resets one subset of the
 * filters. isSearchFilterEmpty reports whether any filter at all is set.
 */
package com.alrebex.bao.customer.bean;

import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;
import java.util.Map;

/**
 * 类描述：客户搜索/筛选
 */
public class CustomerSearchRequest {

    public String lastId;
    public String skey;
    public String orderType;
    public List<Integer> recommendStatus;
    public List<Integer> exitUnFollow;
    public List<Integer> sex;
    public List<Integer> wishType;
    public List<Integer> createType;
    public int size;
    public int current;

    public CustomerSearchDetailRequest detail;

    /**
     * Empties and then nulls sex, detail and exitUnFollow. The lists are cleared in place, so any
     * other object that holds the same instance sees it empty too. recommendStatus, wishType and
     * createType are kept, so isSearchFilterEmpty can still return false afterwards.
     */
    public void clearMoreFilters() {
        if (sex != null) {
            sex.clear();
            sex = null;
        }
        if (detail != null) {
            detail.clear();
            detail = null;
        }
        if (exitUnFollow != null) {
            exitUnFollow.clear();
            exitUnFollow = null;
        }
    }

    public static class CustomerSearchDetailRequest {

        public int budgetType;
        /**
         * These bounds are ints, unlike the float bounds in CustomerInfoBean.CustomerDetail.
         * Neither isEmpty nor clear reads them or budgetType.
         */
        public int budgetMax;
        public int budgetMin;
        public Map<Integer, String> product;
        public Map<Integer, String> area;
        public Map<Integer, String> roomType;
        public Map<Integer, String> budget;

        public boolean isEmpty() {
            return DataUtils.isMapEmpty(product) && DataUtils.isMapEmpty(area) && DataUtils.isMapEmpty(roomType) && DataUtils.isMapEmpty(budget);
        }

        public void clear() {
            if (product != null) {
                product.clear();
                product = null;
            }
            if (area != null) {
                area.clear();
                area = null;
            }
            if (roomType != null) {
                roomType.clear();
                roomType = null;
            }
            if (budget != null) {
                budget.clear();
                budget = null;
            }
        }
    }

    /**
     * True only when every list filter passes DataUtils.isListEmpty and detail is either null or
     * has no product, area, roomType or budget entries. The keyword, sort order and paging fields
     * never affect the result.
     */
    public boolean isSearchFilterEmpty() {
        return DataUtils.isListEmpty(recommendStatus) && DataUtils.isListEmpty(wishType) && DataUtils.isListEmpty(createType) && DataUtils.isListEmpty(sex) && DataUtils.isListEmpty(exitUnFollow) && (detail == null || detail.isEmpty());
    }
}
