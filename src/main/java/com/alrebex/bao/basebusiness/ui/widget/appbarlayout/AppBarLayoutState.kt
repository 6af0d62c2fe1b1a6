/*
 * Int constants for the three app bar states; the IntDef with source retention lets lint check
 * annotated values and leaves nothing at runtime.
 */
package com.alrebex.bao.basebusiness.ui.widget.appbarlayout

import androidx.annotation.IntDef

@IntDef(
    AppBarLayoutState.EXPANDED,
    AppBarLayoutState.COLLAPSED,
    AppBarLayoutState.INTERNEDIATE
)
@Retention(AnnotationRetention.SOURCE)
annotation class AppBarLayoutState {
    companion object {
        const val EXPANDED = 1
        const val COLLAPSED = 2
        const val INTERNEDIATE = 3
    }
}
