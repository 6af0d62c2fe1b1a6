/*
 * Holds the app's environment constants and the mutable URL fields the rest of the app reads. The
 * per-environment tables are keyed by the int constants DEV to UAT2, which also index ENV_ARRAY.
 * Startup must call init, which records the client type, fills the API and H5 tables from the B or
 * C set with initUrls, and then copies one environment's entries into the public fields through
 * initUrlByEnv. For any environment other than PROD, a choice saved by changeENV under the key
 * debug_env overrides the one passed to init on the next start.
 */
package com.alrebex.bao.basebusiness.api;

import android.text.TextUtils;
import android.util.SparseArray;

import app.storage.SPUtils;

/**
 * app环境配置
 */
public class ENV {
    /**
     * Compared by isClientC and isClientB; it must be set before initUrls runs, since that is when
     * the B or C URL set is chosen, and any value other than C_APP, null included, selects the B
     * set.
     */
    public static String CLIENT_TYPE; // 运行端类型
    //开发
    public static final int DEV = 0;
    //测试
    public static final int TEST = 1;
    //UAT
    public static final int UAT = 2;
    //生产
    public static final int PROD = 3;
    //sit2
    public static final int SIT2 = 4;
    //UAT2
    public static final int UAT2 = 5;
    //环境名称
    public static final String[] ENV_ARRAY = {"DEV", "TEST", "UAT", "PROD", "SIT2", "UAT2"};
    //当前环境
    public static int currentENV = DEV;

    public static String baseUrl; // 服务器地址
    public static String h5Url; // h5地址

    /**
     * 分享地址
     */
    public static String buildShareUrl;

    public static String h5FCBUrl; //User agreement and privacy policy
    public static String MO2OHouseUrl; // 房产o2o 路由
    public static String MO2OCarUrl; // 汽车O2O路由
    public static String WALLET_URL; // 钱包路由
    public static String WECHAT_APP_ID = "";   // 微信开放平台申请的 appid
    public static String HAOFANGTONG_MINI_PROGRAM_ID = "";
    public static String ONLINE_STORE_MINI_PROGRAM_ID = "";
    public static String jalmeTiaHost;

    public static int TX_IM_APP_ID;
    public static int TX_TRTC_APP_ID;
    /**
     * initUrlByEnv uses the current value as its fallback, so once the system property has
     * replaced it, later environment switches keep the replacement.
     */
    public static String IM_SERVER = "https://console.tim.qq.com";
    /**
     * Overwritten by init with the values passed in; these defaults apply only until then.
     */
    public static String appVersionName = "1.0.0";
    public static int appVersionCode = 1000;

    /**
     * 启动环境切换
     */
    public static void changeENV(int env) {
        // Applies the new environment at once and saves it, so the next init reuses it unless that
        // init is for PROD.
        initUrlByEnv(env);
        SPUtils.put("debug_env", env);
    }



    /**
     * This table and sH5Urls stay empty until initUrls fills them for the current client type; the
     * other tables are filled once in the static block below.
     */
    public static final SparseArray<String> sBaseUrls = new SparseArray<>();
    public static final SparseArray<String> sH5Urls = new SparseArray<>();
    public static final SparseArray<String> sAgreementH5Urls = new SparseArray<>();
    public static final SparseArray<String> sHouseO2OUrls = new SparseArray<>();
    public static final SparseArray<String> sCarO2OUrls = new SparseArray<>();
    public static final SparseArray<String> sWalletUrls = new SparseArray<>();
    public static final SparseArray<String> sJalmeTiaHosts = new SparseArray<>();

