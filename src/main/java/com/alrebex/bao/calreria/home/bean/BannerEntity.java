/*
 * Carries a banner response: the success flag inherited from BaseRequestEntity, a rotation time
 * and the list of banner items.
 */
package com.alrebex.bao.calreria.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：   banner实体类 （广告数据）
 */

public class BannerEntity extends BaseRequestEntity {
    public long rotationTime;
    /**
     * Gson fills this list from the JSON key appList, not from the field name.
     */
    @SerializedName("appList")
    public List<BannerItemEntity> bannerItems;

    public List<BannerItemEntity> getBannerItems() {
        return bannerItems;
    }

    public long getRotationTime() {
        return rotationTime;
    }

    public void setBannerItems(List<BannerItemEntity> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public void setRotationTime(long rotationTime) {
        this.rotationTime = rotationTime;
    }
}
