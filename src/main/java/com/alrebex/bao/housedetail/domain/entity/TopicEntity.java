/*
 * Describes a topic column with its id, name, style, type, a description and a list of
 * MarketingEntity items. Equality and hashing use columnType alone, so collections treat two
 * topics with the same type as the same topic whatever their ids or contents. toString prints only
 * the name, type and list.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.util.List;
import java.util.Objects;

public class TopicEntity {
    /**
     * 专题id
     */
    public long columnId;

    /**
     * 专题名称
     */
    public String columnName;

    /**
     * 专题样式
     */
    public int columnStyle;

    /**
     * 专题类型，用于判断是否相等
     */
    public int columnType;

    /**
     * 多应用说明
     */
    public String mkDesc;

    public List<MarketingEntity> marketingList;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match keeps equals symmetric when subclasses are involved.
        if (obj == null || TopicEntity.class != obj.getClass()) {
            return false;
        }

        TopicEntity topicEntity = (TopicEntity) obj;
        // Only columnType is compared: topics with type 5 but different columnId or marketingList
        // are equal, so a HashSet keeps one of them.
        return columnType == topicEntity.columnType;
    }

    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnStyle() {
        return columnStyle;
    }

    public int getColumnType() {
        return columnType;
    }

    public List<MarketingEntity> getMarketingList() {
        return marketingList;
    }

    public String getMkDesc() {
        return mkDesc;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals uses, so equal topics share a hash code.
        return Objects.hash(columnType);
    }

    public void setColumnId(long columnId) {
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

    public void setMarketingList(List<MarketingEntity> marketingList) {
        this.marketingList = marketingList;
    }

    public void setMkDesc(String mkDesc) {
        this.mkDesc = mkDesc;
    }

    @Override
    public String toString() {
        // Leaves out columnId, columnStyle and mkDesc; the list is printed through its own
        // toString, which prints each element's toString.
        return "TopicEntity{" +
                "columnName='" + columnName + '\'' +
                ", columnType=" + columnType +
                ", marketingList=" + marketingList +
                '}';
    }
}
