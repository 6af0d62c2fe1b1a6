/*
 * Plain mutable holder for one tab's key, display title, order and page count.
 */
package app.housedetail.banner

class TabItemBean2 {
    var tabType      //tab 的唯一标识  --> Bean 中的字段
     = ""
    var typeName //tab 的展示标题  --> Bean 中的字段
     = ""
    var order = 100
    var pageCount = 1

    /**
     * Omitted order and pageCount fall back to 100 and 1, matching the property initializers.
     */
    constructor(tabType: String, typeName: String, order: Int = 100, pageCount: Int = 1) {
        this.tabType = tabType
        this.typeName = typeName
        this.order = order
        this.pageCount = pageCount
    }

    override fun toString(): String {
        return "TabItemBean(tabType='$tabType', typeName='$typeName', order=$order, pageCount=$pageCount)"
    }
}
