/*
 * Holds the hot-estate list in a public field with a getter and setter, so both ways read the same
 * list; items stays null until set.
 */
package com.alrebex.bao.calreria.home.bean;

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity;

import java.util.List;

/**
 * The agent home's hot buildings chunk: the hot estates as stored buildings
 * (HotEstateConverter.loadHotBuildings).
 */
public class BrokerHotEstateEntity extends BaseRequestEntity {
    public List<BuildingEntity> items;

    public List<BuildingEntity> getItems() {
        return items;
    }

    public void setItems(List<BuildingEntity> items) {
        this.items = items;
    }
}
