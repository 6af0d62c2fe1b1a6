/*
 * Turns house-detail media data into banner tab and page lists, from either a HotApartEntity's
 * video, VR, floor-plan and show-room lists or a list of PicEntity groups keyed by a type string.
 * Each builder walks its groups in a fixed order, and for each non-empty group it adds one tab and
 * appends that group's pages. buildPicGroups hands per-item filtering to buildSubTypePics and
 * buildStructurePics, then sorts its result before returning.
 */
package app.housedetail.banner

import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.alrebex.bao.housedetail.wideget.banner.APBannerBean
import com.alrebex.bao.housedetail.wideget.banner.BGBannerBean
import com.alrebex.bao.housedetail.wideget.banner.bean.BannerItemBean
import com.alrebex.bao.housedetail.wideget.banner.bean.TabItemBean

fun buildPicLists(entity: HotApartEntity): Pair<List<TabItemBean2>, List<PageItem>> {
    val tabList = ArrayList<TabItemBean2>()
    val pageList = ArrayList<PageItem>()
    // Every floor-plan and show-room page below shares this one map, so they all carry the
    // entity's single structure and area; video and VR pages get no extras.
    val map = mapOf<String, String>(
        "structure" to entity.structure,
        "area_type" to entity.areaType,
        "area_value" to entity.area
    )
    // Groups are appended in a fixed order (video, VR, floor plan, show room), and a null or empty
    // list adds neither a tab nor pages. Example: 2 videos and 3 floor plans give tabs [8 with
    // count 2, 6 with count 3] and 5 pages, with the videos first.
    entity.videosUrls?.let {
        if (it.isNotEmpty()) {
            val tempList = it.map { PageItem("8", it.coverPisUrl, url = it.url) }
            tabList.add(TabItemBean2("8", "视频", pageCount = tempList.size))
            pageList.addAll(tempList)

        }
    }

    entity.vrUrls?.let {
        if (it.isNotEmpty()) {
            val tempList = it.map { PageItem("9", it.coverPisUrl, url = it.url) }
            tabList.add(TabItemBean2("9", "VR", pageCount = tempList.size))
            pageList.addAll(tempList)
        }
    }

    entity.hdPics?.let {
        if (it.isNotEmpty()) {
            val tempList = it.map { PageItem("6", it, extras = map) }
            tabList.add(TabItemBean2("6", "户型图", pageCount = tempList.size))
            pageList.addAll(tempList)
        }
    }


    entity.modelPics?.let {
        if (it.isNotEmpty()) {
            val tempList = it.map { PageItem("12", it, extras = map) }
            tabList.add(TabItemBean2("12", "样板间", pageCount = tempList.size))
            pageList.addAll(tempList)
        }
    }
    return Pair(tabList, pageList)
}


/**
 * Builds the same four groups in the same order as buildPicLists, but into an APBannerBean that
 * uses numeric types 1 to 4; floor-plan and show-room items have a null link and an empty name.
 */
fun toBannerBean(hotApart: HotApartEntity): APBannerBean {
    val banner = APBannerBean()
    if (!hotApart.videosUrls.isNullOrEmpty())    {
        banner.albumTypeList.add(TabItemBean("视频", 1, hotApart.videosUrls!!.size))
        val list = hotApart.videosUrls!!.map { BannerItemBean(it.url, it.coverPisUrl, it.name, 1) }
        banner.allDataList.addAll(list)
    }
    if (!hotApart.vrUrls.isNullOrEmpty()) {
        banner.albumTypeList.add(TabItemBean("VR", 2, hotApart.vrUrls!!.size))
        val list = hotApart.vrUrls!!.map { BannerItemBean(it.url, it.coverPisUrl, it.name,2 ) }
        banner.allDataList.addAll(list)
    }
    if (!hotApart.hdPics.isNullOrEmpty()) {
        banner.albumTypeList.add(TabItemBean("户型图", 3, hotApart.hdPics!!.size))
        val list = hotApart.hdPics!!.map { BannerItemBean(null, it, "", 3) }
        banner.allDataList.addAll(list)
    }
    if (!hotApart.modelPics.isNullOrEmpty()) {
        banner.albumTypeList.add(TabItemBean("样板间", 4, hotApart.modelPics!!.size))
        val list = hotApart.modelPics!!.map { BannerItemBean(null, it, "", 4) }
        banner.allDataList.addAll(list)
    }

    return banner
}

/**
 * Entities are taken in input order, and one with null or empty picItems is skipped, so it gets no
 * tab.
 */
