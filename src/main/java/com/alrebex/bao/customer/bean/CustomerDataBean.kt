/*
 * Wraps one CustomerKongKiEntity, created empty so the field is never null.
 */
package com.alrebex.bao.customer.bean

/**
 * description: 数据实体类
 */
class CustomerDataBean {
    var mCustomerKongKiEntity: CustomerKongKiEntity = CustomerKongKiEntity()
}
