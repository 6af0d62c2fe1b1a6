/*
 * Holds two display flags, a red-dot marker and whether tax is shown.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class BusinessEntranceBean {
    public boolean redDot;
    public boolean showTax;

    @Override
    public String toString() {
        return "BusinessEntranceBean{" +
                "showTax=" + showTax +
                ", redDot=" + redDot +
                '}';
    }
}
