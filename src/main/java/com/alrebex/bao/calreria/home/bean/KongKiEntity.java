/*
 * Groups a template name, a layout template and a list of KongKiItemEntity entries, all filled
 * from JSON keys that match the field names.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;
import java.util.List;

public class KongKiEntity implements Serializable {

    public String templateName;
    public String layoutTemplate;
    /**
     * Stays null, not empty, when the key list is missing from the data.
     */
    public List<KongKiItemEntity> list;

    public String getLayoutTemplate() {
        return layoutTemplate;
    }

    public List<KongKiItemEntity> getList() {
        return list;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setLayoutTemplate(String layoutTemplate) {
        this.layoutTemplate = layoutTemplate;
    }

    public void setList(List<KongKiItemEntity> list) {
        this.list = list;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
