/*
 * Base presenter for screens that request a verification code. getValidateCode starts a local
 * countdown first, then posts the send request, and cancels the countdown again if sending fails.
 * The countdown Observer stores its Disposable in a shared field on subscribe. cancelCountDown and
 * the callbacks read that field to tell a cancelled run from a normal end. Subclasses add their
 * own code-checking calls on top of this.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.login.model.domain.GetVerifyCodeBean;
import com.alrebex.bao.login.view.IGetVerifyCodeView;
import com.alrebex.lib.commonkit.utils.RxJavaUtils;
import com.alrebex.lib.http.builder.CommonBuilder;

import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GetVerifyCodePresenter<V extends IGetVerifyCodeView> extends BasePresenter<V> {
    /**
     * This is the length passed to RxJavaUtils.observableCountdown. Each emitted value reaches the
     * view through onCodeCountdown.
     */
    public final static int MAX_COUNTDOWN = 60;
    public Disposable disposable;
    public Observer<Long> countdownSubscriber;
    public CommonBuilder builder;

    /**
     * 开始验证码计时
     */
    private void startCodeCountdown() {
        // Each call replaces the Observer without disposing an earlier run. The earlier Disposable
        // is overwritten once the new subscription calls onSubscribe.
        countdownSubscriber = null;
        countdownSubscriber = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks that arrive after dispose are ignored, so a cancelled countdown stops
                // updating the view.
                if (disposable.isDisposed()){
                    return;
                }
                if (mView != null) {
                    mView.onCodeCountdown(aLong);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (disposable.isDisposed()){
                    return;
                }

                Logger.error(e.getMessage());
            }

            @Override
            public void onComplete() {
                // 计时正常结束时上游已被释放
                if (disposable.isDisposed() && mView != null) {
                    mView.onCountdownFinish(false);
                }
            }
        };

        RxJavaUtils.observableCountdown(MAX_COUNTDOWN).subscribe(countdownSubscriber);
    }

    /**
     * 取消验证码计时
     */
    public void cancelCountDown() {
        if (mView == null) {
            return;
        }
        // This check reads disposable, which is set only after startCodeCountdown has subscribed.
        // onCountdownFinish(true) marks a cancelled end, while onComplete reports false.
        if (countdownSubscriber != null && !disposable.isDisposed()) {
            // 取消计时，对应的监听回调不再执行
            disposable.dispose();
        }
        mView.onCountdownFinish(true);
    }

    /**
     * 获取验证码
     *
     * @param phone 账号(手机号)
     * @param type  验证码的使用type
     * @param v     请求头 validate 的值
     */
    public void getValidateCode(String phone, int type, String v) {
        getValidateCode(phone, type, v, 0);
    }

    public void getValidateCode(String phone, int type, String v, int byVoiceCode) {
        GetVerifyCodeBean bean = new GetVerifyCodeBean();
        bean.phone = phone;
        bean.type = type;

        // The countdown starts before the request is built, so the view begins counting at once.
        // If sending fails, cancelCountDown resets it.
        startCodeCountdown();

        BaseBaoBuilder<BaseResp> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/getVerificationCode");
        bb.addHeader("validate", v).addBody("phone", phone).addBody("type", type + "")
                .addBody("by_voice_code", byVoiceCode+"");
        final BusinessCallback<BaseResp> cb = new BusinessCallback<BaseResp>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView != null) {
                    mView.onCodeSendResult(code, errorMsg);
                    cancelCountDown();
                }
            }

            @Override
            public void onBusinessSuccess(BaseResp response) {
                if (mView != null) {
                    if (response != null) {
                        // Any non-null response counts as sent and is reported with code 000000. A
                        // null response cancels the countdown and is reported as -100 with the
                        // message mapped from -1.
                        mView.onCodeSendResult("000000", null);
                    } else {
                        cancelCountDown();
                        String msg = ErrorMapping.getMessageByCode("-1");
                        mView.onCodeSendResult("-100", msg);
                    }
                }
            }
        };

        builder = bb.buildAsync(cb);
    }


}
