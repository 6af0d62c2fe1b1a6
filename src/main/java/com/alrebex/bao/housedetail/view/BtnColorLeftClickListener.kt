/*
 * Passes every click from onMultiClick straight to the tray's onClick, which acts on the view's
 * tag.
 */
package com.alrebex.bao.housedetail.view

import android.view.View
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener

class BtnColorLeftClickListener(private val tray: BuildingBottomTrayViewToB) : OnMultiClickListener() {

    override fun onMultiClick(v: View?) {
        tray.onClick(v)
    }

}
