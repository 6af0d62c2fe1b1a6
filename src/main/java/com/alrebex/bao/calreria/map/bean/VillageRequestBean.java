/*
 * Carries the query for one page of compounds: the city, the sameGarden value, a compound list,
 * filter labels and paging. The page size stays 10 unless the field is set directly.
 */
package com.alrebex.bao.calreria.map.bean;

import com.alrebex.bao.calreria.search.bean.SearchRequest;

import java.util.List;

/**
 * 小区列表页面请求参数。
 */
public class VillageRequestBean {
    public String cityCode;
    public int sameGarden;
    public List<GardenInfoVo> gardenInfoVos;
    public List<SearchRequest.FilterLabel> filterLabels;
    /**
     * Defaults to 1, but the constructor always overwrites it with its current argument.
     */
    public int current = 1;
    public int size = 10;

    public VillageRequestBean(String cityCode, int sameGarden, List<GardenInfoVo> gardenInfoVos, List<SearchRequest.FilterLabel> filterLabels, int current) {
        this.cityCode = cityCode;
        this.sameGarden = sameGarden;
        this.gardenInfoVos = gardenInfoVos;
        this.filterLabels = filterLabels;
        this.current = current;
    }
}
