package com.alrebex.bao.basebusiness.wallet.bean

/**
 * Description: 查询钱包信息request
 */

class WalletInfoRequest (
        var outWalletId: String = "",
) : BaseWalletRequest()
