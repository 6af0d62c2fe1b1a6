/*
 * Describes one marketing column: its id, name, type, style and group, plus the marketing items
 * shown in it. Equality and hash use only the six column fields, so changing the items neither
 * changes the hash nor breaks equality with a copy that holds other items.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Description：   营销栏目配置item实体
 */

public class MarketingColumnItemEntity implements Serializable {

    /**
     * These ints default to 0 when absent, so a column with no columnId key and one with id 0
     * compare equal on that field.
     */
    public int columnId;
    public String columnName;
    public int columnType;
    public int columnStyle;
    public int columnGroupId;
    public String columnGroupName;
    public List<MarketingListItemEntity> marketingList;

    public MarketingColumnItemEntity() {

    }

    /**
     * 模式内容列表
     */
    public List<MarketingListItemEntity> getMarketingList() {
        return marketingList;
    }

    public void setMarketingList(List<MarketingListItemEntity> marketingList) {
        this.marketingList = marketingList;
    }

    /**
     * 栏目ID
     */
    public int getColumnId() {
        return columnId;
    }

    /**
     * 栏目名
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * 栏目类型
     */
    public int getColumnType() {
        return columnType;
    }

    /**
     * 栏目样式
     */
    public int getColumnStyle() {
        return columnStyle;
    }

    /**
     * 组别ID
     */
    public int getColumnGroupId() {
        return columnGroupId;
    }

    /**
     * 组别名
     */
    public String getColumnGroupName() {
        return columnGroupName;
    }

    public void setColumnGroupId(int columnGroupId) {
        this.columnGroupId = columnGroupId;
    }

    public void setColumnGroupName(String columnGroupName) {
        this.columnGroupName = columnGroupName;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    // marketingList is not part of equality
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain one,
        // which keeps equals symmetric.
        if (o == null || MarketingColumnItemEntity.class != o.getClass()) return false;
        MarketingColumnItemEntity that = (MarketingColumnItemEntity) o;
        // The ints compare with ==, and the two strings compare through Objects.equals, so a null
        // name on both sides matches. For example, two columns with both names null and the other
        // four fields the same are equal.
        return columnId == that.columnId &&
                columnType == that.columnType &&
                columnStyle == that.columnStyle &&
                columnGroupId == that.columnGroupId &&
                Objects.equals(columnName, that.columnName) &&
                Objects.equals(columnGroupName, that.columnGroupName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals uses, so equal objects get the same hash. Leaving
        // marketingList out here as well keeps that rule.
        return Objects.hash(columnId, columnName, columnType, columnStyle, columnGroupId, columnGroupName);
    }

    @Override
    public String toString() {
        // The printed text covers only the six column fields.
        return "MarketingColumnItemEntity{" +
                "columnId=" + columnId +
                ", columnName='" + columnName + '\'' +
                ", columnType=" + columnType +
                ", columnStyle=" + columnStyle +
                ", columnGroupId=" + columnGroupId +
                ", columnGroupName='" + columnGroupName + '\'' +
                '}';
    }
}
