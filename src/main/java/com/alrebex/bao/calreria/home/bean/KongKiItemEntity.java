/*
 * Holds one KongKi entry: its ids, name, icon, link and sort position, with getters and setters
 * and no logic.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;

public class KongKiItemEntity implements Serializable {

    /**
     * certification and funcId are ints, so they read as 0 when their keys are absent.
     */
    public int certification;
    public int funcId;
    public String funcName;
    public String icon;
    /**
     * isNew and linkType are strings, not an int or a boolean, so comparisons must use the exact
     * text the data sends.
     */
    public String isNew;
    public String link;
    public String linkType;
    /**
     * sortId is stored as given, and nothing in this class sorts entries by it.
     */
    public int sortId;

    public int getCertification() {
        return certification;
    }

    public int getFuncId() {
        return funcId;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getSortId() {
        return sortId;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
