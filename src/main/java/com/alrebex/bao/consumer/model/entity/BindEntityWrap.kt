/*
 * Mutable holder for a broker's identity, contact, WeChat profile, approval state and type; every
 * field is a String that defaults to empty rather than null.
 */
package com.alrebex.bao.consumer.model.entity

class BindEntityWrap {
    /**
     * 	经纪人ID
     */
    var broker_id = ""

    /**
     * 	经纪人UnionID
     */
    var union_id = ""

    /**
     * 	经纪人手机号
     */
    var phone = ""

    /**
     * 	经纪人姓名
     */
    var name = ""

    /**
     * 	微信昵称
     */
    var nickname = ""

    /**
     * 	昵称头像
     */
    var avatar = ""

    /**
     * 	认证状态
     */
    var approve_state = ""

    /**
     * 	经纪人类型
     */
    var user_type = ""


}
