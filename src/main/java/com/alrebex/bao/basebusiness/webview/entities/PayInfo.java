package com.alrebex.bao.basebusiness.webview.entities;

/**
 * 支付信息
 */
public class PayInfo {
    public String orderNo;//订单号
    public String roomId;//房间号
    /**
     * Stored as a double, so fractional amounts such as 0.1 are not held exactly.
     */
    public double money;//金额
}
