/*
 * Holds the list of type strings sent as a request body; the constructor keeps the given list
 * reference as it is.
 */
package com.alrebex.bao.manager;

import java.util.List;

/** Request body of queryProductByTypes: the dictionary types (productType) asked for. */
public class FilterRequestBean {
    public List<String> types;

    public FilterRequestBean(List<String> types) {
        this.types = types;
    }
}
