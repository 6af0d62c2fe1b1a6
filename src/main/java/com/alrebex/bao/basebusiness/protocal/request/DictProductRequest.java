/*
 * Keeps the given list as its types field without copying; null stays null.
 */
package com.alrebex.bao.basebusiness.protocal.request;

import java.util.List;

/** Request body of queryProductByTypes: the dictionary types (productType) asked for. */
public class DictProductRequest {
    public List<String> types;

    public DictProductRequest(List<String> types) {
        this.types = types;
    }
}
