/*
 * Holds one page of a paged result for a saved-buildings list: the records of that page, the
 * paging counters current, size and total, and two boolean flags. Every field is set through its
 * public field or a setter, with no checks between them.
 */
package com.alrebex.bao.calreria.map.bean;

import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean;

import java.util.List;

/**
 * @desc 我的收藏页: 返回的数据层
 */
public class MapCollectDataBean {

    public int current;
    public boolean hitCount;
    /**
     * Stays null until assigned. getRecords hands back this same list, so a caller that changes
     * the list changes the bean's contents.
     */
    public List<CollectBuildingBean> records;
    public boolean searchCount;
    public int size;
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