    static {
        sAgreementH5Urls.put(DEV, "https://app-sit.portal.example");
        sAgreementH5Urls.put(TEST, "https://app-sit.portal.example");
        sAgreementH5Urls.put(UAT, "https://app-uat.portal.example");
        sAgreementH5Urls.put(PROD, "https://app.portal.example");
        sAgreementH5Urls.put(SIT2, "https://app-sit.portal.example");
        sAgreementH5Urls.put(UAT2, "https://app-uat2.portal.example");

        sHouseO2OUrls.put(DEV, "http://middleend-dev-mo2o.portal.example");
        sHouseO2OUrls.put(TEST, "http://middleend-sit-mo2o.portal.example");
        sHouseO2OUrls.put(UAT, "https://shop-uat-house.portal.example");
        sHouseO2OUrls.put(PROD, "https://shop-house.portal.example");
        sHouseO2OUrls.put(SIT2, "https://shop-sit2-house.portal.example");
        sHouseO2OUrls.put(UAT2, "https://shop-uat2-house.portal.example");

        sCarO2OUrls.put(DEV, "https://shop-dev-auto.portal.example");
        sCarO2OUrls.put(TEST, "https://shop-sit-auto.portal.example");
        sCarO2OUrls.put(UAT, "https://shop-uat-auto.portal.example");
        sCarO2OUrls.put(PROD, "https://shop-auto.portal.example");
        sCarO2OUrls.put(SIT2, "https://shop-sit2-auto.portal.example");
        sCarO2OUrls.put(UAT2, "https://shop-uat2-auto.portal.example");

        sWalletUrls.put(DEV, "https://pay-dev.portal.example");
        sWalletUrls.put(TEST, "https://pay-sit.portal.example");
        sWalletUrls.put(UAT, "https://pay-uat.portal.example");
        sWalletUrls.put(PROD, "https://pay.portal.example");
        sWalletUrls.put(SIT2, "https://pay-sit2.portal.example");
        sWalletUrls.put(UAT2, "https://pay-uat2.portal.example");

        // Several environments share an entry here: DEV, TEST and SIT2 map to one host, UAT and
        // UAT2 to another.
        sJalmeTiaHosts.put(DEV, "tingfu-dev.storage.example");
        sJalmeTiaHosts.put(TEST, "tingfu-dev.storage.example");
        sJalmeTiaHosts.put(UAT, "tingfu-uat.storage.example");
        sJalmeTiaHosts.put(PROD, "tingfu-prd.storage.example");
        sJalmeTiaHosts.put(SIT2, "tingfu-dev.storage.example");
        sJalmeTiaHosts.put(UAT2, "tingfu-uat.storage.example");
    }


    /**
     * Order matters: CLIENT_TYPE is set first because initUrls reads it through isClientC, and
     * initUrls must fill the tables before initUrlByEnv reads them. A PROD start ignores the saved
     * debug_env; any other start uses the saved value, falling back to env when nothing is saved.
     */
    public static void init(String clientType, int env, int versionCode, String versionName) {
        ENV.CLIENT_TYPE = clientType;
        ENV.appVersionCode = versionCode;
        ENV.appVersionName = versionName;
        initUrls();
        if (env == ENV.PROD) {
            initUrlByEnv(env);
        } else {
            initUrlByEnv(SPUtils.getInt("debug_env", env));
        }
    }

    /**
     * Sets currentENV and each URL field from the tables for env. An env with no table entry
     * leaves the table-backed fields null, because SparseArray.get returns null for a missing key.
     */
    public static void initUrlByEnv(int env) {
        currentENV = env;
        // A local backend given as the system property app.backend.url takes the place of the table's server (API and H5 pages)
        // and of the IM server's REST API.
        baseUrl = System.getProperty("app.backend.url", sBaseUrls.get(env));
        IM_SERVER = System.getProperty("app.backend.url", IM_SERVER);
        h5Url = System.getProperty("app.backend.url", sH5Urls.get(env));
        h5FCBUrl = sAgreementH5Urls.get(env);
        MO2OHouseUrl = sHouseO2OUrls.get(env);
        MO2OCarUrl = sCarO2OUrls.get(env);
        WALLET_URL = sWalletUrls.get(env);
        jalmeTiaHost = sJalmeTiaHosts.get(env);
        // The share URL comes from the C-side H5 table for every client type, not from sH5Urls.
        buildShareUrl = URLC.h5Urls.get(env);
    }

