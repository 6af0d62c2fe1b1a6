/*
 * Callback interface notified with a new float fraction value.
 */
package app.core

fun interface FractionChangedListener {
    /**
     * Fraction改变回调
     */
    fun onFractionChanged(fraction: Float)
}
