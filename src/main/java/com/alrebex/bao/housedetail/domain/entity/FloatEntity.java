/*
 * Describes one floating entry with its image, link and placement fields, all held as strings. Two
 * instances are equal when every field but templateName matches, and hashCode hashes the same nine
 * fields, so the pair stays consistent for hash sets and maps. The nested comparator orders
 * entries by their position text.
 */
package com.alrebex.bao.housedetail.domain.entity;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Objects;

public class FloatEntity  {

    /**
     * ctyleName : bg
     * entryName : 点击
     * linkType : url
     * position : 5
     * state : 0
     * templateName : 首页对角浮动
     * terminal : HYZJAPP
     * type : 3
     */

    public String ctyleName;
    public String entryName;
    public String imgUrl;
    public String linkType;
    public String linkValue;
    public String position;
    public String state;
    public String templateName;
    public String terminal;
    public String type;

    public String getCtyleName() {
        return ctyleName;
    }

    public void setCtyleName(String ctyleName) {
        this.ctyleName = ctyleName;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * templateName is left out here as in equals, so entries that differ only in template name
     * hash alike and compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ctyleName, entryName, imgUrl, linkType, linkValue, position, state, terminal, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly, rather than using instanceof, means a subclass instance is
        // never equal to a plain FloatEntity.
        if (o == null || FloatEntity.class != o.getClass()) return false;
        FloatEntity that = (FloatEntity) o;
        // Objects.equals treats two null fields as equal, so a pair with the same nulls still
        // matches.
        return Objects.equals(ctyleName, that.ctyleName)
                && Objects.equals(entryName, that.entryName)
                && Objects.equals(imgUrl, that.imgUrl)
                && Objects.equals(linkType, that.linkType)
                && Objects.equals(linkValue, that.linkValue)
                && Objects.equals(position, that.position)
                && Objects.equals(state, that.state)
                && Objects.equals(terminal, that.terminal)
                && Objects.equals(type, that.type);
    }

    public static class BaseBtnSortComparator implements Comparator<FloatEntity> {

        @Override
        public int compare(FloatEntity o1, FloatEntity o2) {
            // An entry with a null or empty position gets 0 against every other entry, so it
            // counts as tied with all of them.
            if (TextUtils.isEmpty(o1.position) || TextUtils.isEmpty(o2.position)) {
                return 0;
            }
            // Positions compare as text, not as numbers: "10" sorts before "5" because '1' is less
            // than '5', while "05" and "10" order as expected.
            return o1.position.compareTo(o2.position);
        }
    }
}
