/*
 * Shared string constants: download page addresses for three environments, keys carrying the sp_
 * prefix, and plain key names for auth data and the profile address.
 */
package com.alrebex.ucenter.interfaces.other;

public interface HDRConstant {

    //-----------------------   地址 -------------------------
    String DOWNLOAD_URL = "https://app.download.example/download.html";
    String DOWNLOAD_TEST_URL = "https://sit.download.example:18443/download.html";
    String DOWNLOAD_UAT_URL = "https://uat.download.example:1443/download.html";


    //--------------------------   sp key ------------------------------
    String SP_CACHE_INFO = "sp_cache_info";
    String SP_KEY_LOGIN_STATE = "sp_login_state";
    String SP_KEY_LOCAL_PROFILE_VERSION = "sp_cache_info";

    /**
     * Unlike the group above, these key strings have no sp_ prefix.
     */
    String KEY_IS_LOAD_LOCAL = "is_load_local";
    String KEY_AUTH_PROFILE_URL = "auth_profile_path";
    String KEY_AUTH_CODE = "auth_code";
    String KEY_AUTH_TEL = "auth_tel";
    String KEY_AUTH_TOKEN = "auth_token";
    String KEY_AUTH_UNION_ID = "auth_union_id";
    String KEY_CHANNEL_ID = "origin_app_id";
    String KEY_PROFILE_URL = "profile_url";

}
