/*
 * Pairs a list of BannerEntity records with a rotationTime. Both are public and unchecked, so
 * unset values read as null and 0.
 */
package com.alrebex.bao.consumer.model.entity;

import java.util.List;

public class BannerEntityWrap {
    public List<BannerEntity> appList;
    public long rotationTime;

    public List<BannerEntity> getAppList() {
        return appList;
    }

    public long getRotationTime() {
        return rotationTime;
    }

    public void setAppList(List<BannerEntity> appList) {
        this.appList = appList;
    }

    public void setRotationTime(long rotationTime) {
        this.rotationTime = rotationTime;
    }
}
