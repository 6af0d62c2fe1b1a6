/*
 * Models a promotion as a discount entry whose identity is actId plus promotionType, whose order
 * follows sort and whose tag text is listDesc, tagged with setBdType(2) at construction.
 */
package com.alrebex.bao.basebusiness.component.modularity

import com.alrebex.bao.basebusiness.api.ENV

class PromotionEntity : BaseDiscount(), Comparable<PromotionEntity> {
    var actId: String = ""
    var activityRule: String? = null
    var desc: String? = null
    var listDesc: String? = null
    var name: String? = null
    var promotionType: Int = 0
    var promotionValue: String? = null
    var sort: Int = 0
    var redirectType = 0
    var redirectOpr: String? = null
    var canConsult: Boolean = true
    var label: String = ""

    //根据跳转类型返回咨询方式  1=APP内页面 2=活动列表页 3=C端APP外页面 4=其他
    fun isCanConsult(): Int {
        val result: Int
        // Only type 2 checks redirectOpr and the client: type 2 with another opr gives 3 on the C
        // client, else 4.
        when (redirectType) {
            1 -> result = 1
            2 -> if (redirectOpr == "ACTIVITY_LIST_PAGE")
                result = 2
            else
                result = if (ENV.isClientC()) 3 else 4

            else -> result = 4
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PromotionEntity

        // Other fields are ignored, matching hashCode, so duplicates collapse per actId and type.
        if (actId != other.actId) return false
        if (promotionType != other.promotionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actId.hashCode()
        result = 31 * result + promotionType
        return result
    }

    //获取文本
    override fun getTagTitle(): String {
        return listDesc ?: ""
    }

    init {
        setBdType(2)
    }

    override fun compareTo(other: PromotionEntity): Int {
        // Ascending: lower sort values come first.
        return this.sort - other.sort
    }
}
