/*
 * Carries a list of product id strings and a city code together with two int fields, size and
 * current; the constructor sets only the list and the code, and each field can be replaced through
 * its setter.
 */
package com.alrebex.bao.calreria.map.bean;

import java.util.List;

public class BuildingListBean {

    public List<String> prodIds;

    public String currentCityCode;

    /**
     * Starts at 98 and is untouched by the constructor; only setSize changes it.
     */
    public int size = 98;

    /**
     * Starts at 1; only setCurrent changes it.
     */
    public int current = 1;

    public BuildingListBean(List<String> prodIds, String currentCityCode) {
        this.prodIds = prodIds;
        this.currentCityCode = currentCityCode;
    }

    public int getCurrent() {
        return current;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    public List<String> getProdIds() {
        return prodIds;
    }

    public int getSize() {
        return size;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentCityCode(String currentCityCode) {
        this.currentCityCode = currentCityCode;
    }

    public void setProdIds(List<String> prodIds) {
        this.prodIds = prodIds;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
