/*
 * Holds a public/private key pair and uses it to encrypt, decrypt, sign and verify parameter JSON
 * for H5 pages and server replies. A login success starts fetchSecretKey, which keeps the stored
 * key pair until its stored expiry time or downloads a new one, then runs ensureWalletCreated to
 * call the create-wallet API once and post WalletCreateSuccessEvent. Every crypto method first
 * calls isKeyExpired, which returns a failure value and starts a new key fetch when the key has
 * lapsed. The keys, their expiry time and the wallet-created flag live in SPUtils and are shared
 * by all methods.
 */
package app.wallet

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alrebex.bao.basebusiness.component.modularity.PublicKeyBean
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.event.WalletCreateSuccessEvent
import com.alrebex.bao.basebusiness.model.UserModel
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.basebusiness.wallet.bean.WalletResult
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.http.bean.RestResponse
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.core.DesCipher
import app.core.StorageKeys
import app.log.Logger
import app.storage.SPUtils
import app.wallet.util.ParamParser
import app.wallet.util.ParamSigner
import app.wallet.util.RsaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 钱包核心管理：公钥获取、RSA/DES加解密与验签
 */
object WalletManager : ILoginListener {

    /**
     * True while a key fetch is running, so that repeated logins or expiry checks do not start
     * parallel downloads; every path in fetchSecretKey resets it to false.
     */
    private val fetching = AtomicBoolean(false)

    /**
     * Each successful login re-checks the key, which in turn makes sure the wallet exists.
     */
    override fun onLoginSuccess(tokenInfo: TokenInfo) {
        fetchSecretKey()
    }

    override fun onLoginFailed(code: String, reason: String) {}

    override fun onLogout(isExit: Boolean) {}

    /**
     * 仅在首次创建时调用创建钱包接口
     */
    private fun ensureWalletCreated() {
        // Once this flag is stored, later calls only post the success event and make no network
        // request.
        val created = SPUtils.getBoolean(
            StorageKeys.walletCreatedName,
            false
        )
        if (created) {
            Logger.info("wallet_info", "---钱包账户已创建")
            EventBus.getDefault().post(WalletCreateSuccessEvent())
        } else {
            // The request runs on the IO dispatcher, so the event may be posted after this method
            // has already returned.
            GlobalScope.launch(Dispatchers.IO) {
                val response = UserModel.createWallet()
                // An empty body stops here without setting the created flag, so the next key check
                // tries again.
                if (response.response.isNullOrEmpty()) {
                    Logger.error(
                        "wallet_info",
                        "---创建钱包请求失败，code = ${response.code} && msg = ${response.msg}"
                    )
                } else {
                    //验签
                    if (WalletManager.verifySignature(response.response)) {
                        // The body is only parsed after verifySignature accepts it; verification
                        // itself first requires an unexpired key.
                        val baseResp =
                            GsonUtil.jsonToObject<BaseResp<WalletResult?>?>(
                                response.response, object : TypeToken<BaseResp<WalletResult>>() {}.type
                            )
                        val data = baseResp?.data
                        if (baseResp == null || data == null) {
                            Logger.error(
                                "wallet_info",
                                "---创建钱包请求失败 baseResp = null or baseResp.data = null"
                            )
                        } else {
                            // 接口成功
                            if (baseResp.isSuccessful()) {
                                // 创建成功
                                if (data.respCode == "00000000") {
                                    // Stored before the event is posted, so listeners that call
                                    // back in see the wallet as created.
                                    SPUtils.put(
                                        StorageKeys.walletCreatedName,
                                        true
                                    )
                                    Logger.info(
                                        "wallet_info",
                                        "---钱包账户创建成功 = $data"
                                    )
                                    EventBus.getDefault()
                                        .post(WalletCreateSuccessEvent())
                                } else if (data.respCode == "12010101") {
                                    // 账户已存在
                                    SPUtils.put(
                                        StorageKeys.walletCreatedName,
                                        true
                                    )
                                    // This code is handled the same as a new account: the flag is
                                    // stored and the success event is posted.
                                    Logger.info(
                                        "wallet_info",
                                        "---钱包账户已存在code = ${data.respCode} && repMsg = ${data.respMsg} && data = $data"
                                    )
                                    EventBus.getDefault()
                                        .post(WalletCreateSuccessEvent())
                                } else {
                                    // Any other code leaves the flag unset, so creation is retried
                                    // on the next login or key refresh.
                                    Logger.error(
                                        "wallet_info",
                                        "---钱包账户创建失败：code = ${data.respCode} && repMsg = ${data.respMsg} && data = $data"
                                    )
                                }
                            } else {
                                Logger.error(
                                    "wallet_info",
                                    "---钱包账户创建失败code = ${data.respCode} && repMsg = ${data.respMsg}"
                                )
                            }
                        }
                    } else {
                        // A failed or expired-key verification also leaves the flag unset.
                        Logger.error("wallet_info", "---创建钱包验签失败")
                    }
                }
            }
        }
    }

