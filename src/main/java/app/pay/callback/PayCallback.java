package app.pay.callback;

/**
 * desc: 支付结果回调
 */
public interface PayCallback {
    /**
     * Sent for BaseResp.ErrCode.ERR_OK.
     */
    void onSuccess();

    /**
     * Sent for BaseResp.ErrCode.ERR_USER_CANCEL.
     */
    void onCancel();

    /**
     * 支付失败
     * @param errorCode 错误码
     */
    void onFailure(int errorCode);
}
