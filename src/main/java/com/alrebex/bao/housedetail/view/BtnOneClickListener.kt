/*
 * Forwards each click from onMultiClick to the tray's shared onClick, which chooses the action
 * from the view tag.
 */
package com.alrebex.bao.housedetail.view

import android.view.View
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener

class BtnOneClickListener(private val tray: BuildingBottomTrayViewToB) : OnMultiClickListener() {

    override fun onMultiClick(v: View?) {
        tray.onClick(v)
    }

}
