/*
 * Holds one function-module cell: a numeric module id and name, an icon address, a link type and
 * link, a sort number, a string "new" marker and an int certification marker. It has public fields
 * with plain get/set accessors and no other logic. It has no DAO or persistence code of its own.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * 功能描述：客户空间cell
 */
public class CustomerKongKiItem {
    //功能模块id
    public int funcId;
    //功能模块名
    public String funcName;
    //功能模块icon地址
    public String icon;
    //链接类型
    public String linkType;
    //链接
    public String link;
    //排序号
    public int sortId;
    //new字样标记
    public String isNew;
    //认证标记
    public int certification;


    /**
     * The arguments are assigned in declaration order; both markers and the sort number are taken
     * as given, without any checks.
     */
    public CustomerKongKiItem(int funcId, String funcName, String icon, String linkType,
                              String link, int sortId, String isNew, int certification) {
        this.funcId = funcId;
        this.funcName = funcName;
        this.icon = icon;
        this.linkType = linkType;
        this.link = link;
        // Only stored here; nothing in this class sorts by it.
        this.sortId = sortId;
        // The "new" marker is a String rather than a boolean, so callers compare its text
        // themselves.
        this.isNew = isNew;
        this.certification = certification;
    }

    /**
     * Leaves funcId, sortId and certification at 0 and every String field null.
     */
    public CustomerKongKiItem() {
    }

    /**
     * Getters return the raw fields, so any String getter can return null if its field was never
     * set.
     */
    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getFuncId() {
        return funcId;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
