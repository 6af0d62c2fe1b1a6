/*
 * Plain holder for one product key, its value and a description, each a public String with a
 * matching getter and setter and no logic of its own.
 */
package com.alrebex.bao.housedetail.domain.entity;

public class ProductKVEntity {
    public String productDescribe;
    public String productKey;
    public String productValue;

    public String getProductDescribe() {
        return productDescribe;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductValue() {
        return productValue;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }
}
