package com.alrebex.bao.calreria.search.bean.filter;

import androidx.annotation.NonNull;

/**
 * A filter item that also records a class name. Its toggle inverts both flags: the parent inverts
 * isChecked, then this override inverts isSelected. clone is the inherited shallow copy, which
 * also copies the added class-name string.
 */
public class FilterFastLabelEntity extends FilterLabelItemEntity {

    public String mClassName;

    public FilterFastLabelEntity(String labelId, String labelName, String className) {
        super(labelId, labelName);
        mClassName = className;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    /**
     * Reverse selection status
     */
    @Override
    public void toggle() {
        super.toggle();
        isSelected = !isSelected;
    }

    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public FilterFastLabelEntity clone() throws CloneNotSupportedException {
        return (FilterFastLabelEntity) super.clone();
    }
}
