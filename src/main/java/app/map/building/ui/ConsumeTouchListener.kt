/*
 * Marks every touch on its view as handled, so the view's own touch handling never runs.
 */
package app.map.building.ui

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
