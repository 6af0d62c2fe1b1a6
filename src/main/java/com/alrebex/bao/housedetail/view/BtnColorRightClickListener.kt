/*
 * Sends each click from onMultiClick on to the tray's onClick, which dispatches on the view's
 * BtnId tag.
 */
package com.alrebex.bao.housedetail.view

import android.view.View
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener

class BtnColorRightClickListener(private val tray: BuildingBottomTrayViewToB) : OnMultiClickListener() {

    override fun onMultiClick(v: View?) {
        tray.onClick(v)
    }

}
