package app.error

/**
 * Which quantity limit a cart change ran into, if any.
 */
enum class CartErrorState {
    NONE,
    CART_MAXIMUM_QUANTITY,
    PRODUCT_MAXIMUM_QUANTITY
}
