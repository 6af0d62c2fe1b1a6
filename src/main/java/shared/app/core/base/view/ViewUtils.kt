/*
 * Sets a text colour on a TextView and does nothing when the view is null.
 */
package shared.app.core.base.view

import android.widget.TextView

object ViewUtils {
    fun setTextColor(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }
}
