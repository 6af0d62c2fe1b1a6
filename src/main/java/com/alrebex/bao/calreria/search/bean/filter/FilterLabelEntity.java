/*
 * A label that owns a list of child items under a labelClass name. filterSelectLabelItems first
 * copies each child's checked flag into its selected flag and then returns the selected children.
 * unchecked clears this label and then every child, recursing through nested FilterLabelEntity
 * children. Equality compares labelClass and the child lists, not the id and name used by the
 * parent class. clone copies non-empty child lists one child at a time.
 */
package com.alrebex.bao.calreria.search.bean.filter;

import androidx.annotation.NonNull;

import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Secondary menu Filter group tag
 *
 */
public class FilterLabelEntity extends FilterLabelItemEntity {

    public String labelClass;
    public List<FilterLabelItemEntity> labelInfos;
    public int position;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact class is required, so a subclass instance never equals a FilterLabelEntity.
        // The child lists are compared element by element through each child's own equals.
        if (obj == null || FilterLabelEntity.class != obj.getClass()) {
            return false;
        }

        FilterLabelEntity objEntity = (FilterLabelEntity) obj;
        return Objects.equals(labelClass, objEntity.labelClass)
                && Objects.equals(labelInfos, objEntity.labelInfos);
    }

    /**
     * Search check label
     */
    public List<FilterLabelItemEntity> filterSelectLabelItems() {

        // A null or empty child list gives null, while children with nothing selected give an
        // empty list, so callers must handle both results.
        if (DataUtils.isListEmpty(labelInfos)) {
            return null;
        }

        List<FilterLabelItemEntity> target = new ArrayList<>();
        for (FilterLabelItemEntity i : labelInfos) {
            //Label Selection Status Update
            i.setSelected(i.isChecked());

            if (i.isSelected()) {
                target.add(i);
            }
        }
        return target;
    }

    public String getLabelClass() {
        return labelClass;
    }

    public List<FilterLabelItemEntity> getLabelInfos() {
        return labelInfos;
    }

    /**
     * Get the order
     */
    public int getPosition() {
        return position;
    }

    public void setLabelClass(String labelClass) {
        this.labelClass = labelClass;
    }

    public void setLabelInfos(List<FilterLabelItemEntity> labelInfos) {
        this.labelInfos = labelInfos;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void unchecked() {
        super.unchecked();
        //Also clear the child labels
        if (!DataUtils.isListNotEmpty(labelInfos)) {
            return;
        }

        for (FilterLabelItemEntity itemEntity : labelInfos) {
            // unchecked is virtual, so a FilterLabelEntity child clears its own children in turn,
            // down the whole tree.
            itemEntity.unchecked();//Update the selection status, not checked
        }

    }

    /**
     * labelClass also becomes the label name. This form gets the invalid placeholder id, so
     * isInvalid returns true for it.
     */
    public FilterLabelEntity(String labelClass) {
        super(labelClass);
        this.labelClass = labelClass;
    }


    public FilterLabelEntity(String labelId, String labelClass) {
        super(labelId, labelClass);
        this.labelClass = labelClass;
    }

    public FilterLabelEntity() {
    }

    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public FilterLabelEntity clone() throws CloneNotSupportedException {

        FilterLabelEntity cloneEntity = (FilterLabelEntity) super.clone();

        List<FilterLabelItemEntity> labelInfos = this.labelInfos;
        // A null or empty list is left as is, so an empty list stays shared with the original.
        if (labelInfos != null && !labelInfos.isEmpty()) {
            List<FilterLabelItemEntity> cloneLabelInfos = new ArrayList<>();
            for (FilterLabelItemEntity item : labelInfos) {
                cloneLabelInfos.add(item.clone());
            }
            cloneEntity.labelInfos = cloneLabelInfos;
        }
        return cloneEntity;
    }
}
