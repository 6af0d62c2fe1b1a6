/*
 * Holds one home chunk's id, tag, group and marketing items, with value equality over all four
 * fields, while toString shows only id and tag.
 */
package com.alrebex.bao.calreria.home.bean

import java.util.ArrayList

/**
 * Chunk模块封装
 */
class HomeChunkBean {
    /**
     * 图块的ID
     */
    var id: String

    /**
     * 图块自定义标记
     */
    var tag: String?

    /**
     * 分组ID
     */
    var groupId = 0
    var itemList: MutableList<MarketingColumnItemEntity> = ArrayList()

    /**
     * Defaults to group 0 and a new empty item list.
     */
    constructor(id: String, tag: String) : this(id, tag, 0, ArrayList())

    constructor(id: String, tag: String, groupId: Int, itemList: MutableList<MarketingColumnItemEntity>) {
        this.id = id
        this.tag = tag
        this.groupId = groupId
        this.itemList = itemList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeChunkBean
        if (id != other.id) return false
        if (tag != other.tag) return false
        if (groupId != other.groupId) return false
        // Compares list contents element by element, so beans holding equal items in the same
        // order are equal.
        if (itemList != other.itemList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null tag contributes 0, matching equals, which treats two null tags as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + groupId
        result = 31 * result + itemList.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeChunkBean(id='$id', tag=$tag)"
    }
}
