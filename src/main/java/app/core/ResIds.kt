package app.core

/**
 * The id of the drawable named by this string in the app's resources, 0 when there is none.
 */
fun String.getResId(): Int = FilterTextUtils.getDrawableId(this)