    // 解密参数字符串
    fun decryptParams(jsonParams: String): JsonObject? {
        if (TextUtils.isEmpty(jsonParams)) {
            Logger.error("h5_decryptParam", "---参数为空")
            return null
        }

        // An expired key gives null right away; the refresh started here runs in the background
        // and does not serve this call.
        if (isKeyExpired()) return null

        // The input must be a JSON object holding an encryptedKey string field.
        val jsonObj = GsonUtil.str2JsonObj(jsonParams)

        // 1.获取加密密文
        val jsonSecretKey = jsonObj.remove("encryptedKey").asString

        // 2.非对称解密，得到对称密钥
        val privateKey = SPUtils.getString(StorageKeys.privateKeyName, "")
        // The DES key comes from RSA-decrypting the removed encryptedKey field with the stored
        // private key.
        val secretKey = RsaUtil.decryptKey(privateKey, jsonSecretKey)

        //3.对称解密剩余字段
        for (key in jsonObj.keySet()) {
            // Each field is decrypted on its own, so a field that fails keeps its original
            // ciphertext and the others still go through.
            try {
                val value = jsonObj[key].asString
                // DES解密
                val decryptValue = DesCipher.decrypt(secretKey, value)
                // Overwrites the value under the same key, so the set of keys does not change
                // during the loop.
                jsonObj.addProperty(key, decryptValue)
                Logger.info("h5_decryptParam", "---DES解密明文 = $decryptValue")
            } catch (e: Exception) {
                Logger.error("h5_decryptParam", "---对称解密失败")
                e.printStackTrace()
            }
        }
        // The returned object holds the plain fields and no encryptedKey.
        return jsonObj
    }

    //加密参数字符串
    fun encryptParams(jsonParams: String): JsonObject? {
        if (TextUtils.isEmpty(jsonParams)) {
            Logger.error("h5_encryptParam", "---参数为空")
            return null
        }

        // Same expiry gate as decryptParams: null now, with a new key requested.
        if (isKeyExpired()) return null

        // 1.生成对称密钥Key
        var secretKey: String? = null
        try {
            // A fresh random DES key is made for every call.
            secretKey = DesCipher.generateRandomKey()
        } catch (e: Exception) {
            Logger.error("h5_encryptParam", "---生成对称加密秘钥失败")
            e.printStackTrace()
        }

        // 2.对称加密剩余明文
        val jsonObj = GsonUtil.str2JsonObj(jsonParams)
        for (key in jsonObj.keySet()) {
            try {
                // Each value is read as a string, so non-string fields fail here and are left
                // unchanged.
                val value = jsonObj[key].asString
                // DES加密
                val encryptValue = DesCipher.encrypt(secretKey, value)
                jsonObj.addProperty(key, encryptValue)
                Logger.info("h5_encryptParam", "---DES加密secretKey密文 = $encryptValue")
            } catch (e: Exception) {
                Logger.error("h5_encryptParam", "---对称加密失败")
                e.printStackTrace()
            }
        }

        // 3.RSA加密得到对称密钥密文
        val publicKey = SPUtils.getString(StorageKeys.publicKeyName, "")
        // The public key used here is the one saved by fetchSecretKey.
        Logger.info("h5_encryptParam", "---RSA公钥 = $publicKey")
        val encryptedKey: String?
        try {
            encryptedKey = RsaUtil.encryptKey(secretKey, publicKey)
            // encryptedKey is added after the loop, so it is not itself DES-encrypted;
            // decryptParams removes it before its own loop in the same way.
            jsonObj.addProperty("encryptedKey", encryptedKey)
            Logger.info("h5_encryptParam", "---RSA加密secretKey密文 = $encryptedKey")
        } catch (e: Exception) {
            Logger.error("h5_encryptParam", "---非对称加密失败")
            e.printStackTrace()
        }

        //4.返回密文
        return jsonObj
    }


    /**
     * Lets callers see or reset the in-progress flag.
     */
    fun getFetchingFlag(): AtomicBoolean = fetching

