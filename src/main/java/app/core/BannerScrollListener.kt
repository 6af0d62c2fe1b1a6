/*
 * Callbacks for BannerHelper's finger-up stretch fraction and its animation end.
 */
package app.core

interface BannerScrollListener {
    fun onUpKeyEvent(fraction: Float)
    fun onAnimatorEnd()
}
