package com.alrebex.bao.basebusiness.wallet.bean

import java.util.ArrayList

/**
 * Description: 创建钱包request
 */

class WalletCreateRequest(
        var outWalletId: String = "",   //钱包ID
        var walletType: Int = -1,       //钱包类型 1：个人钱包；2：企业钱包；3：商户钱包
        var walletName: String = "",    //钱包名称
        var unionId: String = "",       //用户id
        var clientType: String = "",    //二级渠道
        var createPortType: Int = 1,    // 开户接口（0：核心；1：资金）
        var accountList : ArrayList<Int> = ArrayList()// 开通账户类型
) : BaseWalletRequest()
