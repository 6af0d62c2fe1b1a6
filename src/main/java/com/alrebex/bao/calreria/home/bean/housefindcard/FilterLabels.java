/*
 * Holds one label group, a class name plus a list of label names; the setter stores the caller's
 * list itself, not a copy, and the list is null until set.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

import java.util.List;

public class FilterLabels {

    public String labelClassName;
    public List<String> labelNames;

    public String getLabelClassName() {
        return labelClassName;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelClassName(String labelClassName) {
        this.labelClassName = labelClassName;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }
}
