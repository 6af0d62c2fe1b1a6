/*
 * Wraps a list of hot estate items, read from the JSON key items, together with the inherited
 * success flag.
 */
package com.alrebex.bao.calreria.home.bean;

import java.util.List;

public class HotEstateEntity extends BaseRequestEntity {
    public List<HotEstateItemEntity> items;

    public List<HotEstateItemEntity> getItems() {
        return items;
    }

    public void setItems(List<HotEstateItemEntity> items) {
        this.items = items;
    }
}
