/*
 * Maps ad positions to page indexes and groups ads by them. getPositions picks the popup or float
 * mapping from ENV.isClientC(), and groupByPosition uses that mapping to build a SparseArray of
 * per-page ad lists. tabTitles maps numeric keys to tab titles.
 */
package ad.manager

import android.util.SparseArray
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.api.ENV

private const val STR_TAB_TITLE_HOME = "首页"
private const val STR_TAB_TITLE_BUILDING = "楼盘"
private const val STR_TAB_TITLE_RECOMMEND = "推荐"
private const val STR_TAB_TITLE_MEMBER = "会员"
private const val STR_TAB_TITLE_MINE = "我的"
private const val STR_TAB_TITLE_FIND = "发现"

private val popupPositions =
    listOf<PopAdPositionInfo>(PopAdPositionInfo(0, 1), PopAdPositionInfo(1, 6), PopAdPositionInfo(4, 5))
private val floatPositions = listOf<PopAdPositionInfo>(
    PopAdPositionInfo(0, 1),
    PopAdPositionInfo(1, 2),
    PopAdPositionInfo(2, 3),
    PopAdPositionInfo(3, 4),
    PopAdPositionInfo(4, 5)
)

val tabTitles = hashMapOf(1 to STR_TAB_TITLE_HOME, 2 to STR_TAB_TITLE_BUILDING, 3 to STR_TAB_TITLE_RECOMMEND, 4 to STR_TAB_TITLE_MEMBER, 5 to STR_TAB_TITLE_MINE, 6 to STR_TAB_TITLE_FIND)

fun getPositions(): List<PopAdPositionInfo> {
    ENV.isClientC().let {
        return if (it) {
            popupPositions
        } else {
            floatPositions
        }
    }
}

/**
 * Example with popupPositions: ads with adPosition 6 go under key 1. Ads whose position is not in
 * the mapping are dropped. A mapped position with no ads stores null at its key, and null apps
 * give an empty array.
 */
fun groupByPosition(apps: List<AdInfo>?): SparseArray<List<AdInfo>> {
    var groupBy: SparseArray<List<AdInfo>> = SparseArray<List<AdInfo>>()
    if (apps != null) {
        var adAppPositions = getPositions()
        var appMap = apps.groupBy({ return@groupBy it.adPosition })
        adAppPositions.forEach {
            var pos = it.adPosition
            var tabAds = appMap[pos]
            groupBy.put(it.pageIndex, tabAds)
        }
    }
    return groupBy
}
