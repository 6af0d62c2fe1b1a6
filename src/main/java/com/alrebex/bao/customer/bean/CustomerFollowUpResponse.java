/*
 * Wraps follow-up results as a map from string keys to lists of CustomerFollowUpBean, stored and
 * returned as the same reference.
 */
package com.alrebex.bao.customer.bean;

import java.util.List;
import java.util.Map;

public class CustomerFollowUpResponse {
    public Map<String, List<CustomerFollowUpBean>> records;

    public Map<String, List<CustomerFollowUpBean>> getRecords() {
        return this.records;
    }

    public void setRecords(Map<String, List<CustomerFollowUpBean>> param) {
        this.records = param;
    }
}
