package com.alrebex.bao.housedetail.domain

/**
 * Labels for a building; DEFAULT stands for a building with no tag.
 */
enum class TagId {
    // 特通渠道
    SPECIAL_CHANNEL,
    // 新楼盘
    NEW_BUILDING,
    // 在售楼盘
    ON_SALE,
    // 售罄楼盘
    SELL_OUT,
    // 暂未开售
    UN_SELL,
    // 其他抄盘
    OTHER_SALE,
    // 无标签
    DEFAULT
}
