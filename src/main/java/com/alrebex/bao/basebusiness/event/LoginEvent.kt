package com.alrebex.bao.basebusiness.event

/**
 * The login state after a login screen closes.
 */
data class LoginEvent(val isLogin: Boolean)
