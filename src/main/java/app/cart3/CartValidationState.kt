package app.cart3

/** Where the cart's validation with the server stands. */
enum class CartValidationState {
    LOADING,
    SUCCESS,
    FAILED,
    ERROR_PRODUCTS,
    IGNORED,
}
