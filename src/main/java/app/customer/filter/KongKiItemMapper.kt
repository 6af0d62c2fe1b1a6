/*
 * Maps network KongKi item entities onto database rows and replaces the stored table with a fresh
 * list: replaceAll clears the table, turns each entity into a row with convert, then inserts all
 * rows in one call.
 */
package app.customer.filter

import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.storage.greendao.tables.CustomerKongKiItem
import com.alrebex.lib.commonkit.utils.DataUtils
import app.storage.database.helper.CustomerKongKiDao

object KongKiItemMapper {

    /**
     * 将网络 Entity 转换成数据库实体。
     */
    fun convert(entity: CustomerKongKiItemEntity?): CustomerKongKiItem? {
        // A null entity yields null, which replaceAll uses to skip that element rather than insert
        // an empty row.
        if (entity == null) return null

        return CustomerKongKiItem().apply {
            funcId = entity.funcId
            funcName = entity.funcName
            icon = entity.icon
            link = entity.link
            linkType = entity.linkType
            sortId = entity.sortId
            isNew = entity.isNew
            certification = entity.certification
        }
    }

    /**
     * 清理旧数据并写入新的数据列表
     */
    fun replaceAll(list: List<CustomerKongKiItemEntity>?) {
        // Rows are touched only when this guard passes, so a rejected list leaves the old table
        // contents in place; the !! below relies on this check having excluded null.
        if (DataUtils.isListNotEmpty(list)) {
            // 删除表中所有数据
            CustomerKongKiDao.deleteAll(CustomerKongKiItem::class.java, null)

            // Deletion comes before insert, so afterwards the table holds exactly the converted
            // items, e.g. 5 entities with one null give 4 rows.
            val dbList = mutableListOf<CustomerKongKiItem>()
            list!!.forEach { entity ->
                convert(entity)?.let { dbList.add(it) }
            }
            CustomerKongKiDao.insertAll(dbList, null)
        }
    }
}
