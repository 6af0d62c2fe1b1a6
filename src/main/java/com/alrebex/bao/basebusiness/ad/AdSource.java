/*
 * Int codes for where an ad leads; AdHandler.handleAdNav switches on them, and any other value
 * makes it return false. With SOURCE retention the annotation is dropped at compile time.
 */
package com.alrebex.bao.basebusiness.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdSource {

    /**
     * url地址
     */
    int SOURCE_URL = 0;

    /**
     * 图文资讯详情
     */
    int SOURCE_IMAGE_TEXT = 1;

    /**
     * 楼盘详情
     */
    int SOURCE_BUILDING_DETAIL = 2;

    /**
     * app内无跳转
     */
    int SOURCE_NONE = 4;

    /**
     * APP内页
     */
    int SOURCE_APP_AGE = 5;

    /**
     * 搜索结果页
     */
    int SOURCE_SEARCH_RESULT = 6;

    /**
     * 直播
     */
    int SOURCE_LIVE = 7;

}
