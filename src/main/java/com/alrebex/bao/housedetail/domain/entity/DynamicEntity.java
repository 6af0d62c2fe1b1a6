/*
 * Holds one dynamic entry with a title, text content, update time, image URL list, and integer id
 * and type, through plain getters and setters.
 */
package com.alrebex.bao.housedetail.domain.entity;

import java.util.List;

public class DynamicEntity {
    public String content;
    /**
     * dynamicId and dynamicType are primitives, so an unset value reads as 0 rather than null.
     */
    public int dynamicId;
    public int dynamicType;
    /**
     * imgUrlList has no initialiser, so it stays null until set and needs a null check before
     * iterating; the setter stores the given list itself.
     */
    public List<String> imgUrlList;
    public String title;
    public String updateTime;

    public String getContent() {
        return content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
