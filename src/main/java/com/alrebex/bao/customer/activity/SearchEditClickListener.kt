/*
 * Handles taps on CustomerMainActivity's search box: it shows the keyboard, reveals the activity's
 * cancel button and switches the activity to its search fragment.
 */
package com.alrebex.bao.customer.activity

import android.view.View
import com.alrebex.bao.basebusiness.ui.widget.ClearableEditText
import com.alrebex.lib.commonkit.utils.KeyboardUtils

class SearchEditClickListener(
     val text: ClearableEditText, val activity : CustomerMainActivity
) :View.OnClickListener{
    override fun onClick(view: View?) {
        KeyboardUtils.showSoftInput(text);
        activity.mCancelView.visibility = View.VISIBLE
        activity.showCustomerSearchFragment()
    }
}
