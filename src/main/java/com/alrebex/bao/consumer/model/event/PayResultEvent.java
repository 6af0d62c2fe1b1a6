/*
 * Carries one string, extraData, which the constructor sets and getExtraData returns unchanged.
 */
package com.alrebex.bao.consumer.model.event;

/**
 * 支付结果 通知
 */
public class PayResultEvent {
    public String extraData;

    public PayResultEvent(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }
}
