/*
 * Defines a product source with one nullable, computed source property.
 */
package product.model

class ProductSource {
    // 没有保存值，读取时总是抛出异常
    val source: String?
        get() { throw NullPointerException() }
}
