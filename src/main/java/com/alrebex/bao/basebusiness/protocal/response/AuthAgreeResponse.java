/*
 * Response body with two integer authorization flags and plain accessors; both flags stay 0 unless
 * they are set.
 */
package com.alrebex.bao.basebusiness.protocal.response;

public class AuthAgreeResponse {

    public int authStatus;
    public int authSuccess;

    public int getAuthStatus() {
        return authStatus;
    }

    public int getAuthSuccess() {
        return authSuccess;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthSuccess(int authSuccess) {
        this.authSuccess = authSuccess;
    }
}
