/*
 * Mutable pairing of a union id and an int flag with plain accessors. Until set, flag reads 0 and
 * unionId reads null.
 */
package com.alrebex.bao.login.model.domain;

public class UpgradeBean {
    public String unionId;
    public int flag;


    public int getFlag() {
        return flag;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
