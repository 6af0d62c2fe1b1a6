package com.alrebex.bao.housedetail.domain

/*
 *检视坐席用户实体类
 * */
data class ShareUserBean(
        // 电话号
        var phone: String,
        // 名称
        var name: String,
        // 楼盘名
        var buildName: String,
        // 头像地址
        var avatar: String,
        // 占位符
        var placeholderSrc: Int
)
