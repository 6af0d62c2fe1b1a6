package com.alrebex.bao.basebusiness.wallet.bean

/**
 * Description: 钱包基本信息
 */

data class WalletBean (
        var balance: Long,              //资金账户余额
        var freezenBalance: Long,       //资金账户冻结余额
)
