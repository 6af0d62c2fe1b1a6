/*
 * Holds one KONG_KI_ITEM row as public fields with getters and setters. KongKiItemDao builds it
 * with the seven-argument constructor, whose parameter order matches the table's column order. The
 * DAO refills an existing object through the setters and reads the getters when binding
 * statements.
 */
package com.alrebex.bao.storage.greendao.tables;

public class KongKiItem {
    /**
     * Stored in a NOT NULL UNIQUE column, so two items with the same funcId cannot both be
     * inserted.
     */
    public int funcId;

    public String funcName;

    public String icon;

    public String linkType;

    public String link;

    public int sortId;

    /**
     * Kept as text rather than a boolean; whatever string is stored comes back unchanged, and null
     * stays null.
     */
    public String isNew;  //是否是新推出的

    public KongKiItem(int funcId, String funcName, String icon,
            String linkType, String link, int sortId, String isNew) {
        this.funcId = funcId;
        this.funcName = funcName;
        this.icon = icon;
        this.linkType = linkType;
        this.link = link;
        this.sortId = sortId;
        this.isNew = isNew;
    }

    public KongKiItem() {
    }

    public int getFuncId() {
        return this.funcId;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public String getFuncName() {
        return this.funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSortId() {
        return this.sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getIsNew() {
        return this.isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
