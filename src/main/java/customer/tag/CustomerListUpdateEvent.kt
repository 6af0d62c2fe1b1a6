package customer.tag

/**
 *  更新客户列表事件
 */
class CustomerListUpdateEvent {
}
