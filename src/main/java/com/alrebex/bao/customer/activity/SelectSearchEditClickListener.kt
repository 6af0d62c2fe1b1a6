/*
 * Handles taps on CustomerSelectActivity's search box: it opens the keyboard, makes the cancel
 * button visible and brings up the activity's search fragment.
 */
package com.alrebex.bao.customer.activity

import android.view.View
import com.alrebex.bao.basebusiness.ui.widget.ClearableEditText
import com.alrebex.lib.commonkit.utils.KeyboardUtils

class SelectSearchEditClickListener(
     val text: ClearableEditText, val activity : CustomerSelectActivity
) :View.OnClickListener{
    override fun onClick(view: View?) {
        KeyboardUtils.showSoftInput(text);
        activity.mCancelView.visibility = View.VISIBLE
        activity.showCustomerSearchFragment()
    }
}
