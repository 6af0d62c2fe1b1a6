/*
 * Carries one identity-image recognition request: a side marker matching TYPE_POSITIVE or
 * TYPE_REVERSE, the holder's number and name, a CardType code and the Base64 images.
 */
package com.alrebex.bao.basebusiness.webview.entities;

import java.util.List;

/**
 * 身份证图片识别入参
 */
public class IDImgParams {
    public static final String TYPE_POSITIVE="positive";//身份证正面照
    public static final String TYPE_REVERSE="reverse";//身份证反面照
    /** 入参类型，“positive” 身份证正面照 “reverse” 身份证反面照*/
    public String type;

    /**
     * 身份证号码
     */
    public String idNum;
    /**
     * 名字
     */
    public String name;
    @CardType
    public int idCardType;//证件类型

    // 返回Base64 标识，true: 是， false：否
    public boolean compressed;
    //图片Base64String集合
    public List<String> source;

    @Override
    public String toString() {
        // No separator is placed between type, idNum and name, so type "positive" with idNum "1"
        // prints as "type='positive'idNum='1'".
        return "IDImgParams{type='"+type+"'idNum='"+idNum+"'name='"+name+"', idCardType=" +
                ""+idCardType+", compressed=" + ""+compressed+", source=" + ""+source+"}";
    }
}
