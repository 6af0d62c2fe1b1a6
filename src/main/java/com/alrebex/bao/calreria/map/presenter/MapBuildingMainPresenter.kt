/*
 * Connects a ConfigModel to a listener view. recordSearch passes a non-null key to loadConfig, and
 * once bindView has added its observer, each notification carrying a non-null value goes to
 * onGetConfig. onDestory drops the listener, so later notifications are ignored.
 */
package com.alrebex.bao.calreria.map.presenter

import android.os.Message
import app.map.building.ConfigModel
import app.map.search2.FieldMarker
import app.map.search2.ViewInjector
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView

class MapBuildingMainPresenter {


    interface OnChangeLister: IBaseView {
        fun onGetConfig(message: Message?)
    }

    @FieldMarker
    private var model = ConfigModel()
    var listener: OnChangeLister? = null

    fun onDestory() {
        listener = null
    }

    fun recordSearch(key: String?): String? {
        key?.let {
            model.loadConfig(it)

        }
        // Returns the key unchanged, null included, whether or not a load was started.
        return key
    }

    fun bindView(listener: OnChangeLister?) {
        this.listener = listener
        ViewInjector.copyFlaggedField(this, listener)
        ViewInjector.dispatchToListeners(this)

        model.addObserver({ _, _ ->
            val message = model.getValue()
            if (message != null) {
                this.listener?.onGetConfig(message)
            }

        })

    }
}
