/*
 * Listens for city selection through the CityInfoManager singleton only while a view is attached,
 * registering on attach and unregistering on detach. On each non-null city it asks the view to
 * rebuild its tab pages, and a null city is ignored.
 */
package com.alrebex.bao.consumer.module.showings

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import app.city.manager.CityInfoManager
import app.city.manager.CitySelectionListener

class ShowingsMainPresenter : BasePresenter<ShowingsMainPresenter.IShowingsView>(), CitySelectionListener {


    override fun onAttachView(view: IShowingsView) {
        super.onAttachView(view)
        CityInfoManager.getInstance().registerListener(this)
    }

    override fun onDetachView() {
        CityInfoManager.getInstance().removeListener(this)
        super.onDetachView()
    }

    override fun citySelected(cityInfo: CityInfo?) {
        cityInfo?.let {
            mView.onLoadHouseTypeConfigList()
        }
    }

    interface IShowingsView : IBaseView {

        /**
         * 首页Tab配置
         */
        fun onLoadHouseTypeConfigList()
    }


}
