/*
 * Pairs a product type with its list of key/value entries.
 */
package com.alrebex.bao.basebusiness.component.modularity

class ProductMapEntity {
    var productType: String? = null
    var typeDto: List<TypeBean>? = null

    /**
     * Declared inner, so each TypeBean holds a reference to an enclosing ProductMapEntity and can
     * only be created through one.
     */
    inner class TypeBean {
        var productKey: String? = null
        var productValue: String? = null
    }
}
