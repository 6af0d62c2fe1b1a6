package com.alrebex.bao.basebusiness.webview.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 证件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CardType {
    /**
     * Values run 1 to 7 with no zero, so an unset int field (0) matches no card type; the
     * annotation is source-only and checks nothing at run time.
     */
    int ID_CARD = 1;//身份证
    int PASSPORT = 2;//护照
    int MILITARY_OFFICER = 3;//军官证
    int TAIWAN_PASS = 4;//台胞证
    int HK_HOME_VISITING = 5;//港澳通行证
    int HK_ID_CARD = 6;//港澳身份证
    int OTHER = 7;//其他
}
