package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;

/**
 * 类的描述：   首页的multi实体
 */

public interface BaseMultiItemEntity extends Serializable {

    /**
     *  楼盘
     */
    public static final int ESTATE_LIST_ITEM = 1;


    /**
     * 列表项类型
     */
    public int getItemType();
}
