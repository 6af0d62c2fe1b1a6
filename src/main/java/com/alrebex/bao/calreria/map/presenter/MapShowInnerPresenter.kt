/*
 * Presenter for a list of buildings shown on the map, tracking the paged list model and each
 * building's collected state. Each view attach registers an observer that calls onRefreshCollect
 * on every model change. syncCollectState marks each bean collected when its prodId matches a
 * collected building, then refreshes the view.
 */
package com.alrebex.bao.calreria.map.presenter

import app.map.building.MapHouseUtils

import android.text.TextUtils

import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.calreria.map.bean.MapBuildingBean

import app.map.building.PagedBuildingModel

import java.util.Observable
import java.util.Observer

class MapShowInnerPresenter : BasePresenter<MapShowInnerPresenter.IMapShowInnerView>() {

    /**Observable*/
    protected val mShowBuildingListModel = PagedBuildingModel()

    fun buildingListData(cityInfo: CityInfo?, buildings: List<MapBuildingBean.MapBuildingItemBean>?, list: List<MapBuildingBean.MapBuildingItemBean?>?, isAdd: Boolean) {
        // list must be non-null, since casting to a non-null type throws on null.
        mShowBuildingListModel.loadNextPage(cityInfo, buildings, list as MutableList<MapBuildingBean.MapBuildingItemBean>, isAdd)
    }

    override fun onAttachView(view: IMapShowInnerView) {
        super.onAttachView(view)
        /**打开和关闭收藏*/
        mShowBuildingListModel.addObserver(object : Observer {
            override fun update(obj: Observable?, arg: Any?) {
                mView.onRefreshCollect()
            }
        })
    }

    fun syncCollectState(beans: List<MapBuildingBean.MapBuildingItemBean>) {

        MapHouseUtils.loadCollectedBuildings(object : MapHouseUtils.CollectCallback {
            override fun onResult(list: MutableList<CollectBuildingBean>?) {
                // Example: beans with prodId A and B and a collected list holding only B give A
                // false and B true; a null collected list leaves every bean false.
                for (itemBean in beans) {
                    var flag = false
                    run loop@{
                        list?.forEach { byLine ->
                            if (TextUtils.equals(itemBean.prodId, byLine.prodId)) {
                                flag = true
                                // Leaves the inner scan at the first match; the outer loop goes on
                                // to the next bean.
                                return@loop
                            }
                        }
                    }
                    itemBean.setCollection(flag)
                }
                mView.onRefreshCollect()
            }
        })
    }


    interface IMapShowInnerView : IBaseView {

        fun onRefreshCollect()
    }
}
