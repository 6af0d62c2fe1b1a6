/*
 * Bundles a city code, an int isCity value and a list of SearchRequest filter labels, all stored
 * by the constructor in public fields.
 */
package com.alrebex.bao.calreria.map.bean;

import com.alrebex.bao.calreria.search.bean.SearchRequest;

import java.util.List;

public class CityAreaArguments {

    public String cityCode;

    public int isCity;

    public List<SearchRequest.FilterLabel> filterLabels;

    public CityAreaArguments(String cityCode, int isCity, List<SearchRequest.FilterLabel> filterLabels) {
        this.cityCode = cityCode;
        this.isCity = isCity;
        this.filterLabels = filterLabels;
    }
}
