/*
 * Holds a province name with two independent flags. Both start false and change only through their
 * setters, and the class never copies one into the other.
 */
package com.alrebex.bao.recommend.bean;

/**
 * A province in the recommend form's province picker: checked is the state while the dialog is
 * open, selected the state last confirmed.
 */
public class ProvinceBean {
    private String name;
    private boolean checked;
    private boolean selected;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
