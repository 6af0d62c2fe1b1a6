/*
 * Represents one row of a drop-down filter list, either a group header or a selectable tag
 * according to type. It carries the tag text, the name of its parent group and an optional map of
 * item entries. isGroup compares type with FILTER_TYPE_GROUP, and two separate booleans, isSelect
 * and isChecked, carry row state without affecting each other.
 */
package com.alrebex.bao.recommend.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 下拉筛选实体
 */

public class HouseFilterBean {

    public String tag; // 标签
    public int type; // 类型
    public String groupName; // 父标签名称
    public boolean isSelect;
    public boolean isChecked;

    /**
     * Values for type: 1 for a group header and 2 for an item.
     */
    public static final int FILTER_TYPE_GROUP = 1;
    public static final int FILTER_TYPE_ITEM = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface HouseFilterType {
    }

    public Map<String, String> itemMap;

    /**
     * groupName and itemMap stay null with this constructor.
     */
    public HouseFilterBean(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public HouseFilterBean(String tag, int type, String groupName) {
        this.tag = tag;
        this.type = type;
        this.groupName = groupName;
    }

    /**
     * itemMap is stored as the given reference, so later changes to that map show through this
     * bean.
     */
    public HouseFilterBean(String tag, int type, String groupName, Map<String, String> itemMap) {
        this.tag = tag;
        this.type = type;
        this.isChecked = isChecked;
        this.groupName = groupName;
        this.itemMap = itemMap;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Map<String, String> getItemMap() {
        return itemMap;
    }

    public void setItemMap(Map<String, String> itemMap) {
        this.itemMap = itemMap;
    }

    /**
     * Only FILTER_TYPE_GROUP returns true; FILTER_TYPE_ITEM or any other value returns false.
     */
    public boolean isGroup() {
        return this.type == FILTER_TYPE_GROUP;
    }

}
