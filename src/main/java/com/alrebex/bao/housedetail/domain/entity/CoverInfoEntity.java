/*
 * Carries an image URL and a share name as a pair of public fields with matching getters and
 * setters.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class CoverInfoEntity {
    public String imgUrl;
    public String shareName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
