/*
 * Carries public and private key strings with a millisecond timestamp.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class PublicKeyBean(
    var publicBytes: String? = "",
    var privateBytes: String? = "",
    var timeInMillis: Long? = 0L
)
