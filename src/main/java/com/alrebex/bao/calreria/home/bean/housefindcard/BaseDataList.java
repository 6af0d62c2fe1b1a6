package com.alrebex.bao.calreria.home.bean.housefindcard;

/**
 * 找房偏好里的一条基础数据（PreferenceData.baseDataList 的元素；调用方不读它的字段）
 */
public class BaseDataList {
}
