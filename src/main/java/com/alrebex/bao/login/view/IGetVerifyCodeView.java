/*
 * View contract for sending a code, adding three callbacks to IBaseView: the send result, each
 * countdown tick and the end of the countdown.
 */
package com.alrebex.bao.login.view;

import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;

/** A screen that requests an SMS code: the send result and the resend countdown. */
public interface IGetVerifyCodeView extends IBaseView {
    /** "000000" is a successful send; other codes carry the server's message. */
    void onCodeSendResult(String code, String message);

    void onCodeCountdown(long leftSeconds);

    /** hasErr: the countdown was cut short by a failed send. */
    void onCountdownFinish(boolean hasErr);
}
