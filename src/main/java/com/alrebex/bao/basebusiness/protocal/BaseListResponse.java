package com.alrebex.bao.basebusiness.protocal;

import java.util.List;

/**
 * Paged list payload with the records, the totals and the page position, plus a second list for
 * coupons and a type value.
 */
public class BaseListResponse<T> {

    /**
     * 列表数据
     */
    public List<T> records;

    /**
     * 总条数
     */
    public long total;

    /**
     * 每页显示条数
     */
    public int size;

    /**
     * 当前页
     */
    public int current;

    /**
     * 总页数
     */
    public int pages;

    /**
     * 优惠券列表
     */
    public List<T> couponList;

    public int type;

}
