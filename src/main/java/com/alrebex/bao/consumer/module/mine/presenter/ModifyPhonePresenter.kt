/*
 * Runs a two-stage phone number change and reports each outcome to mView, skipping the callback
 * when mView is null. The view first calls oldPhoneVerifyCode, which checks the current number's
 * code on an RxJava IO thread and answers on the main thread. It then calls modifyNewPhone, which
 * in one main-thread coroutine checks the new number's code, hands the secret from that check to
 * the modify endpoint, and logs out before reporting success. The suspend helpers each return
 * Triple(success, secret or error code, message), so the coroutine stops at the first failure.
 */
package com.alrebex.bao.consumer.module.mine.presenter

import app.log.Logger
import com.alrebex.bao.basebusiness.api.ApiConfigManger
import com.alrebex.bao.basebusiness.model.UserModel
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.protocal.ErrorMapping
import com.alrebex.bao.basebusiness.protocal.response.CheckVerifyCodeBean
import com.alrebex.bao.login.model.LoginManager
import com.alrebex.bao.login.presenter.GetVerifyCodePresenter
import com.alrebex.bao.login.view.IGetVerifyCodeView
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.bean.RestResponse
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 修改手机的P
 */
class ModifyPhonePresenter : GetVerifyCodePresenter<ModifyPhonePresenter.View>() {

    companion object {
        const val TAG = "ModifyPhonePresenter"
    }

    /**
     * Extends the verify-code view with callbacks for both stages; onNewPhoneModifyFailed may
     * receive empty strings when a response could not be parsed.
     */
    interface View : IGetVerifyCodeView {
        /**
         * 旧手机校验验证码成功
         */
        fun onOldPhoneVerifyCodeSuccess()

        /**
         * 旧手机校验验证码失败
         */
        fun onOldPhoneVerifyCodeFailed(message: String?)

        /**
         * 新手机修改成功
         */
        fun onNewPhoneModifySuccess()

        /**
         * 新手机修改失败
         */
        fun onNewPhoneModifyFailed(code: String?, message: String?)
    }

    /**
     * 调用修改新手机接口
     */
    fun modifyNewPhone(phoneNew: String, code: String, type: Int) {
        mView?.showLoadingDialog()
        // Runs on the main thread so the mView callbacks can be called between steps; each suspend
        // helper moves its own blocking work to IO.
        GlobalScope.launch(Dispatchers.Main) {
            // On success the second value is the secret returned by the check; on failure it is
            // the server code and the third value is the message.
            val verifyCodeResult: Triple<Boolean, String, String> = verifyCode(phoneNew, code, type)
            if (!verifyCodeResult.first) {
                mView?.onNewPhoneModifyFailed(verifyCodeResult.second, verifyCodeResult.third)
                return@launch
            }

            // The secret from the new-number check authorizes this call; an empty secret is still
            // sent.
            val modifyPhoneResult = modifyPhoneBroker(verifyCodeResult.second, phoneNew)
            if (!modifyPhoneResult.first) {
                mView?.onNewPhoneModifyFailed(modifyPhoneResult.second, modifyPhoneResult.third)
                return@launch
            }

            // Suspends until logOut returns on IO, so the success callback comes only after it.
            logout()
            mView?.onNewPhoneModifySuccess()


        }
    }

