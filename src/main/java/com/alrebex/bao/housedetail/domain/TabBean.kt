package com.alrebex.bao.housedetail.domain

/*
 *顶部标签栏
 * */
class TabBean(
        // 标题
        var title: String,
        // 位置
        var index: String
)
