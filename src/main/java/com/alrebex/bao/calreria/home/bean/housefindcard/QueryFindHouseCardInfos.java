/*
 * Pairs an int buy type with a list of FilterLabels groups; HouseCardQueryBean holds a list of
 * these. The list is null until set and is kept by reference.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

import java.util.List;

public class QueryFindHouseCardInfos {

    public int                buyHouseType;
    public List<FilterLabels> filterLabels;

    public int getBuyHouseType() {
        return buyHouseType;
    }

    public List<FilterLabels> getFilterLabels() {
        return filterLabels;
    }

    public void setBuyHouseType(int buyHouseType) {
        this.buyHouseType = buyHouseType;
    }

    public void setFilterLabels(List<FilterLabels> filterLabels) {
        this.filterLabels = filterLabels;
    }
}
