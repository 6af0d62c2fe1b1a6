/*
 * Mutable holder for WeChat binding data; all four fields are Strings that default to empty rather
 * than null.
 */
package com.alrebex.bao.consumer.model.entity

class BindWxEntityWrap {
    /**
     * 	微信用户名
     */
    var nickname = ""

    /**
     * 	微信用户Id
     */
    var openId = ""

    var accessToken = ""

    var code = ""


}
