/*
 * Holds the home feed's view-type ids as public int constants and otherwise leaves all behaviour
 * to MultiItemTypeAdapter, adding no binding or layout code of its own. The values run 0, 1, then
 * 3 to 7.
 */
package com.alrebex.bao.consumer.widget.recyclerview.adpter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.MultiItemEntity;

import java.util.List;

/**
 *  多布局展示
 */

public class HomeMultiItemAdapter extends MultiItemTypeAdapter<MultiItemEntity> {
    // banner
    public static final int VIEW_TYPE_HOME_BANNER = 0;
    // 变形金刚
    public static final int VIEW_TYPE_TRANSFORMERS = 1;
    // 公告
    public static final int VIEW_TYPE_NOTICE = 3;
    // 新项目
    public static final int VIEW_TYPE_NEW_ESTATE = 4;
    // 直播
    public static final int VIEW_TYPE_LIVE_BROADCAST = 5;
    // 推荐推广
    public static final int VIEW_TYPE_PROMOTION = 6;
    // 热盘热搜
    public static final int VIEW_TYPE_HOT_ESTATE = 7;


    /**
     * Passes the context and item list unchanged to the parent constructor.
     */
    public HomeMultiItemAdapter(Context context, List<MultiItemEntity> datas) {
        super(context, datas);
    }
}
