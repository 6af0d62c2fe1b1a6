/*
 * Class built from a product id and refresh flag, neither kept as a property.
 */
package product.model

class ProductOption(prodId: String, refresh : Boolean)
