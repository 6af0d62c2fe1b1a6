/*
 * Extends the Material AppBarLayout so that it forwards every raw vertical offset and also reduces
 * offsets to three states, reporting only changes between them. Every constructor funnels into the
 * three-argument one, which registers a single internal offset listener. That listener updates the
 * shared state field and calls the optional compat listener, which can be set or replaced at any
 * time.
 */
package com.alrebex.bao.basebusiness.ui.widget.appbarlayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class AppBarLayoutCompat : AppBarLayout {
    var offSetChangedListener: OnOffsetChangedCompatListener? = null
    /**
     * Starts as EXPANDED, so a first offset of 0 gives no state callback; only a move into another
     * state does.
     */
    var state = AppBarLayoutState.EXPANDED

    interface OnOffsetChangedCompatListener {
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
        fun onOffsetStateChanged(appBarLayout: AppBarLayout, @AppBarLayoutState state: Int)
    }

    private fun initViews(context: Context) {
        addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            offSetChangedListener?.onOffsetChanged(appBarLayout, verticalOffset)
            // Offset 0 is expanded, a magnitude of at least totalScrollRange is collapsed, and
            // anything between is intermediate. For example, with a range of 300, -120 gives
            // INTERNEDIATE and -300 gives COLLAPSED.
            if (verticalOffset == 0) {
                if (state != AppBarLayoutState.EXPANDED) {
                    state = AppBarLayoutState.EXPANDED
                    offSetChangedListener?.onOffsetStateChanged(appBarLayout, state)
                }
            } else {
                val absoluteOffSet = Math.abs(verticalOffset)
                if (absoluteOffSet >= appBarLayout.totalScrollRange) {
                    if (state != AppBarLayoutState.COLLAPSED) {
                        state = AppBarLayoutState.COLLAPSED
                        offSetChangedListener?.onOffsetStateChanged(appBarLayout, state)
                    }
                } else {
                    if (state != AppBarLayoutState.INTERNEDIATE) {
                        state = AppBarLayoutState.INTERNEDIATE
                        offSetChangedListener?.onOffsetStateChanged(appBarLayout, state)
                    }
                }
            }
        }
    }

    fun setOffsetChangedCompatListener(listener: OnOffsetChangedCompatListener?) {
        offSetChangedListener = listener
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }
}
