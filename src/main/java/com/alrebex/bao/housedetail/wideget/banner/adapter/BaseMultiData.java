/*
 * Abstract base for data items that report an integer type code.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter;

public abstract class BaseMultiData {
    public abstract int typeCode();
}
