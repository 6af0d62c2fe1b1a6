/*
 * Positive-button handler for the tools dialog; it opens the "/help2find" page through
 * ARouterUtil.
 */
package com.alrebex.bao.customer.view

import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog

object HelpDialogClickListener : CommonDialog.OnClickListener {
    override fun onClick() {
        //帮我找房h5地址
        ARouterUtil.openWebViewWithIntercept(false, "/help2find")
    }

}
