/*
 * Holds one page of building records, with the JSON key records mapped onto items, plus a total
 * and two paging flags.
 */
package com.alrebex.bao.calreria.home.bean;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateProjectEntity extends BaseRequestEntity {
    /**
     * Starts at -1 and keeps that value when the key is absent, which sets an unset total apart
     * from a real count of 0.
     */
    public int total = -1;
    public boolean isFirstLoad;
    @SerializedName("records")
    public List<BuildingEntity> items;
    public boolean noMore = false;

    public List<BuildingEntity> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<BuildingEntity> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
