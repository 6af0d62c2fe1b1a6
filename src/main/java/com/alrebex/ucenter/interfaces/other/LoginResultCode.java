/*
 * Codes 0 to 9 used by the auth, route and check callbacks, with 0 meaning success. The numbers
 * differ from AuthResultCode: illegal argument is 1 here but 4 there.
 */
package com.alrebex.ucenter.interfaces.other;

public interface LoginResultCode {

    int CODE_SUCCEED = 0;
    int CODE_ILLEGAL_ARGUMENT = 1;
    int CODE_SDK_NOT_INITIALIZED = 2;
    int CODE_SDK_NOT_INSTALLED = 3;

    int CODE_EMPTY_PACKAGE_NAME = 4;
    int CODE_UNKNOW_ERROR = 5;

    int CODE_NO_SCHEMA = 6;
    int CODE_FAIL_TO_ROUTE = 7;

    int CODE_FAIL_TO_CHECK_AUTH = 8;
    int CODE_NO_H5_PAGE = 9;

}
