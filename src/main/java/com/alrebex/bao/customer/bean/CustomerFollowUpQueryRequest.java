/*
 * Query parameters for the follow-ups of one customer, optionally narrowed by a list of
 * recommendId values.
 */
package com.alrebex.bao.customer.bean;

import java.util.List;

public class CustomerFollowUpQueryRequest {
    public String customerId;

    public List<String> recommendId;

    /**
     * queryType, size and current start at 2, 1000 and 1. None of them has a setter, so only
     * direct assignment changes them.
     */
    public int queryType = 2;

    public int size = 1000;

    public int current = 1;

    public String getCustomerId() {
        return this.customerId;
    }

    public List<String> getRecommendId() {
        return this.recommendId;
    }

    public void setCustomerId(String param) {
        this.customerId = param;
    }

    public void setRecommendId(List<String> param) {
        this.recommendId = param;
    }
}
