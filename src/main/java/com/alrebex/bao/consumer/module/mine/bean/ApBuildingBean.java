/*
 * Holds a building's name and picture URL as strings.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class ApBuildingBean {
    public String name; //楼盘名称
    public String picUrl; //楼盘图片
}
