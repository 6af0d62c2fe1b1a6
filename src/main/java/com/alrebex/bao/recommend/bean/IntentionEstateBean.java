/*
 * Holds one candidate building for an intended-building picker: its id, its name and the name's
 * pinyin, plus checked and visible flags for the list. getLetter turns the pinyin into an
 * uppercase index letter, and toggle flips the selection.
 */
package com.alrebex.bao.recommend.bean;

import android.text.TextUtils;

/**
 * 意向楼盘 实体
 */

public class IntentionEstateBean {
    public String id;
    public String buildName;
    public String buildNamePinYin;
    public boolean isChecked;
    public boolean isVisible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getBuildNamePinYin() {
        return buildNamePinYin;
    }

    public void setBuildNamePinYin(String buildNamePinYin) {
        this.buildNamePinYin = buildNamePinYin;
    }

    /**
     * First character of buildNamePinYin, uppercased; for example, "hangzhou" gives "H". Returns
     * null when the pinyin is null or empty.
     */
    public String getLetter() {
        if (TextUtils.isEmpty(buildNamePinYin)) return null;
        return String.valueOf(buildNamePinYin.toUpperCase().charAt(0));
    }

    /**
     * Prints id, name and pinyin only; the checked and visible flags are left out.
     */
    @Override
    public String toString() {
        return "IntentionEstateBean{" +
                "id='" + id + '\'' +
                ", buildName='" + buildName + '\'' +
                ", buildNamePinYin='" + buildNamePinYin + '\'' +
                '}';
    }

    /**
     * Flips isChecked; two calls restore it.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

}