    // 通过标志位防止重复获取密钥
    fun fetchSecretKey() {
        // A second call while a fetch is running returns without doing anything, including
        // skipping ensureWalletCreated.
        if (fetching.get()) return // 已经有人正在获取，直接退出
        fetching.set(true)

        //3.获取密钥
        val publicKeyTime =
            SPUtils.getLong(StorageKeys.publicKeyTimeName, 0)
        val currentTime = System.currentTimeMillis()
        // The stored time is an expiry moment, not a fetch time: with a stored 1000 and a current
        // 900 the key is reused, while the default 0 always leads to a download.
        if (currentTime < publicKeyTime) {
            Logger.info("secret_key", "---公钥有效！")
            Logger.info(
                "secret_key",
                "---公钥 =" + SPUtils.getString(
                    StorageKeys.publicKeyName,
                    ""
                )
            )
            ensureWalletCreated()
            // The flag is reset only after ensureWalletCreated returns; its network work continues
            // in the background.
            getFetchingFlag().set(false)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                val baseResp: RestResponse =
                    BaseBaoBuilder<Any>("/backapi/appupdate/appapi/dataCert/v1/queryPublicBytes")
                        .buildSync()

                val jsonResp = baseResp.response
                val publicKeyRespBean =
                    GsonUtil.jsonToObject<BaseResp<PublicKeyBean?>?>(
                        jsonResp, object : TypeToken<BaseResp<PublicKeyBean>>() {}.type
                    )
                // A failed parse resets the flag, so the next check can try again.
                if (publicKeyRespBean == null) {
                    Logger.error("secret_key", "---获取密钥失败！ baseResp = null")
                    getFetchingFlag().set(false)
                } else {
                    val dataBean = publicKeyRespBean.data
                    if (dataBean != null) {
                        Logger.info(
                            "secret_key",
                            "---获取公钥成功。 publicKey = " + dataBean.publicBytes
                        )
                        // The public key, private key and expiry time are all replaced together,
                        // so the crypto methods read one matching set.
                        SPUtils.put(
                            StorageKeys.publicKeyName,
                            dataBean.publicBytes
                        )
                        SPUtils.put(
                            StorageKeys.privateKeyName,
                            dataBean.privateBytes
                        )
                        SPUtils.put(
                            StorageKeys.publicKeyTimeName,
                            dataBean.timeInMillis
                        )
                        // Wallet creation runs only after the new keys are stored, because it
                        // verifies the reply with them.
                        ensureWalletCreated()
                        getFetchingFlag().set(false)
                    } else {
                        Logger.error("secret_key", "---获取公钥失败！ baseResp.data = null")
                        getFetchingFlag().set(false) // 失败也要复位
                    }
                }
            }
        }
    }

    // 校验公钥是否也有效
    fun isKeyExpired(): Boolean {
        val publicKeyTime = SPUtils.getLong(StorageKeys.publicKeyTimeName, 0)
        val currentTime = System.currentTimeMillis()
        // With no stored time the default 0 makes any current time count as expired.
        if (currentTime > publicKeyTime) {
            Logger.error("secret_key", "---公钥失效！")
            // Starts a refresh; the guard flag keeps repeated expiry checks from stacking
            // requests.
            fetchSecretKey()
            return true
        } else {
            Logger.info("secret_key", "---公钥有效！")
            return false
        }
    }

    //生成验签字符串入参
    fun signParams(jsonParams: String): String? {
        //判断公钥是否有效
        if (isKeyExpired()) return null

        //4.对除methodName,urlPath之外的明文参数进行拼接
        val jsonMap =
            ParamParser.parseParams(jsonParams)
        // methodName and urlPath are routing fields and are left out of the signed text, matching
        // the removal in verifySignature.
        jsonMap.remove("methodName")
        jsonMap.remove("urlPath")
        val signParam = ParamSigner.toSignString(jsonMap)
        Logger.info("h5_signature", "---signParam = $signParam")

        //5.调用rsa工具类里面的 签名算法，生成签名
        val privateKey = SPUtils.getString(
            StorageKeys.privateKeyName,
            ""
        )
        // Signed with the stored private key; null is returned only when the key has expired.
        val sign = RsaUtil.sign(privateKey, signParam)
        Logger.info("h5_signature", "---sign  = $sign")
        return sign
    }

    //返回加了验签的json对象
    fun buildSignObject(jsonParams: String): JsonObject? {
        val sign = signParams(jsonParams)
        // An empty signature is treated as a failure, the same as null.
        if (sign == null || sign.isEmpty()) {
            return null
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty("sign", sign)
            return jsonObject
        }
    }

    /**
     * 验签操作参数处理
     */
    fun verifySignature(jsonParams: String): Boolean {
        //判断公钥是否有效
        if (isKeyExpired()) return false

        // The input must parse to a JSON object; other JSON values fail this cast.
        val jsonObj = JSON.parse(jsonParams) as JSONObject
        jsonObj.remove("methodName")
        jsonObj.remove("urlPath")
        //获取sign字段的值
        val sign = jsonObj.remove("sign")

        //trim()去除空格操作
        val verifySign = sign.toString().trim()
        // The value of sign is removed before the rest is rebuilt, so it is not part of the text
        // being verified.
        Logger.debug("h5_signature", "---sign = $verifySign")

        //1.对除methodName,urlPath,sign之外的字段进行组装
        val resultParams = ParamSigner.toSignString(ParamParser.parseParams(jsonObj.toString()))
        Logger.debug("h5_signature", "---signParam = $resultParams")

        //2.调用rsa工具类里面的 验签算法，公钥从缓存拿
        val publicKey = SPUtils.getString(
            StorageKeys.publicKeyName,
            ""
        )
        Logger.debug("h5_signature", "---publicKey = $publicKey")
        // True only when the SHA-256 signature matches the rebuilt text under the stored public
        // key.
        return RsaUtil.verify(
            RsaUtil.HashAlgorithm.SHA256,
            resultParams,
            verifySign,
            publicKey
        )
    }
}
