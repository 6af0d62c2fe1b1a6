/*
 * Share listener for the dialog: item clicks do nothing, and each share response's error code goes
 * to ShareManager.showNotInstalledDialog.
 */
package com.alrebex.bao.housedetail.view.dialog

import app.share.ShareManager
import app.share.api.ShareListener

/**
 * 分享回调
 *
 */
class ShareCallback : ShareListener {

    override fun onShareItemClick(position: Int) {
        //点击事件
    }


    override fun onShareResp(reqType: Int, errCode: Int) {
        ShareManager.showNotInstalledDialog(errCode)
    }

   
}
