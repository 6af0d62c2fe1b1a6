/*
 * Groups an app id, a private key and a union id, each defaulting to empty.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

data class UserSigBean(
    var appId: String? = "",
    var privateKey: String? = "",
    var unionId: String? = ""
)
