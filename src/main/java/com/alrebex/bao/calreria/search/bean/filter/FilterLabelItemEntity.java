/*
 * The base filter label: an id, a name, a value, two selection flags and free extras. checked and
 * unchecked set both flags together, while toggle inverts only isChecked and leaves isSelected to
 * be synced later through setSelected, as FilterLabelEntity.filterSelectLabelItems does. Equality
 * needs the exact same class plus an equal id and name. Parceling writes and reads five fields in
 * a fixed order; labelExtra, extra and TYPE_WHAT are not parceled. clone is shallow, which
 * subclasses with child lists extend.
 */
package com.alrebex.bao.calreria.search.bean.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Three-level (child) menu option data
 *
 */
public class FilterLabelItemEntity implements Cloneable, Parcelable {

    public String labelId;
    public String labelName;
    public String labelValue;
    public boolean isSelected = false;
    public boolean isChecked = false;
    public String labelExtra;
    public Object extra;

    public int TYPE_WHAT = -1;
    /**
     * The name-only constructor assigns this id, and isInvalid treats it, like a null or empty id,
     * as having no real id.
     */
    public static final String INVALID_LABEL_ID = "-10000";

    /**
     * Select filter
     */
    public void checked() {
        isChecked = true;
        isSelected = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass must match exactly, so a subclass with the same id and name is not equal to a
        // base instance. Objects.equals treats two null ids or names as equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterLabelItemEntity objEntity = (FilterLabelItemEntity) obj;
        return Objects.equals(labelId, objEntity.labelId)
                && Objects.equals(labelName, objEntity.labelName);
    }

    public String getLabelExtra() {
        return labelExtra;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Whether the labelId is empty or the invalid placeholder id
     */
    public boolean isInvalid() {
        // A null or empty labelId gives true, as does INVALID_LABEL_ID. Any other string, such as
        // "12", gives false.
        return TextUtils.isEmpty(labelId) || INVALID_LABEL_ID.equals(labelId);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLabelExtra(String labelExtra) {
        this.labelExtra = labelExtra;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Toggle the checked status
     */
    public void toggle() {
        // Only isChecked changes here, so isChecked and isSelected can diverge until something
        // copies one into the other.
        isChecked = !isChecked;
    }

    /**
     * Empty the selection status
     */
    public void unchecked() {
        isChecked = false;
        isSelected = false;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. Each boolean is
        // stored as one byte, 1 or 0.
        dest.writeString(this.labelId);
        dest.writeString(this.labelName);
        dest.writeString(this.labelValue);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
    }

    public FilterLabelItemEntity() {
    }

    public FilterLabelItemEntity(Parcel in) {
        this.labelId = in.readString();
        this.labelName = in.readString();
        this.labelValue = in.readString();
        // Any nonzero byte reads back as true.
        this.isSelected = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
    }

    //Label with the invalid placeholder id
    public FilterLabelItemEntity(String labelName) {
        // The name-only form marks the label with the invalid placeholder id.
        this(INVALID_LABEL_ID,labelName);
    }

    public FilterLabelItemEntity(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    /**
     * Deep Copy
     */
    @NonNull
    @Override
    public FilterLabelItemEntity clone() throws CloneNotSupportedException {
        // The copy is shallow: extra refers to the same object in both the copy and the original.
        return (FilterLabelItemEntity) super.clone();
    }

    public static final Parcelable.Creator<FilterLabelItemEntity> CREATOR = new Parcelable.Creator<FilterLabelItemEntity>() {
        @Override
        public FilterLabelItemEntity createFromParcel(Parcel source) {
            // The result holds the five parceled fields; labelExtra, extra and TYPE_WHAT come back
            // at their default values.
            return new FilterLabelItemEntity(source);
        }

        @Override
        public FilterLabelItemEntity[] newArray(int size) {
            return new FilterLabelItemEntity[size];
        }
    };
}
