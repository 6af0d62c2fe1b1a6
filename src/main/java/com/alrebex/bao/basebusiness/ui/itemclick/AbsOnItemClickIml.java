/*
 * Turns a position-only click into a typed callback: itemClick fetches the element at that
 * position from dataList and passes both to executeClick.
 */
package com.alrebex.bao.basebusiness.ui.itemclick;

import java.util.List;

/**
 * 有数据源的点击处理
 */
public abstract class AbsOnItemClickIml<T> implements OnItemClick {
    /**
     * 数据源
     */
    public List<T> dataList;

    public AbsOnItemClickIml(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void itemClick(int position) {
        // Positions at or past the end are ignored; for example, 3 in a 3-item list does nothing.
        if(position< dataList.size()) {
            executeClick(position, dataList.get(position));
        }
    }

    /**
     * 执行点击
     * @param position
     * @param t
     */
    public abstract void executeClick(int position, T t);

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
