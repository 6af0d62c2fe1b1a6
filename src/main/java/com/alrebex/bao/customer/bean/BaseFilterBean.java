/*
 * Holds one selectable filter option: an integer id with its text, an optional group name, flags
 * for edit, customer, checked and selected state, and budget type with min/max strings. The
 * constructors differ only in which of id, item, group, isEdit and isCustomer they set, so every
 * other field starts at false, zero or null. isGroup treats rows as headers by the sign of the id,
 * and equals compares id and item only.
 */
package com.alrebex.bao.customer.bean;

import androidx.annotation.Nullable;

public class BaseFilterBean {
    public int id;
    public String item;
    public String group;

    public boolean isEdit;
    public boolean isCustomer;

    /**
     * Changed by setChecked and toggle, and kept apart from isSelect, which has its own accessors.
     */
    public boolean isChecked;

    public boolean isSelect;

    public int budgetType;

    /**
     * Budget bounds are stored as strings exactly as given; nothing here parses or orders them.
     */
    public String budgetMin;
    public String budgetMax;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getBudgetMin() {
        return budgetMin;
    }

    public String getBudgetMax() {
        return budgetMax;
    }

    public void setBudgetMin(String budgetMin) {
        this.budgetMin = budgetMin;
    }

    public void setBudgetMax(String budgetMax) {
        this.budgetMax = budgetMax;
    }

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public BaseFilterBean(int id, String item) {
        this.id = id;
        this.item = item;
    }

    public BaseFilterBean(int id, String item, String group, boolean isEdit) {
        this.id = id;
        this.item = item;
        this.group = group;
        this.isEdit = isEdit;
    }

    public BaseFilterBean(int id, String item, String group) {
        this.id = id;
        this.item = item;
        this.group = group;
    }

    public BaseFilterBean(boolean isCustomer, int id, String item, String group) {
        this.isCustomer = isCustomer;
        this.id = id;
        this.item = item;
        this.group = group;
    }

    /**
     * A row is a group header when its id is negative and it is not a customer row. For example,
     * new BaseFilterBean(-1, "A") gives true, while new BaseFilterBean(true, -1, "A", null) gives
     * false.
     */
    public boolean isGroup() {
        return id < 0 && !isCustomer;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Flips isChecked only; isSelect stays as it was.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Group, flags and budget values are ignored. If either side has a null item, the result is
     * false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof BaseFilterBean)) {
            return false;
        }

        BaseFilterBean other = (BaseFilterBean) obj;
        return other.id == id && other.item != null && other.item.equals(item);
    }
}
