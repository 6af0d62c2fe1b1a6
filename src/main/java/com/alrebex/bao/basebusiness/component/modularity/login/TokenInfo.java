/*
 * Holds the values returned by a login, such as the access token, the broker and customer ids, the
 * phone number and several int flags. They are public fields with plain getters and setters.
 * ILoginListener hands an instance to onLoginSuccess. getUserId is the only derived value: it
 * chooses between the two ids according to ENV.isClientB().
 */
package com.alrebex.bao.basebusiness.component.modularity.login;

import com.alrebex.bao.basebusiness.api.ENV;

public class TokenInfo {

    public String union_id;
    public String access_token;
    public String broker_id;
    public String customerId;
    public int is_register;
    public int isApprove;
    public int type;
    public String phoneNumber;
    public int isIdcardRepeatCertification;

    public String getAccess_token() {
        return access_token;
    }

    public String getBroker_id() {
        return broker_id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public int getIsIdcardRepeatCertification() { return isIdcardRepeatCertification; }

    public int getIs_register() {
        return is_register;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public String getUnion_id() {
        return union_id;
    }

    /**
     * Returns broker_id when ENV.isClientB() is true and customerId otherwise. The other id is
     * ignored even if it is set, so callers need not check which kind of client is running.
     */
    public String getUserId() {
        return ENV.isClientB() ? broker_id : customerId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setBroker_id(String broker_id) {
        this.broker_id = broker_id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public void setIsIdcardRepeatCertification(int isIdcardRepeatCertification) { this.isIdcardRepeatCertification = isIdcardRepeatCertification; }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    @Override
    public String toString() {
        // Labels itself LoginUserInfo and prints only union_id, access_token and is_register; the
        // ids, phone number and other flags are left out.
        return "LoginUserInfo{" +
                "union_id='" + union_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", is_register='" + is_register + '\'' +
                '}';
    }
}
