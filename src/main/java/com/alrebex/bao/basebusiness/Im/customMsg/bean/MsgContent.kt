/*
 * Holds a message's text, which defaults to empty rather than null.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean

data class MsgContent(
    var Text: String? = ""
)
