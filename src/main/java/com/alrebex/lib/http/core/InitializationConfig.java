/*
 * Carries the network library's settings: timeouts in milliseconds, cache flags and path, common
 * headers and params, interceptors, TLS socket factory and hostname verifier, trusted hosts and
 * retry count. It is created only through Builder, whose fluent setters each change one field and
 * return the builder. build() hands the builder to the private constructor, which copies each
 * field and supplies SSLUtils defaults for a missing socket factory or hostname verifier. The
 * config exposes public fields alongside its getters, so values can still be changed after
 * building.
 */
package com.alrebex.lib.http.core;

import android.content.Context;

import com.alrebex.lib.http.ssl.SSLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

/**
 * 网络库用来配置参数
 */
public class InitializationConfig {


    public Context mContext;

    /**
     * Connect timeout in milliseconds; the constructor always assigns the builder's value, whose
     * default is also 30 000 ms (30 s).
     */
    public int mConnectTimeout = 30 * 1000;

    public int mReadTimeout = 30 * 1000;

    public int mWriteTimeout = 30 * 1000;

    public boolean mNeedNetWorkCache = true;

    public boolean mNeedNoNetWorkCache = true;

    /**
     * Disk path for the HTTP cache; by default the app cache directory followed by
     * /hdb_http_cache.
     */
    public String cacheFilePath;

    public Map<String, String> mHeaders;

    public Map<String, String> mParams;

    public SSLSocketFactory mSSLSocketFactory;

    public HostnameVerifier mHostnameVerifier;

    /**
     * Retry count after a failed request; 0 unless retry() was called, since the builder field is
     * an uninitialised int.
     */
    public int mRetryCount;

    /**
     * Hosts handed to SSLUtils.addHostList during HttpClientManager.init; null when hostList() was
     * never called on the builder.
     */
    public List<String> hostList;

    public List<Interceptor> mInterceptors;

