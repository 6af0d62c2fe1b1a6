/*
 * Wraps a product id string and returns it from getProdId.
 */
package product.model

class ProductKey(private var prodId : String) {

    fun getProdId() : String {
        return prodId
    }
}
