/*
 * Wraps a product id string, readable only through getProdId.
 */
package product.model

class ProductId(private var prodId : String) {
    fun getProdId() : String {
        return prodId
    }
}
