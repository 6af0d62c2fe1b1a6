/*
 * Holds two lists of route path strings, filled by static initializers when the class is first
 * loaded. One list is for paths that need login, the other for paths that need login and then need
 * navigation started again. Both are public, non-final ArrayLists, so other code can add to them
 * or replace them at runtime.
 */
package com.alrebex.bao.basebusiness.component;

import java.util.ArrayList;
import java.util.List;

/**
 * description:路由需要特殊处理的路径配置
 */
public class RouterPath {

    /**
     * 需要登录的路由路径
     */
    public static List<String> NEED_LOGIN_PATH=new ArrayList<>();

    static {

        //需要登录
        RouterPath.NEED_LOGIN_PATH.add("/estate/NewEstateOpenRemindActivity");
        // ArrayList keeps insertion order and accepts duplicates, so adding a path that is already
        // present creates a second entry.
        RouterPath.NEED_LOGIN_PATH.add("/customer/CustomerMainActivity");

    }


    /**
     * 需要登录并且登录后需要重新发起导航的路由路径
     */
    public static List<String> NEED_LOGIN_AND_RENAV_PATH=new ArrayList<>();

    static {
        // Static initializers run top to bottom, and this list's field initializer comes before
        // this block, so these adds never see a null list.
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/consumer/MiddleOTOActivity");
        //jsBridge
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/jsbridge/CommonWebViewActivity");
        //用户隐私保护协议
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/consumer/PrivacyWebViewActivity");
        //认证中心
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/calreria/AuthenticationActivity");
        //客户详情
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/customer/CustomerDetailActivity");
        //个人详情
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/consumer/PersonalDetailsActivity");
        //推荐页
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/recommend/recommendActivity");
        //消息页
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/communication/MessageMainActivity");
        //我的收藏
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/consumer/MineCollectionActivity");
        //意见反馈
        RouterPath.NEED_LOGIN_AND_RENAV_PATH.add("/mine/FeedbackActivity");
    }





}
