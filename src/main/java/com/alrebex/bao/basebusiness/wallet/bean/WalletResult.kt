package com.alrebex.bao.basebusiness.wallet.bean

/**
 * Description: 钱包查询结果返回
 */

data class WalletResult (
        var respCode: String,           //返回码
        var list: List<WalletBean>,     //钱包参数信息
        var respMsg: String,           //返回信息
)
