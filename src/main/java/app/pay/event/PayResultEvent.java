/*
 * Carries one payment result code that the WeChat pay handlers subscribe to.
 */
package app.pay.event;

/**
 * desc: 支付结果事件，订阅后接收结果
 */
public class PayResultEvent {

    public int resultCode;

    public PayResultEvent(int resultCode){
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
