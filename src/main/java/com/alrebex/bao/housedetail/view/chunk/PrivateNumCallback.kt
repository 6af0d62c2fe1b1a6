/*
 * Receives the result of the private-number dialog opened by CounselorView, then either dials the
 * returned number or falls back to the building's private-number dialog.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.app.Activity
import app.housedetail.consult.ConsultHelper
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog

class PrivateNumCallback(private val activity: Activity, private val counselorView: CounselorView, isPrivate: Boolean, private val consultEntity: ConsultEntity?, mobile: String?) : ShowUserNumDialog.OnGetNumCallBack {
    override fun toCallPrivateNum(privateNum: String?) {
        // A null or empty number takes the fallback, which reads the view's mBuildInfo when the
        // callback runs, not when this object was built.
        if (!privateNum.isNullOrEmpty()) {
            CallPhoneUtil.showCallBottomDialog(activity, privateNum)
        } else {
            ConsultHelper.showBuildingPrivateNumDialog(activity, counselorView.mBuildInfo, consultEntity, false)
        }
    }

}