fun buildPicGroups(allPicEntity: List<PicEntity>): Pair<List<TabItemBean2>, List<PageItem>> {
    val tabList = ArrayList<TabItemBean2>()
    val pageList = ArrayList<PageItem>()
    var templateList = ArrayList<TabItemBean2>()
    var templatePageList = ArrayList<PageItem>()
    for (entity in allPicEntity) {
        val picItems = entity.picItems
        if (picItems.isNullOrEmpty()){
            continue
        }
        val type = entity.type
        // Known types get a fixed title, and the same number is passed to both their pages and
        // their tab; any other type uses the entity's own typeName and the default sort.
        when (type) {
            "1" -> {
                val tempList = picItems.map { PageItem(type, it.coverPisUrl, 4) }
                tabList.add(TabItemBean2(type,"轮播图", 4, tempList.size))
                pageList.addAll(tempList)
            }
            "6" -> {
                // Here the tab count is the filtered size, which can be smaller than
                // picItems.size.
                val tempList = buildStructurePics(type, picItems, 6)
                tabList.add(TabItemBean2(type, "户型图", 6, tempList.size))
                pageList.addAll(tempList)
            }
            "8" -> {
                val tempList = picItems.map { PageItem(type, it.coverPisUrl,2, it.url) }
                tabList.add(TabItemBean2(type,"视频",2, tempList.size))
                pageList.addAll(tempList)
            }
            "9" -> {
                val tempList = picItems.map { PageItem(type, it.coverPisUrl, 3, it.url) }
                tabList.add(TabItemBean2(type,"全景",3, tempList.size))
                pageList.addAll(tempList)
            }
            "10" -> {
                // type "10" is not shown
            }
            "11" -> {
                // kept apart so these are appended after the sorted groups
                val tempList = buildSubTypePics(type, picItems)
                templateList.add(TabItemBean2(type, "总规图", pageCount = tempList.size))
                templatePageList.addAll(tempList)
            }
            "13" -> {
                val tempList = picItems.map { PageItem(type, it.coverPisUrl, 1, it.url) }
                tabList.add(TabItemBean2(type, "VR",1, tempList.size))
                pageList.addAll(tempList)
            }
            "100000000000468" -> {
                val tempList = picItems.map { PageItem(type, it.coverPisUrl, 5) }
                tabList.add(TabItemBean2(type, "预售许可证", 5,tempList.size))
                pageList.addAll(tempList)
            }
            else -> {
                // Only subType "2" items survive, so an unknown type whose items all have another
                // subType still gets a tab, with pageCount 0.
                val tempList = buildSubTypePics(type, picItems)
                tabList.add(TabItemBean2(type, entity.typeName, pageCount = tempList.size))
                pageList.addAll(tempList)
            }
        }
    }
    // sortedBy is stable, so entries with equal keys keep their input order. Pages without an
    // explicit sort use 100, so a video page (2) comes before a floor-plan page (6), which comes
    // before an else-branch page (100).
    val sortedTabList = tabList.sortedBy { it.order }.toMutableList()
    val sortedPageList = pageList.sortedBy { it.sort }.toMutableList()
    // Type "11" entries are added after sorting, so they always end both lists.
    sortedTabList.addAll(templateList)
    sortedPageList.addAll(templatePageList)
    return Pair(sortedTabList, sortedPageList)
}

/**
 * Keeps only items whose subType is "2", and each becomes a page with the default sort of 100; a
 * null list gives an empty result.
 */
fun buildSubTypePics(type: String, picItems: List<PicEntity.PicItem>?): List<PageItem> {
    val result = ArrayList<PageItem>()
    picItems?.let {
        picItems.forEach { picItem ->
            if (picItem.subType == "2") {
                result.add(PageItem(type, picItem.coverPisUrl))
            }
        }
    }
    return result
}

fun buildStructurePics(type: String, picItems: List<PicEntity.PicItem>?, sort: Int): List<PageItem> {
    val result = ArrayList<PageItem>()
    picItems?.let {
        picItems.forEach { picItem ->
            if (picItem.subType != "2") {
                return@forEach
            }
            // Skips an item only when hdPics exists and is empty; a missing structureInfo or a
            // null hdPics still gives a page, with blank extras.
            if (picItem.structureInfo?.hdPics?.isEmpty() == true) {
                return@forEach
            }
            val structure = picItem.structureInfo?.structure ?: ""
            val area = picItem.structureInfo?.area ?: ""
            val areaType = picItem.structureInfo?.areaType ?: ""
            val extras = mapOf(
                "structure" to structure,
                "area_type" to areaType,
                "area_value" to area
            )
            result.add(PageItem(type, picItem.coverPisUrl, sort = sort, extras = extras))
        }
    }
    return result

}

/**
 * Uses find, so only the first entity of each of types 13, 8, 9 and 1 is used; later duplicates
 * and all other types are ignored.
 */
fun toBgBannerBean(allEntityList: List<PicEntity>): BGBannerBean {
    val videoEntity = allEntityList.find { it.type == "8" }
    val vrEntity = allEntityList.find { it.type == "13" }
    val vrlookEntity = allEntityList.find { it.type == "9" }
    val imageEntity = allEntityList.find { it.type == "1"}
    val banner = BGBannerBean()
    // The order here is VR, then video, then 全景, then images. titles and albumTypeList grow
    // together, so index i refers to the same group in both.
    vrEntity?.let {
        if (!it.picItems.isNullOrEmpty()) {
            banner.titles.add("VR")
            banner.albumTypeList.add(it)
            banner.allDataList.addAll(it.picItems!!)
        }
    }

    videoEntity?.let {
        if (!it.picItems.isNullOrEmpty()) {
            banner.titles.add("视频")
            banner.albumTypeList.add(videoEntity)
            banner.allDataList.addAll(videoEntity.picItems!!)
        }
    }

    vrlookEntity?.let {
        if (!it.picItems.isNullOrEmpty()) {
            banner.titles.add("全景")
            banner.albumTypeList.add(vrlookEntity)
            banner.allDataList.addAll(vrlookEntity.picItems!!)
        }
    }

    imageEntity?.let {
        if (!it.picItems.isNullOrEmpty()) {
            banner.titles.add("图片")
            banner.albumTypeList.add(imageEntity)
            banner.allDataList.addAll(imageEntity.picItems!!)
        }
    }
    return banner

}
