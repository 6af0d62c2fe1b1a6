/*
 * Holds a page of live broadcast items, read from the JSON key records, together with the
 * inherited success flag.
 */
package com.alrebex.bao.calreria.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveBroadcastEntity extends BaseRequestEntity {

    @SerializedName("records")
    public List<LiveBroadcastItemEntity> items;

    public List<LiveBroadcastItemEntity> getItems() {
        return items;
    }

    public void setItems(List<LiveBroadcastItemEntity> items) {
        this.items = items;
    }
}
