/*
 * Wraps the app's user and wallet HTTP calls and two display formatters. Each property getter or
 * function fills a parameter map or JSON object, passes it to BaseBaoBuilder with an endpoint
 * path, and returns the RestResponse from buildSync directly, so the call does not return until
 * that response exists. Properties are computed getters, so every read sends a new request. The
 * wallet calls read broker_id and union_id from TokenConfig's token info, turn a request bean into
 * JSON with GsonUtil, sign that JSON string with WalletManager and then add the signature as
 * "sign". The object keeps no state between calls.
 */
package com.alrebex.bao.basebusiness.model

import android.text.TextUtils
import app.log.Logger
import app.wallet.WalletManager
import com.alrebex.bao.basebusiness.api.ApiConfigManger
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.wallet.bean.WalletCreateRequest
import com.alrebex.bao.basebusiness.wallet.bean.WalletInfoRequest
import com.alrebex.lib.commonkit.utils.DeviceUtils
import com.alrebex.lib.commonkit.utils.EncryUtils
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.bean.RestResponse
import app.trace.AppTrace
import java.util.HashMap

/**
 * @content  用户基本信息接口的请求
 */

object UserModel {

    /**
     * 补充钱包接口的公共参数
     */
    private fun addWalletCommBody(map: MutableMap<String,Any>): MutableMap<String,Any>{
        // messageId and reqTime each call currentTimeMillis separately, so the two values can
        // differ by a millisecond or more.
        map["charset"] = "UTF-8"
        map["messageId"] = "messageId"+System.currentTimeMillis()
        map["reqTime"] = System.currentTimeMillis()
        return map
    }

    /**
     * 返回推荐经纪人数
     */
    @JvmStatic
    val recommendCount: RestResponse
        get(){
            // The map is empty, so the request carries no body fields, and it is rebuilt on every
            // read of the property.
            val params = HashMap<String,Any>()
            return BaseBaoBuilder<Any>("/appapi/broker/recommend/v1/recommendMechanismCount")
                .addBodyMap(params)
                .buildSync()
        }

    /**
     * 返回政策信息
     */
    @JvmStatic
    val salePolicy: RestResponse
        get(){
            val params = HashMap<String,Any>()
            // Asks only for the first page, with a page size of 100, so entries past the first 100
            // are not returned.
            params["current"] = 1
            params["size"] = 100
            return BaseBaoBuilder<Any>("/backapi/banner/appapi/banner/v1/information/user")
                .addBodyMap(params)
                .buildSync()
        }

    /**
     * 返回经纪人信息
     */
    @JvmStatic
    fun getManagerInfo(phone: String): RestResponse {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        return BaseBaoBuilder<Any>("/appapi/broker/personal/v1/getManagerInfo"
        ).addBodyMap(params)
            .buildSync()
    }

    /**
     * 处理用户显示名称
     */
    @JvmStatic
    fun getShowName(userInfo: UserInfo?): String {
        // A null userInfo or an empty name gives "未认证". A name longer than 6 UTF-16 chars keeps
        // its first 6 and gets "...", so an 8-char name comes back as 9 chars. A name of 6 chars
        // or fewer is returned unchanged.
        return if (null == userInfo || TextUtils.isEmpty(userInfo.name)) {
            "未认证"
        } else if (userInfo.name.length > 6) {
            userInfo.name.subSequence(0, 6).toString() + "..."
        } else {
            userInfo.name
        }
    }

    //============================获取经纪人信息============================================//
    /**
     * 获取会员等级和权益
     */
    @JvmStatic
    val memberLevel: RestResponse
        get(){
            val params = HashMap<String, Any>()
            return BaseBaoBuilder<Any>("/appapi/broker/personal/v1/getMemberLevelAndEquity"
            ).addBodyMap(params)
                .buildSync()
        }

    /**
     * Like the other properties, this getter sends a request on every read.
     */
    @JvmStatic
    val userSignIn : RestResponse
        //获取用户是否签到
        get(){
            val params = HashMap<String, Any>()
            return BaseBaoBuilder<Any>("/appapi/broker/personal/v1/judgeSignInActivity"
            ).addBodyMap(params)
                .buildSync()

        }

    /**
     * 更改头像、名称
     */
    @JvmStatic
    fun modifyProfile(params: Map<String, Any?>?): RestResponse {
        // The cast is not checked at runtime, so entries with null values, or a null map, go to
        // addBodyMap unchanged.
        return BaseBaoBuilder<Any>(ApiConfigManger.getModifyProfileApi())
            .addBodyMap(params as Map<String, Any>?)
            .buildSync()
    }

    /**
     * 返回佣金信息
     */
    @JvmStatic
    val brokerageCount: RestResponse
        get() {
            val params = HashMap<String, Any>()
            return BaseBaoBuilder<Any>("/appapi/broker/recommend/v1/brokerageNum"
            ).addBodyMap(params)
                .buildSync()
        }

    /**
     * 校验验证码是否有效
     * @param phone
     * @param code
     * @param type
     * @return
     */
    @JvmStatic
    fun verifyCode(phone: String?, code: String?, type: Int?): RestResponse {
        // This map accepts null values, so any null argument is still put in as a key.
        val params = HashMap<String, Any?>()
        params["phone"] = phone
        params["code"] = code
        params["type"] = type
        return BaseBaoBuilder<Any>(ApiConfigManger.getCheckVerifyCodeApi())
            .addBodyMap(params)
            .buildSync()
    }

