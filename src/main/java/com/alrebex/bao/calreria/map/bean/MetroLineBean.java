/*
 * Extends a filter label item with the stations of one metro line, held as a list of MapMetroBean.
 * The list stays null until set, and the getter returns that same list, not a copy.
 */
package com.alrebex.bao.calreria.map.bean;

import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;

import java.util.List;

/**
 * 地铁线路及其站点
 */
public class MetroLineBean extends FilterLabelItemEntity {
    public List<MapMetroBean> stationInfos;

    public List<MapMetroBean> getStationInfos() {
        return stationInfos;
    }

    public void setStationInfos(List<MapMetroBean> stationInfos) {
        this.stationInfos = stationInfos;
    }
}
