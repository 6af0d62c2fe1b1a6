package com.alrebex.bao.calreria.search.bean.filter;

import java.util.List;

/**
 * A filter item with a label class name and a list of BusinessAreaFilterItemEntity children. It
 * does not override clone, so the inherited shallow clone shares labelInfos with the copy.
 */
public class BusinessAreaFilterEntity extends FilterLabelItemEntity {

    public String labelClass;
    public List<BusinessAreaFilterItemEntity> labelInfos;

    public String getLabelClass() {
        return labelClass;
    }

    public List<BusinessAreaFilterItemEntity> getLabelInfos() {
        return labelInfos;
    }

    public void setLabelClass(String labelClass) {
        this.labelClass = labelClass;
    }

    public void setLabelInfos(List<BusinessAreaFilterItemEntity> labelInfos) {
        this.labelInfos = labelInfos;
    }
}
