package com.alrebex.bao.basebusiness.ui.adapter.base;

/**
 * An item of a multi-type list (HomeMultiItemAdapter); its delegates tell the types apart.
 */
public interface MultiItemEntity {
}
