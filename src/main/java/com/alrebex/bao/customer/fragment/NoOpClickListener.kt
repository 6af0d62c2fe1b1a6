/*
 * Provides a dialog click listener whose onClick does nothing.
 */
package com.alrebex.bao.customer.fragment

import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog

internal object NoOpClickListener : CommonDialog.OnClickListener {
    override fun onClick() {

    }
}
