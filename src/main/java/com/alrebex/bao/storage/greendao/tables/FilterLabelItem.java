/*
 * Plain label record with public fields and matching getters and setters. labelClassId is a
 * primitive long, so an unset instance holds 0 rather than null.
 * FilterLabelClass.getFilterLabelItems fetches its items by class id.
 */
package com.alrebex.bao.storage.greendao.tables;

public class FilterLabelItem {

    public long labelClassId;
    public String labelId;
    public String labelName;

    public FilterLabelItem() {
    }

    public FilterLabelItem(long labelClassId, String labelId, String labelName) {
        this.labelClassId = labelClassId;
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public long getLabelClassId() {
        return labelClassId;
    }

    public void setLabelClassId(long labelClassId) {
        this.labelClassId = labelClassId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
