/*
 * Carries three brokerage amounts, total, being provided and already provided, as strings with
 * getters, setters and a readable toString.
 */
package com.alrebex.bao.consumer.module.mine.bean;

public class BrokerageCountBean {

    /**
     * totalsBrokerage : 15
     * providingBrokerage : 16
     * providedBrokerage : 20
     */

    public String totalsBrokerage;
    /**
     * Amounts are kept as text, so any arithmetic needs parsing first, and a null field stays null
     * through the getters.
     */
    public String providingBrokerage;
    public String providedBrokerage;

    public String getProvidedBrokerage() {
        return providedBrokerage;
    }

    public String getProvidingBrokerage() {
        return providingBrokerage;
    }

    public String getTotalsBrokerage() {
        return totalsBrokerage;
    }

    public void setProvidedBrokerage(String providedBrokerage) {
        this.providedBrokerage = providedBrokerage;
    }

    public void setProvidingBrokerage(String providingBrokerage) {
        this.providingBrokerage = providingBrokerage;
    }

    public void setTotalsBrokerage(String totalsBrokerage) {
        this.totalsBrokerage = totalsBrokerage;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "BrokerageCountBean{" +
                "totalsBrokerage='" + totalsBrokerage + '\'' +
                ", providingBrokerage='" + providingBrokerage + '\'' +
                ", providedBrokerage='" + providedBrokerage + '\'' +
                '}';
    }
}