    suspend fun modifyPhoneBroker(
        secret: String,
        phone: String
    ): Triple<Boolean, String, String> =
        withContext(Dispatchers.IO) {
            // 调用修改新手机接口
            val params = HashMap<String, Any?>()
            params["secret"] = secret
            params["phone"] = phone

            val url = "/appapi/broker/member/v1/modifyPhoneNumberBySecret"
            // buildSync blocks until the response arrives, which is why this runs inside
            // withContext(Dispatchers.IO).
            val modifyPhoneResponse: RestResponse = BaseBaoBuilder<Any>(url).addBodyMap(params).buildSync()
            Logger.debug(TAG, "modifyPhone 2 modifyPhoneResponse=${modifyPhoneResponse.response}")
            // A null result becomes Triple(false, "", ""), so the caller reports failure with an
            // empty code and message.
            val modifyPhoneResp: BaseResp<Any>? =
                modifyPhoneResponse.getResp(BaseResp::class.java) as BaseResp<Any>?
            if (modifyPhoneResp == null) return@withContext Triple(first = false, second = "", third = "")
            // 校验成功
            if ("000000" == modifyPhoneResp!!.code) {
                return@withContext Triple(first = true, second = "", third = "")
            } else {
                return@withContext Triple(
                    first = false,
                    second = modifyPhoneResp.code ?: "",
                    third = modifyPhoneResp.message
                )
            }
        }


    /**
     * 第一步：
     * 调用校验现用手机号的验证码接口
     */
    fun oldPhoneVerifyCode(phone: String, code: String, type: Int) {
        // Emits true once or signals an error; onComplete is never called, so the observer ignores
        // it.
        Observable.create<Boolean>(ObservableOnSubscribe<Boolean> { emitter ->
            val verifyCodeRes: RestResponse = UserModel.verifyCode(phone, code, type)
            Logger.debug(TAG, "verifyCode 0 verifyCodeRes=$verifyCodeRes")
            val baseResp: BaseResp<Any>? =
                verifyCodeRes.getResp(BaseResp::class.java) as BaseResp<Any>?
            Logger.debug(TAG, "verifyCode 0 baseResp=$baseResp")
            // 校验成功
            if ("000000" == baseResp!!.code) {
                emitter.onNext(true)
            } else {
                // The server code is turned into display text by ErrorMapping, which also receives
                // the server message, and that text becomes the error message shown by the view.
                val messageByCode = ErrorMapping.getMessageByCode(baseResp!!.code, baseResp.message)
                emitter.onError(Throwable(messageByCode))
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<Boolean>() {
            override fun onComplete() {
                // 不关心
            }

            override fun onNext(result: Boolean) {
                Logger.debug(TAG, "verifyCode 1 result=$result")
                mView?.onOldPhoneVerifyCodeSuccess()
            }

            override fun onError(e: Throwable) {
                mView?.onOldPhoneVerifyCodeFailed(e.message)
            }
        })
    }

    suspend fun verifyCode(
        phone: String, code: String, type: Int
    ): Triple<Boolean, String, String> =
        withContext(Dispatchers.IO) {
            val params = HashMap<String, Any?>()
            params["phone"] = phone
            params["code"] = code
            params["type"] = type

            val checkVerifyCodeApi = ApiConfigManger.getCheckVerifyCodeApi()
            val response: RestResponse =
                BaseBaoBuilder<Any>(checkVerifyCodeApi).addBodyMap(params).buildSync()
            // The TypeToken subclass keeps the full generic type, so Gson builds data as
            // CheckVerifyCodeBean instead of a generic map.
            val baseResp = GsonUtil.jsonToObject<BaseResp<CheckVerifyCodeBean>>(
                response.response,
                VerifyCodeTypeToken().type
            )
            if (baseResp == null) return@withContext Triple(first = false, second = "", third = "")
            // 校验成功
            if ("000000" == baseResp!!.code) {
                // A missing data or secret yields an empty string but still counts as success.
                val secret: String = baseResp.data?.secret ?: ""
                return@withContext Triple(first = true, second = secret, third = "")
            } else {
                return@withContext Triple(
                    first = false,
                    second = baseResp.code ?: "",
                    third = baseResp.message
                )
            }
        }


    private class VerifyCodeTypeToken : TypeToken<BaseResp<CheckVerifyCodeBean>>()


    suspend fun logout(): Unit = withContext(Dispatchers.IO) {
        val logOutResp = LoginManager.getInstance().logOut()
        Logger.debug(TAG, "modifyPhone 3 logOutResp=$logOutResp")
    }
}
