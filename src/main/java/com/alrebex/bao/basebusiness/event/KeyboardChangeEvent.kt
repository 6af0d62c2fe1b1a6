package com.alrebex.bao.basebusiness.event

/**
 * The soft keyboard was shown (isShow true) or hidden; height is its height in px.
 */
data class KeyboardChangeEvent(val height: Int, val isShow: Boolean)
