/*
 * Converts hot news between the network entity and the greenDAO table row. It uses those
 * conversions to overwrite the whole cached table or to read it all back through
 * CustomerKongKiDao.
 */
package app.home.data.cache

import app.storage.database.helper.CustomerKongKiDao
import com.alrebex.bao.calreria.home.bean.HotNewsItemEntity
import com.alrebex.bao.storage.greendao.tables.HotNewsItem

/**
 * 热点新闻实体与缓存对象之间的映射工具。
 */
object HotNewsItemMapper {

    /**
     * A null entity gives null. Otherwise nine fields are copied into a new row, where
     * information* names map to news* names and informationStyle/informationType map to
     * newStyle/newType.
     */
    fun toHotNewsItem(entity: HotNewsItemEntity?): HotNewsItem? {
        return entity?.let {
            HotNewsItem().apply {
                newsId = it.informationId
                newsTitle = it.title
                newsUrl = it.informationUrl
                newsContent = it.content
                newsFrom = it.source
                isTop = it.isTop
                newStyle = it.informationStyle
                newType = it.informationType
                status = it.status
            }
        }
    }

    /**
     * Does the reverse of toHotNewsItem over the same nine fields, so a round trip keeps only
     * those fields.
     */
    fun toHotNewsItemEntity(item: HotNewsItem?): HotNewsItemEntity? {
        return item?.let {
            HotNewsItemEntity().apply {
                informationId = it.newsId
                title = it.newsTitle
                content = it.newsContent
                source = it.newsFrom
                informationUrl = it.newsUrl
                isTop = it.isTop
                informationType = it.newType
                informationStyle = it.newStyle
                status = it.status
            }
        }
    }

    /**
     * A null or empty list leaves the cache as it is. Any other list deletes every cached row
     * before the new rows are inserted, so the table holds only the latest list.
     */
    fun replaceAll(list: List<HotNewsItemEntity>?) {
        if (!list.isNullOrEmpty()) {
            CustomerKongKiDao.deleteAll(HotNewsItem::class.java, null)
            // mapNotNull drops null entries instead of inserting empty rows.
            val data = list.mapNotNull { toHotNewsItem(it) }
            CustomerKongKiDao.insertAll(data, null)
        }
    }

    fun loadAll(): List<HotNewsItemEntity> {
        // The as? cast gives null when the query result is not a List, and that case is handled
        // like an empty cache.
        val cached = CustomerKongKiDao.queryAll(HotNewsItem::class.java) as? List<HotNewsItem>
        // Callers always get a non-null list, which is a fresh empty ArrayList when nothing is
        // cached.
        return if (cached.isNullOrEmpty()) {
            ArrayList()
        } else {
            cached.mapNotNull { toHotNewsItemEntity(it) }
        }
    }
}
