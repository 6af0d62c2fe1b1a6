package com.alrebex.bao.consumer.model.event;

/**
 * APP支付结果 通知
 */
public class AppPayResultEvent {
}
