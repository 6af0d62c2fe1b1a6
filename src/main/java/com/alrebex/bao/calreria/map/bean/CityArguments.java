/*
 * Bundles a city code with a list of SearchRequest filter labels; the constructor stores both
 * references as given, in public fields.
 */
package com.alrebex.bao.calreria.map.bean;

import com.alrebex.bao.calreria.search.bean.SearchRequest;

import java.util.List;

public class CityArguments {

    public String cityCode;

    public List<SearchRequest.FilterLabel> filterLabels;


    public CityArguments(String cityCode, List<SearchRequest.FilterLabel> filterLabels) {
        this.cityCode = cityCode;
        this.filterLabels = filterLabels;
    }
}
