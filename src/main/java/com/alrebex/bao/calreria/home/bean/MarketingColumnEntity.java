/*
 * Holds the list of marketing column configs, read from the JSON key records, and compares two
 * instances by the contents of that list.
 */
package com.alrebex.bao.calreria.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Description：   营销栏目配置实体
 */

public class MarketingColumnEntity implements Serializable {

    @SerializedName("records")
    public List<MarketingColumnItemEntity> configs;

    public MarketingColumnEntity() {
        
    }

    /**
     * 营销栏目配置列表
     */
    public List<MarketingColumnItemEntity> getConfigs() {
        return configs;
    }

    public void setConfigs(List<MarketingColumnItemEntity> configs) {
        this.configs = configs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MarketingColumnEntity.class != o.getClass()) return false;
        MarketingColumnEntity that = (MarketingColumnEntity) o;
        // List equality compares the columns in order using their own equals, which ignores each
        // column's marketing items. So two configs with the same columns but different items count
        // as equal, and two null lists also count as equal.
        return Objects.equals(configs, that.configs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configs);
    }
}
