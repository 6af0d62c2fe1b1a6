/*
 * A filter item that pairs a labelClass name with a list of FilterLabelEntity children, forming a
 * further level of labels that have their own items. Every constructor that takes labelClass also
 * passes it to the parent as the label name; the one-argument form gets the invalid placeholder
 * id. clone copies a non-empty child list by cloning each child, so nested selection state on the
 * copy is independent.
 */
package com.alrebex.bao.calreria.search.bean.filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Secondary menu Filter grouping
 *
 */
public class FilterGroupEntity extends FilterLabelItemEntity {

    public String labelClass;
    public List<FilterLabelEntity> labelInfos;

    public String getLabelClass() {
        return labelClass;
    }

    public List<FilterLabelEntity> getLabelInfos() {
        return labelInfos;
    }

    public void setLabelClass(String labelClass) {
        this.labelClass = labelClass;
    }

    public void setLabelInfos(List<FilterLabelEntity> labelInfos) {
        this.labelInfos = labelInfos;
    }

    public FilterGroupEntity(String labelId, String labelClass) {
        super(labelId, labelClass);
        this.labelClass = labelClass;
    }

    public FilterGroupEntity(String labelClass) {
        super(labelClass);
        this.labelClass = labelClass;
    }

    public FilterGroupEntity() {
    }

    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public FilterGroupEntity clone() throws CloneNotSupportedException {

        FilterGroupEntity cloneEntity = (FilterGroupEntity) super.clone();

        List<FilterLabelEntity> labelInfos = this.labelInfos;
        // A null or empty list is not replaced, so an empty list stays shared with the original.
        if (labelInfos != null && !labelInfos.isEmpty()) {
            List<FilterLabelEntity> cloneLabelInfos = new ArrayList<>();
            for (FilterLabelEntity item : labelInfos) {
                cloneLabelInfos.add(item.clone());
            }
            cloneEntity.labelInfos = cloneLabelInfos;
        }
        return cloneEntity;
    }
}
