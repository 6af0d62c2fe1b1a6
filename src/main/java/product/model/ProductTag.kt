/*
 * Wraps one product id string, returned unchanged by getProdId.
 */
package product.model

class ProductTag constructor (private var prodId : String){
    fun getProdId() : String{
        return prodId
    }
}
