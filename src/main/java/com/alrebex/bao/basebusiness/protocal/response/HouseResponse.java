/*
 * Wraps a list of CollectHouseBean items and an int total; only the list has accessors, so total
 * is read as a public field.
 */
package com.alrebex.bao.basebusiness.protocal.response;

import com.alrebex.bao.basebusiness.component.modularity.CollectHouseBean;

import java.util.List;

/**
 * 房源详情-楼盘详情-高级搜索
 */

public class HouseResponse {
    public List<CollectHouseBean> listObj;

    public int total;

    public List<CollectHouseBean> getListObj() {
        return listObj;
    }

    public void setListObj(List<CollectHouseBean> listObj) {
        this.listObj = listObj;
    }
}
