package customer.tag

/**
 * 刷新客户列表
 */
class CustomerListRefreshEvent {
}