    /**
     * 重置密码
     * secret	临时凭证
     * pwd	新密码 md5加密后的串
     * @return
     */
    @JvmStatic
    fun resetPwd(secret: String, pwdNew: String?): RestResponse {
        val params = HashMap<String, Any>()
        params["secret"] = secret
        // Only the strMD5 hash of the new password goes into the body. The plain text is never put
        // in the map.
        val newPwd = EncryUtils.strMD5(pwdNew)
        params["pwd"] = newPwd
        return BaseBaoBuilder<Any>("/appapi/broker/uucas/v1/resetPassword")
            .addBodyMap(params)
            .buildSync()
    }

    /**
     * 修改密码
     * pwd_new	新密码 md5加密后的串    	abcdef
     * os_type	系统类型	Android
     * app_uuid	备注：跟登陆的app_uuid保持	1234
     * @return
     */
    @JvmStatic
    fun modifyPwd(pwdOld: String?, pwdNew: String?): RestResponse {
        val params = HashMap<String, Any>()
        //旧密码
        val oldPwd = EncryUtils.strMD5(pwdOld)
        params["pwd_old"] = oldPwd
        //新密码
        val newPwd = EncryUtils.strMD5(pwdNew)
        params["pwd_new"] = newPwd
        //系统类型
        params["os_type"] = "Android"
        // app_uuid comes from DeviceUtils.getUniqueId with the AppTrace context. The doc comment
        // says it must match the value sent at login.
        val app_uuid = DeviceUtils.getUniqueId(AppTrace.getContext())
        params["app_uuid"] = app_uuid
        return BaseBaoBuilder<Any>("/appapi/broker/member/v1/modifyPassword")
            .addBodyMap(params)
            .buildSync()
    }

    /**
     * 绑定手机号（经纪人）
     * secret	密钥
     * phone	手机号
     * @return
     */
    fun modifyPhoneBroker(secret: String, phone: String): RestResponse{
        // This function lacks @JvmStatic, unlike the others, so Java callers reach it through
        // UserModel.INSTANCE.
        val params = HashMap<String, Any>()
        params["secret"] = secret
        params["phone"] = phone
        return BaseBaoBuilder<Any>("/appapi/broker/member/v1/modifyPhoneNumberBySecret")
            .addBodyMap(params)
            .buildSync()
    }


    /**
     * 更换手机号（顾客）
     * phone	手机号
     * code	验证码
     * secret	临时凭证
     * @return
     */
    @JvmStatic
    fun modifyPhoneConsumer(phone: String, code: String, secret: String): RestResponse {
        // The consumer endpoint takes the SMS code together with the secret, while the broker
        // variant takes only the secret.
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["code"] = code
        params["secret"] = secret
        return BaseBaoBuilder<Any>("/appapi/customer/member/v1/modifyPhoneNumberBySecret")
            .addBodyMap(params)
            .buildSync()
    }

    /**
     * 查询钱包信息
     */
    @JvmStatic
    val walletInfo: RestResponse
        get(){
            val config = TokenConfig.getInstance()
            val tokenInfo = config.tokenInfo
            // A missing broker_id is only logged. The request is still sent, with outWalletId set
            // to "".
            if(tokenInfo?.broker_id.isNullOrEmpty()){
                Logger.error("---broker Id is null!")
            }
            val params = WalletInfoRequest()
            params.outWalletId = tokenInfo?.broker_id ?: ""
            val jsonObject = GsonUtil.beanToJsonObj(params)
            // The signature is computed over the JSON before "sign" is added, so the signed
            // payload never contains the sign field. Adding the field first would change the
            // string that gets signed.
            val accessInfo = WalletManager.signParams(jsonObject.toString())
            jsonObject.addProperty("sign",accessInfo)
            return BaseBaoBuilder<Any>("/backapi/pay/api/wallet/queryWalletInfo")
                .addBodyObj(jsonObject)
                .buildSync()

        }

    /**
     * 处理手机号显示，3-4-4
     * @param phone
     * @return
     */
    fun getSpacePhone(phone: String?): String? {
        // Null or empty input returns "". An 11-char string is split 3-4-4, for example
        // "12345678901" becomes "123 4567 8901". Any other length comes back unchanged.
        if (TextUtils.isEmpty(phone)) return ""
        var newPhone = ""
        if (null != phone) {
            newPhone = if (phone.length == 11) {
                val phone1 = phone.substring(0, 3)
                val phone2 = phone.substring(3, 7)
                val phone3 = phone.substring(7, 11)
                phone1 + " " + phone2 + " " + phone3
            } else {
                phone
            }
        }
        return newPhone
    }

    /**
     * 开通钱包
     */
    fun createWallet(): RestResponse {
        val config = TokenConfig.getInstance()
        val tokenInfo = config.tokenInfo
        // As in walletInfo, an empty broker_id is only logged and outWalletId becomes "".
        if(tokenInfo?.broker_id.isNullOrEmpty()){
            Logger.error("---broker Id is null!")
        }
        val params = WalletCreateRequest()
        params.outWalletId = tokenInfo?.broker_id ?: ""
        // walletType, walletName, accountList, clientType and createPortType are fixed values, so
        // every call opens the same kind of wallet.
        params.walletType = 1
        params.walletName = "wallet"
        // A missing union_id is sent as "".
        params.unionId = tokenInfo?.union_id?:""
        params.accountList = arrayListOf(100)
        params.clientType = "B_USER"
        params.createPortType = 1
        val jsonObject = GsonUtil.beanToJsonObj(params)
        // The signature covers every field set above. Changing any of them after this line would
        // make the sign no longer match the body.
        val accessInfo = WalletManager.signParams(jsonObject.toString())
        jsonObject.addProperty("sign",accessInfo)
        return BaseBaoBuilder<Any>("/backapi/pay/api/wallet/walletOpenAccount")
            .addBodyObj(jsonObject)
            .buildSync()

    }
}