    private InitializationConfig(Builder builder) {
        this.mContext = builder.mContext;
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mReadTimeout = builder.mReadTimeout;
        this.mWriteTimeout = builder.mWriteTimeout;
        this.mNeedNetWorkCache = builder.mNeedNetWorkCache;
        this.mNeedNoNetWorkCache = builder.mNeedNoNetWorkCache;
        this.cacheFilePath = builder.cacheFilePath;
        this.hostList = builder.hostList;
        this.mRetryCount = builder.mRetryCount;

        this.mSSLSocketFactory = builder.mSSLSocketFactory;
        // A missing factory falls back to SSLUtils.defaultSSLSocketFactory(); the hostname
        // verifier below gets the same treatment.
        if (mSSLSocketFactory == null) {
            mSSLSocketFactory = SSLUtils.defaultSSLSocketFactory();
        }

        this.mHostnameVerifier = builder.mHostnameVerifier;
        if (mHostnameVerifier == null) {
            mHostnameVerifier = SSLUtils.defaultHostnameVerifier();
        }

        this.mHeaders = builder.mHeaders;
        this.mParams = builder.mParams;
        // These three collections are the builder's own instances, not copies: headers, params or
        // interceptors added to the builder after build() also appear in this config.
        this.mInterceptors = builder.mInterceptors;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public Context getContext() {
        return mContext;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public List<String> getHostList() {
        return hostList;
    }

    public HostnameVerifier getHostnameVerifier() {
        return mHostnameVerifier;
    }

    public List<Interceptor> getInterceptor() {
        return mInterceptors;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    public int getWriteTimeout() {
        return mWriteTimeout;
    }

    public boolean isNeedNetWorkCache() {
        return mNeedNetWorkCache;
    }

    public boolean isNeedNoNetWorkCache() {
        return mNeedNoNetWorkCache;
    }

    public static final class Builder {

        public Context mContext;

        public String cacheFilePath;

        public int mConnectTimeout = 30 * 1000;

        public int mReadTimeout = 30 * 1000;

        public int mWriteTimeout = 30 * 1000;

        public boolean mNeedNetWorkCache = true;

        public boolean mNeedNoNetWorkCache = true;

        public Map<String, String> mHeaders = new HashMap<>();

        public Map<String, String> mParams = new HashMap<>();

        public List<Interceptor> mInterceptors = new ArrayList<>();

        public SSLSocketFactory mSSLSocketFactory;

        public HostnameVerifier mHostnameVerifier;

        public List<String> hostList;

        public int mRetryCount;

        private Builder(Context context) {
            // The application context is kept instead of the one passed in; a null context throws
            // NullPointerException here.
            this.mContext = context.getApplicationContext();
            // Concatenates the File from getCacheDir with the suffix, so a cache dir of <cacheDir>
            // gives <cacheDir>/hdb_http_cache.
            this.cacheFilePath = mContext.getCacheDir() + "/hdb_http_cache";
        }

        /**
         * 用来设置网络缓存路径
         * 默认Context.getCacheDir下的hdb_http_cache
         *
         * @param path 磁盘文件路径
         * @return this
         */
        public Builder cacheFilePath(String path) {
            // Replaces the default path entirely; null is stored as is.
            this.cacheFilePath = path;
            return this;
        }

        /**
         * 连接超时时间，默认：30秒
         *
         * @param millis 毫秒值
         * @return this
         */
        public Builder connectionTimeout(int millis) {
            this.mConnectTimeout = millis;
            return this;
        }

        /**
         * 添加一些公共头部
         *
         * @param key   公共头key
         * @param value 公共头value
         * @return this
         */
        public Builder addHeader(String key, String value) {
            // Stored in a HashMap: adding an existing key replaces its value, and insertion order
            // is not kept.
            this.mHeaders.put(key, value);
            return this;
        }

        /**
         * 需要将哪些域名添加到信任列表中
         *
         * @param hostList 域名集合
         * @return this
         */
        public Builder hostList(List<String> hostList) {
            // The list is kept by reference; null or empty makes HttpClientManager.init skip
            // registering hosts.
            this.hostList = hostList;
            return this;
        }

        /**
         * 设置主机与域名匹配的验证器
         *
         * @param hostnameVerifier 实现类
         * @return this
         */
        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            // Passing null here leaves the SSLUtils default to be filled in by build().
            this.mHostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * 添加一些公共参数
         *
         * @param key   公共参数key
         * @param value 公共参数value
         * @return this
         */
        public Builder addParam(String key, String value) {
            // Same HashMap rules as addHeader: a repeated key overwrites the earlier value.
            this.mParams.put(key, value);
            return this;
        }

        /**
         * 添加一些公共拦截器
         *
         * @param interceptor 公共拦截器
         * @return this
         */
        public Builder addInterceptor(Interceptor interceptor) {
            // Interceptors are kept in the order added; duplicates are not filtered.
            this.mInterceptors.add(interceptor);
            return this;
        }

        /**
         * 是否需要网络缓存,默认：true
         *
         * @param need true 需要
         * @return this
         */
        public Builder needNetWorkCache(boolean need) {
            this.mNeedNetWorkCache = need;
            return this;
        }

        /**
         * 是否需要非网络缓存,默认：true
         *
         * @param need true 需要
         * @return this
         */
        public Builder needNoNetWorkCache(boolean need) {
            this.mNeedNoNetWorkCache = need;
            return this;
        }

        /**
         * 读取超时时间，默认：30秒
         *
         * @param millis 毫秒值
         * @return this
         */
        public Builder readTimeout(int millis) {
            this.mReadTimeout = millis;
            return this;
        }

        /**
         * 当网络请求失败的时候需要重试几次
         *
         * @param retry 默认0
         * @return this
         */
        public Builder retry(int retry) {
            // Only stored here; the value reaches getRetryCount unchanged with no range check, so
            // a negative number is kept.
            this.mRetryCount = retry;
            return this;
        }

        /**
         * 用来设置HTTPS的SSLSocketFactory
         *
         * @param sslSocketFactory sslSocketFactory
         * @return this
         */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.mSSLSocketFactory = sslSocketFactory;
            return this;
        }

        /**
         * 写入超时时间，默认：30秒
         *
         * @param millis 毫秒值
         * @return this
         */
        public Builder writeTimeout(int millis) {
            this.mWriteTimeout = millis;
            return this;
        }

        /**
         * Each call makes a new config, but all configs from one builder share its header, param
         * and interceptor collections.
         */
        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }


}
