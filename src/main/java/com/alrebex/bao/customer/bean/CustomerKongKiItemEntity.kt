/*
 * Serializable item whose string fields start as null and whose three Int fields start at zero.
 */
package com.alrebex.bao.customer.bean

import java.io.Serializable

class CustomerKongKiItemEntity : Serializable {

    var funcName: String? = null
    var icon: String? = null
    var sortId: Int = 0
    var linkType: String? = null
    var isNew: String? = null
    var certification: Int = 0
    var funcId: Int = 0
    var link: String? = null


}
