/*
 * Auth result codes 0 to 5, where 0 means success; the same names carry different numbers in
 * LoginResultCode.
 */
package com.alrebex.ucenter.interfaces.other;

public interface AuthResultCode {

    int CODE_SUCCESS = 0;
    int CODE_AUTH_APP_NOT_INSTALLED = 1;
    int CODE_FAIL_TO_ROUTER_AUTH = 2;
    int CODE_SDK_NOT_INITIALIZED = 3;
    int CODE_ILLEGAL_ARGUMENT = 4;
    int CODE_UNKNOWN_ERROR = 5;

}
