package checkout

/**
 * The place on the checkout screen a component of the checkout components response goes to;
 * value is its key in the response. The checkout asks for the middle place only.
 */
enum class ComponentType(val value: String) {
    CHECKOUT_MIDDLE("checkout_middle")
}
