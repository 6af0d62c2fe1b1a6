package com.alrebex.bao.basebusiness.wallet.bean

/**
 * Description: 基础请求参数
 */

open class BaseWalletRequest(
        var charset: String = "UTF-8",
        var messageId: String = "messageId" + System.currentTimeMillis(),//唯一码
        var reqTime: Long = System.currentTimeMillis()
)
