/*
 * Holds a list of building-list field configuration rows together with an int type, through plain
 * getters and setters; the fields are public, so they can also be read or written directly.
 */
package com.alrebex.bao.basebusiness.building.bean;

import com.alrebex.bao.storage.greendao.tables.BuildingListCfg;

import java.util.List;

/**
 * 楼盘字段配置实体
 */
public class BuildingListCfgWrap {
    /**
     * 楼盘列表配置
     */
    public List<BuildingListCfg> listConfigurationDtos;
    public int type;

    public List<BuildingListCfg> getListConfigurationDtos() {
        return listConfigurationDtos;
    }

    public int getType() {
        return type;
    }

    public void setListConfigurationDtos(List<BuildingListCfg> listConfigurationDtos) {
        this.listConfigurationDtos = listConfigurationDtos;
    }

    public void setType(int type) {
        this.type = type;
    }
}
