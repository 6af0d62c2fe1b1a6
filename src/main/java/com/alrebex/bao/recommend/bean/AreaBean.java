/*
 * Pairs a fixed area name with a selection flag that the picker switches through setSelected.
 */
package com.alrebex.bao.recommend.bean;

/** A visit area (province name of a sales office) in the recommend form's single-choice area picker. */
public class AreaBean {
    private String name;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public AreaBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
