/*
 * Builds the TLS pieces an HTTP client plugs in: a hostname verifier, socket factories that trust
 * either the platform CA store or the certificates in the asset CACertificate.cer, and a wrapper
 * that swaps in TLSSocketFactory below Android 5.0. getSSLSocketFactory pairs an SSLContext with
 * X509_TRUST_MANAGER, which hands each server chain to a freshly built default trust manager.
 * getSSLSocketFactory_Certificate instead fills its own KeyStore from the asset. HOSTNAME_VERIFIER
 * reads the shared static sHostNames, which addHostList replaces wholesale. The two factory
 * builders differ on failure: one returns null, the other throws.
 */
package com.alrebex.lib.http.ssl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.log.Logger;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 自定义SSL认证工具类
 */
public class SSLUtils {

    /**
     * Hosts listed here are still checked against the certificate by HOSTNAME_VERIFIER. The list
     * is shared static state, so every connection using that verifier sees it.
     */
    public static List<String> sHostNames = new ArrayList<>();

    /**
     * Null or empty input leaves the previous list in place; otherwise the list is replaced, not
     * appended to.
     */
    public static void addHostList(List<String> hostNames) {
        if (hostNames != null && hostNames.size() > 0) {
            sHostNames.clear();
            sHostNames.addAll(hostNames);
        }
    }

    /**
     * 主机验证：sHostNames 中的主机名与其余主机名一样交给系统默认的 HostnameVerifier 验证。
     * 空主机名一律拒绝。
     */
    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            //acceptable host names.
            for (String hostName : sHostNames) {
                if (hostname.equals(hostName)) {
                    return hv.verify(hostname, session);
                }
            }
            return hv.verify(hostname, session);
        }
    };

    public static HostnameVerifier defaultHostnameVerifier() {
        return HOSTNAME_VERIFIER;
    }


    /**
     * 返回默认的 TLSSocketFactory
     */
    public static SSLSocketFactory defaultSSLSocketFactory() {
        // Each call returns a new TLSSocketFactory; nothing is cached.
        return new TLSSocketFactory();
    }

    /**
     * 低于5.0时，把不是 TLSSocketFactory 的工厂包装为 TLSSocketFactory
     */
    public static SSLSocketFactory fixSSLLowerThanLollipop(SSLSocketFactory ssf) {
        // Only API levels below 21 are wrapped, and the instanceof check stops an existing
        // TLSSocketFactory from being wrapped twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (!(ssf instanceof TLSSocketFactory)) {
                ssf = new TLSSocketFactory(ssf);
            }
        }
        return ssf;
    }

    /**
     * 使用 X509_TRUST_MANAGER 生成 SSLSocketFactory，失败时返回 null
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The only trust manager is X509_TRUST_MANAGER, so server chains are judged by the
            // platform store it delegates to.
            sslContext.init(null, new TrustManager[]{X509_TRUST_MANAGER}, new java.security.SecureRandom());
            ssf = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Failures are only printed, so callers get null and must check for it.
            e.printStackTrace();
        }
        return ssf;
    }

    /**
     * 证书验证结果
     */
    public static X509TrustManager X509_TRUST_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chan, String authType) throws CertificateException {}

        @Override
        public void checkServerTrusted(X509Certificate[] chan, String authType) throws CertificateException {
            Logger.error("checkServerTrusted", "chan=" + chan + " authType=" + authType);
            // 交给系统默认的信任管理器校验证书链
            systemTrustManager().checkServerTrusted(chan, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        private X509TrustManager systemTrustManager() throws CertificateException {
            try {
                // A new factory is built on each checkServerTrusted call; the cast selects
                // init(KeyStore), and passing null there loads the platform's default CA store.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // Reached only when the factory yields no X509TrustManager; either way the chain is
            // rejected with a CertificateException.
            throw new CertificateException("No default X509TrustManager");
        }
    };



    /**
     * 利用 assets 中的 CA 证书生成 SSLContext，然后取得 SSLSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory_Certificate(Context context) {
        SSLSocketFactory result;
        // 证书工厂
        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");// 获取证书格式
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store, which setCertificateEntry needs before any
            // entry is added.
            keyStore.load(null);

            // 拿到证书的输入流
            InputStream is = context.getAssets().open("CACertificate.cer");
            Collection<? extends Certificate> c = certificateFactory.generateCertificates(is);

            int index = 0;
            for (Certificate certificate : c) {
                // Aliases are the positions "0", "1" and so on, so every certificate in a
                // multi-certificate asset gets its own entry and becomes a trust anchor.
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Trust comes only from the asset certificates, not the platform CAs.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            result = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Unlike getSSLSocketFactory, a missing asset or bad certificate is rethrown unchecked
            // instead of returning null.
            throw new RuntimeException(e);
        }
        return result;
    }
}
