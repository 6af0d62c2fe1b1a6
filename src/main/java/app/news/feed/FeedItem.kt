package app.news.feed

/**
 * 统一列表模型。
 *
 * 列表仅持有 [FeedItem], 具体类型由 [viewType] 标识。
 */
abstract class FeedItem {
    /**
     * Adapters pick a layout from this value, so each concrete item type needs its own distinct
     * viewType.
     */
    abstract val viewType: Int
}
