/*
 * Holds a card ID, phone number and user name together as one immutable value object.
 */
package com.alrebex.bao.recommend.bean

data class IdentifyBean(
    val cardId: String,
    val phoneNo: String,
    val userName: String
) {
    /**
     * Wraps each value in single quotes, unlike the generated data-class form, so empty or
     * space-padded fields stay visible when logged.
     */
    override fun toString(): String {
        return "IdentifyBean(cardId='$cardId', phoneNo='$phoneNo', userName='$userName')"
    }
}
