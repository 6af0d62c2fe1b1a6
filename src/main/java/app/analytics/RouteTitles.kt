/*
 * Holds a fixed lookup from route path to a pair of page titles, plus a separate title pair for
 * map search, all filled once when the object initializes.
 */
package app.analytics

/**
 * 定义路由地址和页面标题的对应表
 */
object RouteTitles {
    private val titlesByPath: MutableMap<String, Pair<String, String>> = LinkedHashMap()
    private val mapSearchTitle: Pair<String, String>

    /**
     * 根据路由地址查询页面标题，不存在时返回null
     *
     * @param path 路由地址
     * @return 页面标题
     */
    fun getTitleForPath(path: String): Pair<String, String>? {
        return titlesByPath[path]
    }

    fun getMapSearchTitle(): Pair<String, String> {
        return mapSearchTitle
    }

    init {
        // 新盘预告-楼盘列表-开盘提醒
        titlesByPath["/estate/NewEstateOpenRemindActivity"] = Pair("新盘预告-楼盘列表", "楼盘列表-开盘提醒")
        titlesByPath["/mine/FeedbackActivity"] = Pair("个人中心", "意见反馈")
        // The val can only be assigned here, so this init block must set it before any getter
        // reads it.
        mapSearchTitle = Pair("地图找房", "地图找房-收藏按钮")
    }
}
