/*
 * Int codes for ad kinds such as banner, dialog, splash and float. With SOURCE retention the
 * annotation is dropped at compile time.
 */
package com.alrebex.bao.basebusiness.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int TYPE_BANNER_AD = 0;

    /**
     * 弹窗
     */
    int TYPE_DIALOG_AD = 1;

    /**
     * 闪屏 启动广告
     */
    int TYPE_SPLASH_AD = 2;

    int TYPE_NEWS_AD = 3;

    /**
     * search
     */
    int TYPE_SEARCH_AD = 4;

    /**
     * floatImage
     */
    int TYPE_FLOAT_AD = 5;
}
