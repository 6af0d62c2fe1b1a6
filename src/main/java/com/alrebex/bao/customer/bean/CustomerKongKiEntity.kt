/*
 * Serializable holder of a template name, a layout template and a nullable item list.
 */
package com.alrebex.bao.customer.bean

import java.io.Serializable

class CustomerKongKiEntity : Serializable {

    var templateName: String? = null
    var layoutTemplate: String? = null
    var list: List<CustomerKongKiItemEntity>? = null

}
