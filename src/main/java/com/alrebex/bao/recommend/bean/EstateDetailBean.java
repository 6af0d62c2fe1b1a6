package com.alrebex.bao.recommend.bean;

/**
 * 楼盘详情
 */

public class EstateDetailBean {

}
