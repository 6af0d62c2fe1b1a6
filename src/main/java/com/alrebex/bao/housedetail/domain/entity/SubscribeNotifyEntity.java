/*
 * Holds a subscription flag and a state string; the flag's getter is isSubscribe and its setter is
 * setSubscribe.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class SubscribeNotifyEntity {
    public boolean isSubscribe;
    public String state;

    public String getState() {
        return state;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }
}
