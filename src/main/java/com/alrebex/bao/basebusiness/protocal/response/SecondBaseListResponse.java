/*
 * Adds withinDistanceTotal to the inherited list response; it stays -1 unless it is assigned.
 */
package com.alrebex.bao.basebusiness.protocal.response;

import com.alrebex.bao.basebusiness.protocal.BaseListResponse;

/**
 * 高级搜索返回值的基类
 */

public class SecondBaseListResponse<T> extends BaseListResponse<T> {
    public int withinDistanceTotal = -1;
}
