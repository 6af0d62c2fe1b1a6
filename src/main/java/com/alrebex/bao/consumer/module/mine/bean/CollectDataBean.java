/*
 * One page of a user's collected buildings: the records list plus paging numbers current, size and
 * total, and two boolean flags, all with plain getters and setters. Nothing here checks that total
 * or size agree with the records.
 */
package com.alrebex.bao.consumer.module.mine.bean;

import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean;

import java.util.List;

public class CollectDataBean {
    public int current;
    public boolean hitCount;
    /**
     * Stays null until set, so callers should check it before iterating.
     */
    public List<CollectBuildingBean> records;
    public boolean searchCount;
    public int size;
    /**
     * Plain int set from outside; nothing derives it from the length of the records list.
     */
    public int total;

    public int getCurrent() {
        return current;
    }

    public List<CollectBuildingBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setRecords(List<CollectBuildingBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
