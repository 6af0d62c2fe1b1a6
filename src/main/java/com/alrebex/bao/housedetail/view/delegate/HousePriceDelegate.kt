/*
 * Requests the house price for a building, keyed by its build id and the city code of its address
 * entity, and forwards the result to the view.
 */
package com.alrebex.bao.housedetail.view.delegate

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.HousePriceEntity
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import app.housedetail.request.SelectBuildRepository
import kotlinx.coroutines.launch

class HousePriceDelegate : BasePresenter<HousePriceDelegate.ImplView>() {

	fun loadHousePrice(buildInfo: BuildingInfoEntity) {
		val buildAddrListEntity = buildInfo.buildAddrListEntity
		// Both values must be non-null; if either is null no request starts and the view gets no
		// callback.
		buildInfo.buildId?.let {
			buildAddrListEntity.cityCode?.let { cityCode ->
				mMainScope.launch {
					val entity = SelectBuildRepository.requestHousePrice(it, cityCode)
					mView.onHousePriceSuccess(entity)
				}
			}
		}

	}

	interface ImplView : IView {

		/**
		 * 房价请求成功返回
		 */
		fun onHousePriceSuccess(entity: HousePriceEntity?)
	}

}
