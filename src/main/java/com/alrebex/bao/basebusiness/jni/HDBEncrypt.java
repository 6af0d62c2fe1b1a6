/*
 * Loads a native library and exposes its key lookups, signature check, signing and RSA public-key
 * encryption as static methods, with Java helpers built on top of them. encodeByRSA encrypts a
 * string through the native RSA routine, Base64-encodes the result without line breaks and
 * memoizes it in a shared static map. sha256_HMAC picks the production or non-production native
 * signer from ENV.currentENV and hex-encodes the returned bytes.
 */
package com.alrebex.bao.basebusiness.jni;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.lib.commonkit.utils.EncryUtils;

import app.context.AppContext;
import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 native 库提供密钥、RSA 加密与签名
 */

public class HDBEncrypt {
    /**
     * Maps plaintext to its Base64 ciphertext; nothing in this class removes entries, so each
     * distinct input stays cached once encrypted.
     */
    public static Map<String, String> RSA_CACHE = new HashMap<>(8);

    static {
        // Runs once when the class is initialized; every native method here depends on it.
        System.loadLibrary("HDBEncrypt");
    }

    public native static String getAppKey(int env);

    public native static String getAppSecret(int env);

    public native static String getUCenterAppID();

    public native static String getUCenterAppKey(int env);

    public native static boolean checkSignature();

    public native static String getServerSignKey();

    public native static byte[] signServerData(byte[] origData);

    public native static byte[] signServerDataProd(byte[] origData);

    public native static byte[] encodeByRSAPubKey(byte[] origData);

    public static String encodeByRSA(String originData) {
        if (TextUtils.isEmpty(originData)) {
            return "";
        }

        // A cached empty value counts as a miss, so that input is encrypted again and the entry
        // overwritten.
        if (RSA_CACHE.containsKey(originData)) {
            final String cacheVal = RSA_CACHE.get(originData);
            if (!TextUtils.isEmpty(cacheVal)) {
                return cacheVal;
            }
        }
        // getBytes() uses the platform default charset, so the ciphertext depends on it.
        final byte[] encodeData = HDBEncrypt.encodeByRSAPubKey(originData.getBytes());
        String s = Base64.encodeToString(encodeData, Base64.NO_WRAP);
        RSA_CACHE.put(originData, s);
        return s;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * 获取当前的设置环境
     */
    public static int getEnv() {
        return AppContext.getEnv();
    }

    /**
     * 签名算法
     */
    public static String sha256_HMAC(String data) {
        String hash = "";
        try {
            byte[] bytes;
            // 环境 3 使用生产环境的签名
            if (ENV.currentENV == ENV.PROD) {
                bytes = signServerDataProd(data.getBytes());
            } else {
                bytes = signServerData(data.getBytes());
            }
            // Any exception, including a NullPointerException for null data, is logged and the
            // method returns the empty string instead of a signature.
            hash = EncryUtils.byteArrayToHexString(bytes);
        } catch (Exception e) {
            Logger.error("Error HmacSHA256 ===========" + e.getMessage());
        }
        return hash;
    }
}
