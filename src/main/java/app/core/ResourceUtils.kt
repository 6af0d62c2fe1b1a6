/*
 * Formats string resources through the context that AppContext holds.
 */
package app.core

import androidx.annotation.StringRes
import app.context.AppContext

/**
 * 取应用资源（不需要手边有 Context 的地方用）
 */
object ResourceUtils {
    /**
     * Must run after AppContext.attach: before that, getContext() is null and the call throws.
     */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        AppContext.getContext().getString(resId, *formatArgs)
}
