/*
 * Serializable holder for an IM account and its signature, read and written through public fields
 * or matching getters and setters.
 */
package com.alrebex.bao.basebusiness.Im;

import java.io.Serializable;

public class ImRefreshResp implements Serializable {

    public String imAccount;

    public String imSig;

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImSig() {
        return imSig;
    }

    public void setImSig(String imSig) {
        this.imSig = imSig;
    }
}
