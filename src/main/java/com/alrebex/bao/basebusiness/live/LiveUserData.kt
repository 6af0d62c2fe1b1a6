/*
 * Holds live-room user login data with default app and source ids, and a flag that marks a failed
 * result.
 */
package com.alrebex.bao.basebusiness.live

class LiveUserData {

    var hd_app_id: String = "HDB"

    var hd_src_id: String = "APP"

    var hd_user_id: String? = null

    var hd_nick_name: String? = null

    var hd_token: String? = null

    var timestamp: String? = null

    var sgin: String? = null

    /**
     * Defaults to false; only create() sets it to true.
     */
    var isFailResult: Boolean = false

    /**
     * The sgin field is printed under the label sign, and isFailResult is left out.
     */
    override fun toString(): String {
        return "LiveUserData{" +
                "hd_app_id='" + hd_app_id + '\''.toString() +
                ", hd_src_id='" + hd_src_id + '\''.toString() +
                ", hd_user_id='" + hd_user_id + '\''.toString() +
                ", hd_nick_name='" + hd_nick_name + '\''.toString() +
                ", hd_token='" + hd_token + '\''.toString() +
                ", timestamp='" + timestamp + '\''.toString() +
                ", sign='" + sgin + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * Returns an instance marked as failed, with its nullable fields still null and the
         * default ids kept.
         */
        fun create(): LiveUserData {
            val userData = LiveUserData()
            userData.isFailResult = true
            return userData
        }
    }


}
