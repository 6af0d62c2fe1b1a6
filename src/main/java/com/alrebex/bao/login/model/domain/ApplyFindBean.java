/*
 * Serializable pairing of an applyRefindCode string with a list of AccountBean entries. setList
 * stores the given list reference as is, and getList returns it, null until set.
 */
package com.alrebex.bao.login.model.domain;

import java.io.Serializable;
import java.util.List;

public class ApplyFindBean  implements Serializable {
    public String applyRefindCode;
    public List<AccountBean> list;

    public String getApplyRefindCode() {
        return applyRefindCode;
    }

    public List<AccountBean> getList() {
        return list;
    }

    public void setApplyRefindCode(String applyRefindCode) {
        this.applyRefindCode = applyRefindCode;
    }

    public void setList(List<AccountBean> list) {
        this.list = list;
    }
}
