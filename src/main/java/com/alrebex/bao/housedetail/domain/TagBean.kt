package com.alrebex.bao.housedetail.domain

/*
 *楼盘标签
 * */
data class TagBean(
        // 标签id
        var id: TagId,
        // 标签
        var tag: String
)
