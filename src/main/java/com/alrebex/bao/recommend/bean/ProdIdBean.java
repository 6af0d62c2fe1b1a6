/*
 * Wraps a list of long ids for serialisation; the setter and getter store and return the same list
 * reference.
 */
package com.alrebex.bao.recommend.bean;

import java.util.List;

/** Request body of queryProductBaseInfo: the building (product) ids asked for. */
public class ProdIdBean {
    private List<Long> prodIds;

    public List<Long> getProdIds() {
        return prodIds;
    }

    public void setProdIds(List<Long> prodIds) {
        this.prodIds = prodIds;
    }
}
