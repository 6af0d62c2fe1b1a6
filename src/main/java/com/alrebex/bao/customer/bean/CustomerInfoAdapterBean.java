/*
 * Describes one row of a customer info list, either a group title or a key-value pair,
 * distinguished by type.
 */
package com.alrebex.bao.customer.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomerInfoAdapterBean {
    // 类型
    @IntDef({TYPE_INFO_4_GROUP, TYPE_INFO_4_PAIR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomerInfoType {
    }

    /**
     * 分组标题项
     */
    public static final int TYPE_INFO_4_GROUP = 1;

    /**
     * 常规Key : Value展示
     */
    public static final int TYPE_INFO_4_PAIR = 2;

    public String desc;
    public String key;
    public String value;

    /**
     * Marks the last pair row of a group. Only the three-argument pair constructor and setGroupEnd
     * set it, so otherwise it stays false.
     */
    public boolean isGroupEnd;
    public int type;

    /**
     * Delegates with an empty desc, so the title lands in value and key stays null.
     */
    public CustomerInfoAdapterBean(String dividerTitle, @CustomerInfoType int type) {
        this(dividerTitle, "", type);
    }

    /**
     * 通用Key Value描述结构
     */
    public CustomerInfoAdapterBean(String key, String value) {
        this(key, value, false);
    }

    public boolean isForGroup() {
        return this.type == TYPE_INFO_4_GROUP;
    }

    public boolean isForPair() {
        return this.type == TYPE_INFO_4_PAIR;
    }

    /**
     * Stores the title in value rather than in key, and leaves isGroupEnd false. The type is taken
     * as given, so passing the pair type here yields a pair row whose key is null.
     */
    public CustomerInfoAdapterBean(String dividerTitle, String desc, @CustomerInfoType int type) {
        this.value = dividerTitle;
        this.desc = desc;
        this.type = type;
    }

    /**
     * Sets the type to TYPE_INFO_4_PAIR no matter which arguments are passed, so this constructor
     * never builds a group row.
     */
    public CustomerInfoAdapterBean(String key, String value, boolean isGroupEnd) {
        this.key = key;
        this.value = value;
        this.type = TYPE_INFO_4_PAIR;
        this.isGroupEnd = isGroupEnd;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isGroupEnd() {
        return this.isGroupEnd;
    }

    public void setGroupEnd(boolean end) {
        isGroupEnd = end;
    }
}
