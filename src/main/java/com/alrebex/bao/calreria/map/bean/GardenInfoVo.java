/*
 * Pairs a garden code with a garden name, both set by the constructor.
 */
package com.alrebex.bao.calreria.map.bean;

/**
 * 楼盘信息
 */
public class GardenInfoVo {

    public String gardenCode;
    public String gardenName;

    public GardenInfoVo(String gardenCode, String gardenName) {
        this.gardenCode = gardenCode;
        this.gardenName = gardenName;
    }

}
