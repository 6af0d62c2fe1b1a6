package com.alrebex.bao.calreria.home.bean.housefindcard;

/** One entry of a house-finding card's base data list; the app passes the entries on as they come. */
public class BaseDataList {
}
