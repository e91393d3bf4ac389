package app.cart3

/**
 * A shop's vertical; value is the string the backend uses for it.
 */
enum class VerticalType(val value: String) {
    FOOD("food"),
    SUPERMARKET("supermarket"),
    SHOP("non_food")
}
