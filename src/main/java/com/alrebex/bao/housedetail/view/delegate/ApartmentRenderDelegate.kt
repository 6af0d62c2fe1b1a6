/*
 * Loads a product's hot apartment layouts on the main coroutine scope and passes them to the
 * attached view, after moving any entry with a blank or unrecognized layout type into the "all"
 * bucket. sortTabTitle then turns such a list into tabs: an "all" tab that counts every entry,
 * plus one tab per room count, sorted by number. sortTabTitle depends on that cleanup, because it
 * parses every tab index as an integer. A consult click fetches a consultant asynchronously,
 * records tracking, and sends a card with the message, or shows a toast if no consultant is found.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.domain.TabBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import app.housedetail.consult.ConsultHelper
import app.analytics.BuildingTracker
import app.housedetail.share.UserManager2
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class ApartmentRenderDelegate : BasePresenter<ApartmentRenderDelegate.ImplView>() {

    companion object {
        val TAG = ApartmentRenderDelegate::class.java.simpleName
        /**
         * "0" is the key of the catch-all tab and also the value given to entries whose layout
         * type is not recognized.
         */
        const val ALL_INDEX = "0"
    }

    fun getHotLayout(prodId: String) {
        mMainScope.launch {
            val result = SelectBuildRepository.requestHotApartments(prodId)
            // 户型为空或不在已知范围内时归入"全部"
            result?.forEach {
                // For example, types "11", "abc" or "" become "0", while "3" stays as it is.
                if (it!!.layoutType.isNullOrEmpty() || checkData(it.layoutType)) {
                    it.layoutType = ALL_INDEX
                }
            }
            // A null result from the repository reaches the view as null.
            mView.onHotLayoutSuccess(result as ArrayList<HotApartEntity>?)
        }
    }

    /**
     * Returns true when the entry must be moved to the all bucket: for a null or empty index, or
     * for any value other than "0" through "10".
     */
    private fun checkData(index: String?): Boolean {
        if (index == null || index.isEmpty()) {
            return true
        }
        return when (index) {
            ALL_INDEX -> false
            "1" -> false
            "2" -> false
            "3" -> false
            "4" -> false
            "5" -> false
            "6" -> false
            "7" -> false
            "8" -> false
            "9" -> false
            "10" -> false
            else -> true
        }
    }

    /**
     * 1.计算tab数量
     * 2.替换tab标题
     * 3.按索引排序
     */
    fun sortTabTitle(hotApartList: List<HotApartEntity>): List<TabBean> {
        //全部
        val tabsList = mutableListOf(
            TabBean(getTitle(ALL_INDEX, hotApartList.size), ALL_INDEX)
        )

        // Example: types ["2","2","3","0"] give the tabs "全部(4)", "两居(2)" and "三居(1)". The "0"
        // group is skipped because the all tab already counts every entry.
        val tmepMap = hotApartList.groupBy { it.layoutType }
        tmepMap.forEach { (index, list) ->
            if (index != ALL_INDEX) {
                tabsList.add(
                    TabBean(
                        getTitle(index, list.size),
                        index
                    )
                )
            }
        }

        // Sorting numerically puts "10" after "9", where string order would put it before "2".
        // Index 0 keeps the all tab first.
        return tabsList.sortedBy { it.index.toInt() } as MutableList<TabBean>
    }

    private fun getTitle(index: String, size: Int): String {
        var title = when (index) {
            "1" -> "一居"
            "2" -> "两居"
            "3" -> "三居"
            "4" -> "四居"
            "5" -> "五居"
            "6" -> "六居"
            "7" -> "七居"
            "8" -> "八居"
            "9" -> "九居"
            "10" -> "十居"
            else -> "全部"
        }
        // For example, ("3", 5) gives "三居(5)". Any index outside 1–10 gets the "全部" label.
        return "$title($size)"
    }

    /**
     * 点击去咨询
     */
    fun onClickConsult(buildInfo: BuildingInfoEntity, msg: String, sourcePage: String) {
        mMainScope.launch {
            val consultEntity = UserManager2.fetchConsult(buildInfo)
            if (consultEntity != null) {
                // Type 3 is tracked as an agent click; any other type is tracked as a consult
                // click.
                if (consultEntity.type == 3) {
                    BuildingTracker.trackAgentClick(buildInfo, consultEntity, sourcePage)
                } else {
                    BuildingTracker.trackConsultClick(buildInfo, consultEntity)
                }
                // Both location fields are set on the entity before it is passed to
                // sendCardWithMessage.
                consultEntity.showLocation = 6
                consultEntity?.showLocationPage = 2
                ConsultHelper.sendCardWithMessage(buildInfo, consultEntity, msg)
            } else {
                ToastBao.showShort("咨询顾问都不在哦")
            }
        }
    }

    interface ImplView : IView {
        fun onHotLayoutSuccess(hotApartList: ArrayList<HotApartEntity>?)
    }
}
