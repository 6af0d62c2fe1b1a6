package com.alrebex.bao.calreria.map.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 查询楼盘或小区的经纬度, 与其他字段的入参
 */

public class QueryIdsPosArgument {

    /** 楼盘id集合或者 "小区id_区县id"的集合 */
    public List<String> prodIds = new ArrayList<>();

}