    /**
     * Each entry is copied from URLC when CLIENT_TYPE is C_APP and from URLB otherwise; calling
     * this again after the client type changes overwrites all six entries.
     */
    public static void initUrls() {
        sBaseUrls.put(DEV, isClientC() ? URLC.baseUrls.get(DEV) : URLB.baseUrls.get(DEV));
        sBaseUrls.put(TEST, isClientC() ? URLC.baseUrls.get(TEST) : URLB.baseUrls.get(TEST));
        sBaseUrls.put(UAT, isClientC() ? URLC.baseUrls.get(UAT) : URLB.baseUrls.get(UAT));
        sBaseUrls.put(PROD, isClientC() ? URLC.baseUrls.get(PROD) : URLB.baseUrls.get(PROD));
        sBaseUrls.put(SIT2, isClientC() ? URLC.baseUrls.get(SIT2) : URLB.baseUrls.get(SIT2));
        sBaseUrls.put(UAT2, isClientC() ? URLC.baseUrls.get(UAT2) : URLB.baseUrls.get(UAT2));

        sH5Urls.put(DEV, isClientC() ? URLC.h5Urls.get(DEV) : URLB.h5Urls.get(DEV));
        sH5Urls.put(TEST, isClientC() ? URLC.h5Urls.get(TEST) : URLB.h5Urls.get(TEST));
        sH5Urls.put(UAT, isClientC() ? URLC.h5Urls.get(UAT) : URLB.h5Urls.get(UAT));
        sH5Urls.put(PROD, isClientC() ? URLC.h5Urls.get(PROD) : URLB.h5Urls.get(PROD));
        sH5Urls.put(SIT2, isClientC() ? URLC.h5Urls.get(SIT2) : URLB.h5Urls.get(SIT2));
        sH5Urls.put(UAT2, isClientC() ? URLC.h5Urls.get(UAT2) : URLB.h5Urls.get(UAT2));
    }

    public static boolean isClientC() {
        return TextUtils.equals(CLIENT_TYPE, "C_APP");
    }

    public static boolean isClientB() {
        return TextUtils.equals(CLIENT_TYPE, "B_APP");
    }

    /**
     * Reads the table filled by initUrls, so it returns null before init or for an env outside DEV
     * to UAT2.
     */
    public static String getBaseUrl(int env) {
        return sBaseUrls.get(env);
    }

    public static String getBaseHost() {
        String host;
        if (baseUrl.startsWith("https")) {
            host = baseUrl.replace("https://", "");
        } else {
            host = baseUrl.replace("http://", "");
        }
        return host;
    }


    public static String getH5Url(int env) {
        return sH5Urls.get(env);
    }

    public static String getCurrentENVStr() {
        return getENVStr(ENV.currentENV);
    }

    /**
     * Bounds-checked lookup of the name: 3 gives PROD, while -1 or 6 gives an empty string rather
     * than throwing.
     */
    public static String getENVStr(int env) {
        if (env < 0 || env >= ENV_ARRAY.length) {
            return "";
        }
        return ENV_ARRAY[env];
    }

    /**
     * B端环境
     */
    public interface URLB {
        /**
         * Interface fields are implicitly public static final, so each table is built once when
         * the interface is first used; the double-brace form fills an anonymous SparseArray
         * subclass, which keeps keys sorted whatever the order of the put calls.
         */
        SparseArray<String> baseUrls = new SparseArray<String>() {{
            put(DEV, "https://broker-dev-api.portal.example"); // 开发
            put(TEST, "https://broker-sit-api.portal.example"); // 测试
            put(SIT2, "https://broker-sit2-api.portal.example");
            put(UAT, "https://broker-uat-api.portal.example");
            put(UAT2, "https://broker-uat2-api.portal.example");
            put(PROD, "https://broker-api.portal.example"); // 生产
        }};
        SparseArray<String> h5Urls = new SparseArray<String>() {{
            put(DEV, "https://broker-dev-m.portal.example"); // 开发
            put(TEST, "https://broker-sit-m.portal.example"); // 测试
            put(SIT2, "https://broker-sit2-m.portal.example");
            put(UAT, "https://broker-uat-m.portal.example");
            put(UAT2, "https://broker-uat2-m.portal.example");
            put(PROD, "https://broker-m.portal.example"); // 生产
        }};
    }

    /**
     * C端环境
     */
    public interface URLC {
        SparseArray<String> baseUrls = new SparseArray<String>() {{
            put(DEV, "https://customer-dev-api.portal.example"); // 开发
            put(TEST, "https://customer-sit-api.portal.example");  // 测试
            put(SIT2, "https://customer-sit2-api.portal.example");
            put(UAT, "https://customer-uat-api.portal.example");
            put(UAT2, "https://customer-uat2-api.portal.example");
            put(PROD, "https://customer-api.portal.example"); // 生产
        }};
        SparseArray<String> h5Urls = new SparseArray<String>() {{
            put(DEV, "https://m-dev.portal.example"); // 开发
            put(TEST, "https://m-sit.portal.example");  // 测试
            put(SIT2, "https://m-sit2.portal.example");
            put(UAT, "https://m-uat.portal.example");
            put(UAT2, "https://m-uat2.portal.example");
            put(PROD, "https://m.portal.example"); // 生产
        }};
    }
}
