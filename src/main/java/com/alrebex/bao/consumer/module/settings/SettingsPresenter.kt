/*
 * Drives the settings screen's WeChat binding and logout flows for the logged-in broker.
 * callBindWx starts WeChat authorization, and the SDK replies through onAccessToken, which passes
 * the token to the view through onBind. Binding, unbinding, bind-info lookup and logout each
 * launch on mMainScope, run a blocking request on the IO dispatcher, parse the JSON with Gson, and
 * hand the result to the view. The presenter sets itself as the callback on the shared WechatAuth
 * instance when it is constructed and clears it on detach.
 */
package com.alrebex.bao.consumer.module.settings

import app.wechat.auth.WechatAuth
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView
import com.alrebex.bao.consumer.model.entity.BindEntityWrap
import com.alrebex.bao.consumer.model.entity.BindWxEntityWrap
import com.alrebex.bao.login.model.LoginManager
import com.alrebex.bao.login.model.domain.BaseReqBean
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class SettingsPresenter : BasePresenter<SettingsPresenter.ISettingsView>(),
        WechatAuth.AuthCallback2 {

    interface ISettingsView : IBaseView {
        fun onLogoutSuccess()
        fun onLogoutFailed(message: String?)
        fun onUnBindWx(obj: BaseResp<*>)
        fun onBindWx(obj: BaseResp<*>?)
        fun onBindWxInfo(obj: BindEntityWrap?)
        fun onWxLoginFail()
        fun onBind(code: String)
    }

    /**
     * Because WechatAuth is a shared instance, constructing a new presenter replaces whatever
     * callback was set before.
     */
    init {
        WechatAuth.getInstance().setCallback(this)
    }

    // Falls back to an empty id when no one is logged in
    private fun getBrokerId(): String {
        return LoginManager.getInstance().tokenInfo?.broker_id ?: ""
    }

    /**
     * unbindOtherAccount goes into the request body as given, and the parsed response, which may
     * be null, is passed to onBindWx.
     */
    fun bindWx(code: String, unbindOtherAccount: Int) {
        val brokerId = getBrokerId()
        if (brokerId != null)
            mMainScope.launch {
                val bindWx = bindWx(ENV.WECHAT_APP_ID, code, brokerId, unbindOtherAccount)
                mView.onBindWx(bindWx)
            }
    }

    fun getBind() {
        val brokerId = getBrokerId()
        if (brokerId != null)
            mMainScope.launch {
                val bindWx = getbindWx(brokerId)
                mView.onBindWxInfo(bindWx)
            }
    }

    fun callBindWx() {
        WechatAuth.getInstance().registerReceiver()
        // Each request gets a fresh random UUID string.
        WechatAuth.getInstance().requestAuth(UUID.randomUUID().toString())
    }

    fun isInstallWx(): Boolean {
        return WechatAuth.getInstance().isWechatInstalled
    }

    /**
     * Only errCode 0 with a non-null token reaches onBind. A non-zero code, or 0 with a null
     * token, ends in onWxLoginFail.
     */
    override fun onAccessToken(errCode: Int, token: String?) {
        if (errCode != 0)
            mView.onWxLoginFail()
        else if (token != null)
            mView.onBind(token)
        else {
            mView.onWxLoginFail()
        }
    }

    override fun onDetachView() {
        // The callback is cleared before the base detach runs, so an auth result that arrives
        // later is not routed through this presenter.
        WechatAuth.getInstance().setCallback(null)
        super.onDetachView()
    }

    fun onUnBind() {
        val brokerId = getBrokerId()
        if (brokerId != null)
            mMainScope.launch {
                val unBindWx = unBindWx(brokerId)
                mView.onUnBindWx(unBindWx)
            }
    }

    fun doLogout() {
        mView.showLoadingDialog()
        mMainScope.launch {
            // The server response is not inspected. The local login state is reset and
            // onLogoutSuccess fires once the request returns, and the dialog is hidden only after
            // that.
            logOut()
            LoginManager.getInstance().reset()
            mView.hideLoadingDialog()
            mView.onLogoutSuccess()
        }
    }

    /**
     * Posts an empty BaseReqBean. The wildcard type leaves the parsed data untyped.
     */
    suspend fun logOut(): BaseResp<*>? = withContext(Dispatchers.IO) {
        BaseBaoBuilder<BaseReqBean>("/appapi/broker/member/v1/logout")
                .addBodyObj(BaseReqBean())
                .buildSync()
                .let {
                    GsonUtil.jsonToObject(
                            it.response,
                            object : TypeToken<BaseResp<*>>() {}.type)
                }
    }

    /**
     * Only brokerId is sent, and the parsed response goes to onUnBindWx whatever its success flag.
     */
    suspend fun unBindWx(brokerId: String?): BaseResp<*> = withContext(Dispatchers.IO) {
        BaseBaoBuilder<BaseReqBean>("/appapi/broker/personal/weixin/v1/unbindWeixinAccount")
                .addBody("brokerId", brokerId)
                .buildSync()
                .let {
                    GsonUtil.jsonToObject(
                            it.response,
                            object : TypeToken<BaseResp<*>?>() {}.type)
                }
    }

    /**
     * Example: code "abc" with unbindOtherAccount 1 posts appId, code "abc", brokerId and
     * unbindOtherAccount 1 as one body map.
     */
    suspend fun bindWx(appId: String, code: String?, brokerId: String?, unbindOtherAccount: Int): BaseResp<BindWxEntityWrap>? {
        val paramsMap = hashMapOf<String, Any?>(
                "appId" to appId,
                "code" to code,
                "brokerId" to brokerId,
                "unbindOtherAccount" to unbindOtherAccount
        )
        return withContext(Dispatchers.IO) {
            BaseBaoBuilder<BaseReqBean>("/appapi/broker/personal/weixin/v1/bindWeixinAccount")
                    .addBodyMap(paramsMap)
                    .buildSync()
                    .let {
                        // After parsing, the request's own code is written into data.code, or an
                        // empty string if code was null. When the response or its data is null,
                        // nothing is written.
                        GsonUtil.jsonToObject<BaseResp<BindWxEntityWrap>>(
                                it.response,
                                object : TypeToken<BaseResp<BindWxEntityWrap>>() {}.type)
                    }?.apply { data?.code = code ?: "" }
        }
    }

    suspend fun getbindWx(brokerId: String?): BindEntityWrap? {
        return withContext(Dispatchers.IO) {
            BaseBaoBuilder<BaseReqBean>("/appapi/broker/personal/weixin/v1/getWeixinBrokerInfo")
                    .addBody("brokerId", brokerId)
                    .buildSync()
                    .let {
                        GsonUtil.jsonToObject<BaseResp<BindEntityWrap>>(
                                it.response,
                                object : TypeToken<BaseResp<BindEntityWrap>>() {}.type)
                    }?.let {
                        // Only a successful response yields its data. A failed or unparsed
                        // response both give null, so onBindWxInfo cannot tell them apart.
                        if (it.isSuccessful) {
                            it.data
                        } else null
                    }
        }
    }
}
