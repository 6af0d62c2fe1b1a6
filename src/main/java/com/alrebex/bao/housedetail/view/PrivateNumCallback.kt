/*
 * Callback for the user number dialog that either calls the returned number or, when none is
 * returned, opens the building's private number dialog for the tray view's current building.
 */
package com.alrebex.bao.housedetail.view

import android.app.Activity
import app.housedetail.consult.ConsultHelper
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog

class PrivateNumCallback(
    private val activity: Activity,
    private val view: ApartBottomTrayView,
    showPrivateNum: Boolean,
    private val entity: ConsultEntity?,
    phone: String?
) : ShowUserNumDialog.OnGetNumCallBack {
    override fun toCallPrivateNum(num: String?) {
        // A non-empty number goes straight to the call dialog; null or empty falls back to
        // ConsultHelper with the view's mBuildInfo and the consult entity.
        if (!num.isNullOrEmpty()) {
            CallPhoneUtil.showCallBottomDialog(activity, num)
        } else {
            ConsultHelper.showBuildingPrivateNumDialog(
                activity, view.mBuildInfo, entity, true
            )
        }
    }

}
