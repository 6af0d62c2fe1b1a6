/*
 * Serializable record of one account entry (unionId, phone, bankCard, zhiFuBao) plus a selected
 * flag, with plain accessors.
 */
package com.alrebex.bao.login.model.domain;

import java.io.Serializable;

public class AccountBean implements Serializable {
    public String unionId;
    public String phone;
    public String bankCard;
    public String zhiFuBao;
    /**
     * Starts false and stays false until setSelected is called. It is serialized along with the
     * other fields.
     */
    public boolean selected;

    public String getBankCard() {
        return bankCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getZhiFuBao() {
        return zhiFuBao;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setZhiFuBao(String zhiFuBao) {
        this.zhiFuBao = zhiFuBao;
    }
}
