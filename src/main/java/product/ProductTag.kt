package product

/**
 * Labels a product can carry; value is the tag string the backend sends.
 */
enum class ProductTag(val value: String) {
    BIO("bio"),
    GLUTEN_FREE("gluten_free"),
    WEIGH("weigh"),
    HOUSEHOLD_CART("household_cart"),
    SPONSORED("sponsored"),
    REDUCED_PRICE("reduced_price")
}
