package com.alrebex.bao.basebusiness.event

/**
 *  * 钱包创建成功事件
 */
class WalletCreateSuccessEvent
